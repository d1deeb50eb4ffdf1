/*
 * Binds the myprofile_password layout: two ClearEditText password fields with their TextView
 * labels, a title bar and a next button, each kept in a final public field. inflate builds the
 * tree from the layout resource and hands its root to bind, which resolves each required child and
 * builds the instance. bind can also wrap a tree that was inflated elsewhere. If any view is
 * missing, binding stops with an exception that names that view's resource.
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
import com.melderel.ev.widget.ClearEditText;

public final class MyprofilePasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView confirmLabel;

  @NonNull
  public final ClearEditText etPassword;

  @NonNull
  public final ClearEditText etPasswordCommit;

  @NonNull
  public final Button next;

  @NonNull
  public final TextView passwordLabel;

  @NonNull
  public final RelativeLayout title;

  private MyprofilePasswordBinding(@NonNull LinearLayout rootView, @NonNull TextView confirmLabel,
      @NonNull ClearEditText etPassword, @NonNull ClearEditText etPasswordCommit,
      @NonNull Button next, @NonNull TextView passwordLabel, @NonNull RelativeLayout title) {
    this.rootView = rootView;
    this.confirmLabel = confirmLabel;
    this.etPassword = etPassword;
    this.etPasswordCommit = etPasswordCommit;
    this.next = next;
    this.passwordLabel = passwordLabel;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyprofilePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching, so the root stays detached for the caller
    // to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyprofilePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root and not the parent. When
    // attachToParent is set, the root is added to parent below, and parent must then be non-null.
    View root = inflater.inflate(R.layout.myprofile_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyprofilePasswordBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up. After a break, it is the ID of the first view that
    // was not found.
    int id;
    // Lookups go confirm_label, et_password, et_password_commit, next, password_label, title. Any
    // null jumps past the return to the exception.
    missingId: {
      id = R.id.confirm_label;
      TextView confirmLabel = ViewBindings.findChildViewById(rootView, id);
      if (confirmLabel == null) {
        break missingId;
      }

      id = R.id.et_password;
      ClearEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_password_commit;
      ClearEditText etPasswordCommit = ViewBindings.findChildViewById(rootView, id);
      if (etPasswordCommit == null) {
        break missingId;
      }

      id = R.id.next;
      Button next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.password_label;
      TextView passwordLabel = ViewBindings.findChildViewById(rootView, id);
      if (passwordLabel == null) {
        break missingId;
      }

      id = R.id.title;
      RelativeLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Otherwise this cast throws ClassCastException even when
      // all six children were found.
      return new MyprofilePasswordBinding((LinearLayout) rootView, confirmLabel, etPassword,
          etPasswordCommit, next, passwordLabel, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
