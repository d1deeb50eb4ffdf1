/*
 * Binds R.layout.me, a LinearLayout root, to seven typed child fields. Inflate inflates the layout
 * and hands the root to bind. Bind checks each required id in order and constructs the binding
 * only when every lookup succeeds. Otherwise it throws a NullPointerException naming the first
 * missing id, so an instance always has all fields non-null.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melderel.ev.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class MeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * ShapeableImageView comes from the Material components library; the view under avatar must be
   * that class or bind throws ClassCastException.
   */
  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final ImageView iconEdit;

  @NonNull
  public final RelativeLayout rlBackground;

  @NonNull
  public final ConstraintLayout rlName;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView userAccount;

  @NonNull
  public final TextView username;

  private MeBinding(@NonNull LinearLayout rootView, @NonNull ShapeableImageView avatar,
      @NonNull ImageView iconEdit, @NonNull RelativeLayout rlBackground,
      @NonNull ConstraintLayout rlName, @NonNull RelativeLayout titleBar,
      @NonNull TextView userAccount, @NonNull TextView username) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.iconEdit = iconEdit;
    this.rlBackground = rlBackground;
    this.rlName = rlName;
    this.titleBar = titleBar;
    this.userAccount = userAccount;
    this.username = username;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attach set to false and attaches afterwards only on request, which then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeBinding bind(@NonNull View rootView) {
    int id;
    // A single break from any check leaves this block and skips construction, going straight to
    // the error path.
    missingId: {
      id = R.id.avatar;
      ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.icon_edit;
      ImageView iconEdit = ViewBindings.findChildViewById(rootView, id);
      if (iconEdit == null) {
        break missingId;
      }

      id = R.id.rl_background;
      RelativeLayout rlBackground = ViewBindings.findChildViewById(rootView, id);
      if (rlBackground == null) {
        break missingId;
      }

      id = R.id.rl_name;
      ConstraintLayout rlName = ViewBindings.findChildViewById(rootView, id);
      if (rlName == null) {
        break missingId;
      }

      id = R.id.title_bar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.user_account;
      TextView userAccount = ViewBindings.findChildViewById(rootView, id);
      if (userAccount == null) {
        break missingId;
      }

      // R.id.username is also looked up in LoginBinding, where it must be an ExTextEdit. The
      // search stays within this rootView, so each layout's view is checked against its own
      // declared type.
      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // Every lookup succeeded; the root must be a LinearLayout or this cast throws
      // ClassCastException.
      return new MeBinding((LinearLayout) rootView, avatar, iconEdit, rlBackground, rlName,
          titleBar, userAccount, username);
    }
    // If user_account is the first absent view, the message ends in id/user_account.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
