/*
 * Holds typed references to the views inside the me_details layout, so callers reach each view
 * through a field instead of searching the hierarchy. An instance is obtained either through one
 * of the inflate methods, which inflate the layout and then call bind, or by calling bind directly
 * on a root that is already inflated. bind looks up nineteen child views in a fixed order and
 * constructs the object only when every one of them is found. If any view is absent, bind throws
 * an exception naming the resource of the first missing id. Every field is final and is set once
 * by the private constructor.
 */
package com.melderel.ev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melderel.ev.R;
import com.melderel.ev.utils.MLRoundedImageView;

public final class MeDetailsBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot. bind casts the supplied root to RelativeLayout
   * only after all lookups succeed, so a root of another type fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final LinearLayout backIcon;

  @NonNull
  public final TextView cellphone;

  @NonNull
  public final TextView displayName;

  @NonNull
  public final TextView email;

  @NonNull
  public final TextView phone;

  /**
   * Declared as the app's MLRoundedImageView. The view found at R.id.pic must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MLRoundedImageView pic;

  @NonNull
  public final RelativeLayout reAvatar;

  @NonNull
  public final RelativeLayout reDisplayName;

  @NonNull
  public final RelativeLayout reLogout;

  @NonNull
  public final RelativeLayout reName;

  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final TextView tvCellphone;

  @NonNull
  public final TextView tvDisplayName;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView username;

  /**
   * Only bind calls this constructor, and only after checking every view for null. An instance
   * therefore never holds an absent view.
   */
  private MeDetailsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backBtn,
      @NonNull LinearLayout backIcon, @NonNull TextView cellphone, @NonNull TextView displayName,
      @NonNull TextView email, @NonNull TextView phone, @NonNull MLRoundedImageView pic,
      @NonNull RelativeLayout reAvatar, @NonNull RelativeLayout reDisplayName,
      @NonNull RelativeLayout reLogout, @NonNull RelativeLayout reName,
      @NonNull RelativeLayout title, @NonNull TextView tvCellphone,
      @NonNull TextView tvDisplayName, @NonNull TextView tvEmail, @NonNull TextView tvLogout,
      @NonNull TextView tvPhone, @NonNull TextView tvUserName, @NonNull TextView username) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.backIcon = backIcon;
    this.cellphone = cellphone;
    this.displayName = displayName;
    this.email = email;
    this.phone = phone;
    this.pic = pic;
    this.reAvatar = reAvatar;
    this.reDisplayName = reDisplayName;
    this.reLogout = reLogout;
    this.reName = reName;
    this.title = title;
    this.tvCellphone = tvCellphone;
    this.tvDisplayName = tvDisplayName;
    this.tvEmail = tvEmail;
    this.tvLogout = tvLogout;
    this.tvPhone = tvPhone;
    this.tvUserName = tvUserName;
    this.username = username;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it.
   */
  @NonNull
  public static MeDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for the root from parent
    // without attaching it. Attaching is done separately below, and bind runs on the root in both
    // branches.
    View root = inflater.inflate(R.layout.me_details, parent, false);
    // parent is dereferenced here, so it must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup overwrites id before it searches, so the first absent view decides the error. For
   * example, if back_btn and back_icon are found but cellphone is not, id holds R.id.cellphone
   * when the break runs, and the message names that resource. The sixteen later lookups are
   * skipped.
   */
  @NonNull
  public static MeDetailsBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its id.
    int id;
    // The break jumps past the return at the end of the block. The code after the block runs only
    // when a lookup has failed.
    missingId: {
      id = R.id.back_btn;
      // findChildViewById searches below rootView and does not match rootView itself. A view of
      // the wrong class fails at this assignment with ClassCastException rather than yielding
      // null.
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.back_icon;
      LinearLayout backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.cellphone;
      TextView cellphone = ViewBindings.findChildViewById(rootView, id);
      if (cellphone == null) {
        break missingId;
      }

      id = R.id.display_name;
      TextView displayName = ViewBindings.findChildViewById(rootView, id);
      if (displayName == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.pic;
      MLRoundedImageView pic = ViewBindings.findChildViewById(rootView, id);
      if (pic == null) {
        break missingId;
      }

      id = R.id.re_avatar;
      RelativeLayout reAvatar = ViewBindings.findChildViewById(rootView, id);
      if (reAvatar == null) {
        break missingId;
      }

      id = R.id.re_display_name;
      RelativeLayout reDisplayName = ViewBindings.findChildViewById(rootView, id);
      if (reDisplayName == null) {
        break missingId;
      }

      id = R.id.re_logout;
      RelativeLayout reLogout = ViewBindings.findChildViewById(rootView, id);
      if (reLogout == null) {
        break missingId;
      }

      id = R.id.re_name;
      RelativeLayout reName = ViewBindings.findChildViewById(rootView, id);
      if (reName == null) {
        break missingId;
      }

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

      id = R.id.tv_display_name;
      TextView tvDisplayName = ViewBindings.findChildViewById(rootView, id);
      if (tvDisplayName == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      TextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      return new MeDetailsBinding((RelativeLayout) rootView, backBtn, backIcon, cellphone,
          displayName, email, phone, pic, reAvatar, reDisplayName, reLogout, reName, title,
          tvCellphone, tvDisplayName, tvEmail, tvLogout, tvPhone, tvUserName, username);
    }
    // getResourceName turns the numeric id into its package:type/name form, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
