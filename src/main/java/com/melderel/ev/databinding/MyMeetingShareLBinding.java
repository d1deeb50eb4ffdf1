/*
 * Binds the my_meeting_share_l layout, which is rooted in a RelativeLayout, exposing two looked-up
 * child views and the root itself. Both inflate overloads end in bind. bind throws with the
 * missing resource name if either child is absent.
 */
package com.melderel.ev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melderel.ev.R;

/**
 * wechatLayout and the private rootView refer to the same object. bind assigns both from one cast
 * of the root.
 */
public final class MyMeetingShareLBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView share;

  @NonNull
  public final ImageView wechat;

  @NonNull
  public final RelativeLayout wechatLayout;

  private MyMeetingShareLBinding(@NonNull RelativeLayout rootView, @NonNull TextView share,
      @NonNull ImageView wechat, @NonNull RelativeLayout wechatLayout) {
    this.rootView = rootView;
    this.share = share;
    this.wechat = wechat;
    this.wechatLayout = wechatLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyMeetingShareLBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyMeetingShareLBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; attachment, if requested, is done just below.
    View root = inflater.inflate(R.layout.my_meeting_share_l, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only share and wechat are searched for. For example, if share is found but wechat is not, id
   * holds R.id.wechat at the break.
   */
  @NonNull
  public static MyMeetingShareLBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.share;
      TextView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.wechat;
      ImageView wechat = ViewBindings.findChildViewById(rootView, id);
      if (wechat == null) {
        break missingId;
      }

      // Taken from the root by a cast rather than a lookup, because findChildViewById only
      // searches below the view it is given. A root that is not a RelativeLayout throws
      // ClassCastException here.
      RelativeLayout wechatLayout = (RelativeLayout) rootView;

      return new MyMeetingShareLBinding((RelativeLayout) rootView, share, wechat, wechatLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
