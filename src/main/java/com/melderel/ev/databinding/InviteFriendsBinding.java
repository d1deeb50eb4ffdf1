/*
 * Binds R.layout.invite_friends, whose root is a ConstraintLayout, to nine typed child-view
 * fields. Inflate inflates the layout and delegates to bind. Bind checks each id in turn, then
 * either builds the binding or throws an exception naming the first id it could not find. The
 * constructor is private, so every instance comes from bind with all fields non-null.
 */
package com.melderel.ev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melderel.ev.R;

public final class InviteFriendsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final LinearLayout backIcon;

  @NonNull
  public final ImageView friend;

  @NonNull
  public final ImageView qrCode;

  @NonNull
  public final RelativeLayout rlFriend;

  @NonNull
  public final RelativeLayout rlWechat;

  @NonNull
  public final RelativeLayout shareItem;

  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final ImageView wechat;

  private InviteFriendsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backBtn,
      @NonNull LinearLayout backIcon, @NonNull ImageView friend, @NonNull ImageView qrCode,
      @NonNull RelativeLayout rlFriend, @NonNull RelativeLayout rlWechat,
      @NonNull RelativeLayout shareItem, @NonNull RelativeLayout title, @NonNull ImageView wechat) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.backIcon = backIcon;
    this.friend = friend;
    this.qrCode = qrCode;
    this.rlFriend = rlFriend;
    this.rlWechat = rlWechat;
    this.shareItem = shareItem;
    this.title = title;
    this.wechat = wechat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InviteFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InviteFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching happens in the next step, and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.invite_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InviteFriendsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with a single
    // break, skipping construction entirely.
    missingId: {
      id = R.id.back_btn;
      // The declared ImageView type is applied as a cast on assignment, so a different widget
      // class under back_btn fails with ClassCastException rather than a missing-view error.
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.back_icon;
      LinearLayout backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.friend;
      ImageView friend = ViewBindings.findChildViewById(rootView, id);
      if (friend == null) {
        break missingId;
      }

      id = R.id.qr_code;
      ImageView qrCode = ViewBindings.findChildViewById(rootView, id);
      if (qrCode == null) {
        break missingId;
      }

      id = R.id.rl_friend;
      RelativeLayout rlFriend = ViewBindings.findChildViewById(rootView, id);
      if (rlFriend == null) {
        break missingId;
      }

      id = R.id.rl_wechat;
      RelativeLayout rlWechat = ViewBindings.findChildViewById(rootView, id);
      if (rlWechat == null) {
        break missingId;
      }

      id = R.id.share_item;
      RelativeLayout shareItem = ViewBindings.findChildViewById(rootView, id);
      if (shareItem == null) {
        break missingId;
      }

      id = R.id.title;
      RelativeLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.wechat;
      ImageView wechat = ViewBindings.findChildViewById(rootView, id);
      if (wechat == null) {
        break missingId;
      }

      // The root is cast only after every child lookup has succeeded; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new InviteFriendsBinding((ConstraintLayout) rootView, backBtn, backIcon, friend,
          qrCode, rlFriend, rlWechat, shareItem, title, wechat);
    }
    // getResourceName turns the numeric id into a readable package:id/name string; if qr_code is
    // the first view not found, the message ends in id/qr_code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
