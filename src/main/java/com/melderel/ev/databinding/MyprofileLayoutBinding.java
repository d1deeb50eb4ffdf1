/*
 * Holds typed references to the views of the myprofile_layout resource: an avatar image, three
 * ClearEditText inputs with their TextView labels, a title bar and a commit button. Callers get an
 * instance from inflate, which builds the view tree and passes its root to bind, or they call bind
 * directly on a tree that is already inflated. bind resolves every child once, so later code reads
 * the public fields instead of searching by ID, and it stops with an exception as soon as a
 * required view is absent.
 */
package com.melderel.ev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melderel.ev.R;
import com.melderel.ev.utils.MLRoundedImageView;
import com.melderel.ev.widget.ClearEditText;

public final class MyprofileLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MLRoundedImageView avatar;

  @NonNull
  public final Button commit;

  @NonNull
  public final ClearEditText etCellphone;

  @NonNull
  public final ClearEditText etEmail;

  @NonNull
  public final ClearEditText etName;

  /**
   * This is the root view itself, not a child: bind assigns it by casting the root, so it and
   * getRoot return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout myprofile;

  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final TextView tvCellphone;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvName;

  private MyprofileLayoutBinding(@NonNull LinearLayout rootView, @NonNull MLRoundedImageView avatar,
      @NonNull Button commit, @NonNull ClearEditText etCellphone, @NonNull ClearEditText etEmail,
      @NonNull ClearEditText etName, @NonNull LinearLayout myprofile,
      @NonNull RelativeLayout title, @NonNull TextView tvCellphone, @NonNull TextView tvEmail,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.commit = commit;
    this.etCellphone = etCellphone;
    this.etEmail = etEmail;
    this.etName = etName;
    this.myprofile = myprofile;
    this.title = title;
    this.tvCellphone = tvCellphone;
    this.tvEmail = tvEmail;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyprofileLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no parent layout params and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyprofileLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root rather than the
    // parent, which is what bind needs. Attaching is then done by hand below.
    View root = inflater.inflate(R.layout.myprofile_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyprofileLayoutBinding bind(@NonNull View rootView) {
    // id always holds the last ID looked up, so after a break it names the first view that was not
    // found.
    int id;
    // Lookups run in field order, and the first null leaves this labelled block, skipping the
    // constructor call below.
    missingId: {
      id = R.id.avatar;
      MLRoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.commit;
      Button commit = ViewBindings.findChildViewById(rootView, id);
      if (commit == null) {
        break missingId;
      }

      id = R.id.et_cellphone;
      ClearEditText etCellphone = ViewBindings.findChildViewById(rootView, id);
      if (etCellphone == null) {
        break missingId;
      }

      id = R.id.et_email;
      ClearEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_name;
      ClearEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      LinearLayout myprofile = (LinearLayout) rootView;

      id = R.id.title;
      RelativeLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_cellphone;
      TextView tvCellphone = ViewBindings.findChildViewById(rootView, id);
      if (tvCellphone == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new MyprofileLayoutBinding((LinearLayout) rootView, avatar, commit, etCellphone,
          etEmail, etName, myprofile, title, tvCellphone, tvEmail, tvName);
    }
    // Example: if et_email is absent, the lookups stop there, id is R.id.et_email, and the message
    // ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
