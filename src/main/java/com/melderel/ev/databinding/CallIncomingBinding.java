/*
 * Binds the incoming-call screen's view tree to typed fields. inflate builds the tree from the
 * call_incoming layout and passes it to bind. bind looks up eight views by id and returns a
 * binding only when all of them are present. The binding keeps references into that tree and
 * nothing else, and any missing id ends in a NullPointerException naming the first one not found.
 */
package com.melderel.ev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melderel.ev.R;
import com.melderel.ev.utils.MLRoundedImageView;

public final class CallIncomingBinding implements ViewBinding {
  /**
   * The root is a RelativeLayout. bind casts the given view only after every child lookup
   * succeeds, so a root of another type passes the id checks and then fails with
   * ClassCastException at the constructor call.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton acceptInAudio;

  @NonNull
  public final ImageButton acceptInVideo;

  @NonNull
  public final MLRoundedImageView callerAvatar;

  @NonNull
  public final TextView callerName;

  @NonNull
  public final LinearLayout incomingPad;

  @NonNull
  public final LinearLayout layoutAcceptInVideo;

  @NonNull
  public final LinearLayout layoutCaller;

  @NonNull
  public final ImageButton reject;

  /**
   * Private, so instances come only from bind, which supplies each view already checked for null.
   */
  private CallIncomingBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton acceptInAudio, @NonNull ImageButton acceptInVideo,
      @NonNull MLRoundedImageView callerAvatar, @NonNull TextView callerName,
      @NonNull LinearLayout incomingPad, @NonNull LinearLayout layoutAcceptInVideo,
      @NonNull LinearLayout layoutCaller, @NonNull ImageButton reject) {
    this.rootView = rootView;
    this.acceptInAudio = acceptInAudio;
    this.acceptInVideo = acceptInVideo;
    this.callerAvatar = callerAvatar;
    this.callerName = callerName;
    this.incomingPad = incomingPad;
    this.layoutAcceptInVideo = layoutAcceptInVideo;
    this.layoutCaller = layoutCaller;
    this.reject = reject;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallIncomingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallIncomingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the value given to bind is this layout's root rather
    // than the parent. Attaching is done by addView below.
    View root = inflater.inflate(R.layout.call_incoming, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallIncomingBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id left on the view that was not found.
    missingId: {
      id = R.id.accept_in_audio;
      ImageButton acceptInAudio = ViewBindings.findChildViewById(rootView, id);
      if (acceptInAudio == null) {
        break missingId;
      }

      id = R.id.accept_in_video;
      ImageButton acceptInVideo = ViewBindings.findChildViewById(rootView, id);
      if (acceptInVideo == null) {
        break missingId;
      }

      id = R.id.caller_avatar;
      MLRoundedImageView callerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (callerAvatar == null) {
        break missingId;
      }

      id = R.id.caller_name;
      TextView callerName = ViewBindings.findChildViewById(rootView, id);
      if (callerName == null) {
        break missingId;
      }

      id = R.id.incoming_pad;
      LinearLayout incomingPad = ViewBindings.findChildViewById(rootView, id);
      if (incomingPad == null) {
        break missingId;
      }

      id = R.id.layout_accept_in_video;
      LinearLayout layoutAcceptInVideo = ViewBindings.findChildViewById(rootView, id);
      if (layoutAcceptInVideo == null) {
        break missingId;
      }

      id = R.id.layout_caller;
      LinearLayout layoutCaller = ViewBindings.findChildViewById(rootView, id);
      if (layoutCaller == null) {
        break missingId;
      }

      // Example: a layout holding every view except reject reaches this lookup with id set to
      // R.id.reject. The break skips the constructor, and the message names reject's resource
      // entry.
      id = R.id.reject;
      ImageButton reject = ViewBindings.findChildViewById(rootView, id);
      if (reject == null) {
        break missingId;
      }

      return new CallIncomingBinding((RelativeLayout) rootView, acceptInAudio, acceptInVideo,
          callerAvatar, callerName, incomingPad, layoutAcceptInVideo, layoutCaller, reject);
    }
    // Converts the stored id into its resource name for the message. The id reported is the first
    // missing one in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
