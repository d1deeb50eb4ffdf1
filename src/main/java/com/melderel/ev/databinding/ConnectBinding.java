/*
 * Gives typed access to the views of the connect layout: an avatar area with image and text, a
 * WaveView, and three image buttons for audio, video and ending a call. The inflate overloads
 * create the tree from R.layout.connect and delegate to bind. bind finds seven required children
 * by id before building the holder, and any absent child aborts with a NullPointerException
 * carrying its resource name.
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
import com.melderel.ev.widget.WaveView;
import com.google.android.material.imageview.ShapeableImageView;

public final class ConnectBinding implements ViewBinding {
  /**
   * bind casts the root to RelativeLayout, so the layout's top element must be one or binding
   * fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout avatarLayout;

  @NonNull
  public final ImageView btnConfCallAudio;

  @NonNull
  public final ImageView btnConfCallVideo;

  @NonNull
  public final ImageView btnEndCall;

  @NonNull
  public final WaveView callingWave;

  @NonNull
  public final ShapeableImageView connToAvatar;

  @NonNull
  public final TextView connToText;

  private ConnectBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout avatarLayout,
      @NonNull ImageView btnConfCallAudio, @NonNull ImageView btnConfCallVideo,
      @NonNull ImageView btnEndCall, @NonNull WaveView callingWave,
      @NonNull ShapeableImageView connToAvatar, @NonNull TextView connToText) {
    this.rootView = rootView;
    this.avatarLayout = avatarLayout;
    this.btnConfCallAudio = btnConfCallAudio;
    this.btnConfCallVideo = btnConfCallVideo;
    this.btnEndCall = btnEndCall;
    this.callingWave = callingWave;
    this.connToAvatar = connToAvatar;
    this.connToText = connToText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConnectBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the caller is responsible for
    // placing getRoot() in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConnectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is passed only for layout params; attachToRoot stays false so the root is added once,
    // below, and bind always receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.connect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConnectBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // avatar_layout is checked first; if it and calling_wave are both missing, the message names
      // avatar_layout, since the block exits at the first null.
      id = R.id.avatar_layout;
      RelativeLayout avatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatarLayout == null) {
        break missingId;
      }

      id = R.id.btn_conf_call_audio;
      ImageView btnConfCallAudio = ViewBindings.findChildViewById(rootView, id);
      if (btnConfCallAudio == null) {
        break missingId;
      }

      id = R.id.btn_conf_call_video;
      ImageView btnConfCallVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnConfCallVideo == null) {
        break missingId;
      }

      id = R.id.btn_end_call;
      ImageView btnEndCall = ViewBindings.findChildViewById(rootView, id);
      if (btnEndCall == null) {
        break missingId;
      }

      id = R.id.calling_wave;
      WaveView callingWave = ViewBindings.findChildViewById(rootView, id);
      if (callingWave == null) {
        break missingId;
      }

      id = R.id.conn_to_avatar;
      ShapeableImageView connToAvatar = ViewBindings.findChildViewById(rootView, id);
      if (connToAvatar == null) {
        break missingId;
      }

      id = R.id.conn_to_text;
      TextView connToText = ViewBindings.findChildViewById(rootView, id);
      if (connToText == null) {
        break missingId;
      }

      // All seven children were found; the constructor only stores references, so the views stay
      // part of the inflated tree.
      return new ConnectBinding((RelativeLayout) rootView, avatarLayout, btnConfCallAudio,
          btnConfCallVideo, btnEndCall, callingWave, connToAvatar, connToText);
    }
    // Builds the message from the id of the failed lookup, e.g. a missing btn_end_call is reported
    // by its full package:id/name resource name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
