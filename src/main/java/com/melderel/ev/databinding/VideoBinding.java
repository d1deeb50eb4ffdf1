/*
 * Wraps the views of the video layout in typed final fields so callers reach them without repeated
 * lookups. Either inflate overload creates the layout and passes its root to bind, which looks up
 * each required child by id and builds the holder. If a required child is absent, bind throws a
 * NullPointerException naming it. The root also serves as the video frame, so videoFrame and
 * getRoot() return the same RelativeLayout.
 */
package com.melderel.ev.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melderel.ev.R;

import org.linphone.mediastream.video.display.GL2JNIView;

public final class VideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SurfaceView videoCaptureSurface;

  @NonNull
  public final RelativeLayout videoFrame;

  @NonNull
  public final GL2JNIView videoSurface;

  private VideoBinding(@NonNull RelativeLayout rootView,
      @NonNull SurfaceView videoCaptureSurface, @NonNull RelativeLayout videoFrame,
      @NonNull GL2JNIView videoSurface) {
    this.rootView = rootView;
    this.videoCaptureSurface = videoCaptureSurface;
    this.videoFrame = videoFrame;
    this.videoSurface = videoSurface;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so its layout parameters apply to the root, and attaching is
    // always false here. Attaching happens in the addView call below, so attachToParent true with
    // a null parent fails there.
    View root = inflater.inflate(R.layout.video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that after a break it names the view that was missing.
      id = R.id.videoCaptureSurface;
      SurfaceView videoCaptureSurface = ViewBindings.findChildViewById(rootView, id);
      if (videoCaptureSurface == null) {
        break missingId;
      }

      // The frame is the root itself, so it needs no lookup and is never reported missing. A root
      // that is not a RelativeLayout throws ClassCastException here instead.
      RelativeLayout videoFrame = (RelativeLayout) rootView;

      id = R.id.videoSurface;
      GL2JNIView videoSurface = ViewBindings.findChildViewById(rootView, id);
      if (videoSurface == null) {
        break missingId;
      }

      return new VideoBinding((RelativeLayout) rootView, videoCaptureSurface, videoFrame,
          videoSurface);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
