/*
 * Binds a small layout of two MaterialButtons for joining with audio or with video, inside a
 * LinearLayout root. bind finds btn_join_audio, then btn_join_video, and also exposes the root as
 * joinBtnGroup; the first absent button id ends binding with a NullPointerException naming it.
 */
package com.melderel.ev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melderel.ev.R;
import com.google.android.material.button.MaterialButton;

public final class DialingButtonGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnJoinAudio;

  @NonNull
  public final MaterialButton btnJoinVideo;

  /**
   * Not a child: bind sets it to the root itself, so it is the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout joinBtnGroup;

  private DialingButtonGroupBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnJoinAudio, @NonNull MaterialButton btnJoinVideo,
      @NonNull LinearLayout joinBtnGroup) {
    this.rootView = rootView;
    this.btnJoinAudio = btnJoinAudio;
    this.btnJoinVideo = btnJoinVideo;
    this.joinBtnGroup = joinBtnGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialingButtonGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialingButtonGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root with parameters from the parent, if one
    // is given; a true attachToParent with a null parent fails at addView below.
    View root = inflater.inflate(R.layout.dialing_button_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialingButtonGroupBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.btn_join_audio;
      MaterialButton btnJoinAudio = ViewBindings.findChildViewById(rootView, id);
      if (btnJoinAudio == null) {
        break missingId;
      }

      id = R.id.btn_join_video;
      MaterialButton btnJoinVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnJoinVideo == null) {
        break missingId;
      }

      // Cast rather than looked up, since the child search skips the root; a root of another type
      // throws ClassCastException here.
      LinearLayout joinBtnGroup = (LinearLayout) rootView;

      return new DialingButtonGroupBinding((LinearLayout) rootView, btnJoinAudio, btnJoinVideo,
          joinBtnGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
