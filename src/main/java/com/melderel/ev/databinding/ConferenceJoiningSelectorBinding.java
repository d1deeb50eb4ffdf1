/*
 * Binds the conference_joining_selector layout: a RelativeLayout root with a background image and
 * three ImageButtons. inflate builds the tree and passes it to bind, which resolves the children
 * by id and stops at the first one absent. The binding is immutable once built.
 */
package com.melderel.ev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melderel.ev.R;

public final class ConferenceJoiningSelectorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout background;

  @NonNull
  public final ImageView blurBackground;

  @NonNull
  public final ImageButton btnAudio;

  @NonNull
  public final ImageButton btnVideo;

  @NonNull
  public final ImageButton close;

  private ConferenceJoiningSelectorBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout background, @NonNull ImageView blurBackground,
      @NonNull ImageButton btnAudio, @NonNull ImageButton btnVideo, @NonNull ImageButton close) {
    this.rootView = rootView;
    this.background = background;
    this.blurBackground = blurBackground;
    this.btnAudio = btnAudio;
    this.btnVideo = btnVideo;
    this.close = close;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConferenceJoiningSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConferenceJoiningSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that attaching happens only once, through the addView below, when
    // attachToParent is true; parent must then be non-null.
    View root = inflater.inflate(R.layout.conference_joining_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConferenceJoiningSelectorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException before any id is checked.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.blur_background;
      ImageView blurBackground = ViewBindings.findChildViewById(rootView, id);
      if (blurBackground == null) {
        break missingId;
      }

      id = R.id.btn_audio;
      ImageButton btnAudio = ViewBindings.findChildViewById(rootView, id);
      if (btnAudio == null) {
        break missingId;
      }

      id = R.id.btn_video;
      ImageButton btnVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnVideo == null) {
        break missingId;
      }

      id = R.id.close;
      ImageButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // root fills both the rootView and background slots, so the background field and getRoot()
      // are the same view.
      return new ConferenceJoiningSelectorBinding(root, root, blurBackground, btnAudio, btnVideo, close);
    }
    // id still holds the last id tried, which is the one whose lookup returned null; its resource
    // name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
