/*
 * Binds the twelve required children of the conversation_audio_float_bar layout to public fields
 * under a ConstraintLayout root: four ShapeableImageView icons, four LinearLayout containers and
 * four TextView labels. The inflate overloads create the layout and feed its root to bind. bind
 * finds the children by ID one at a time and builds the instance through the private constructor
 * only when none is missing. A missing child ends the search and throws an exception carrying that
 * child's resource name.
 */
package com.melderel.ev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melderel.ev.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ConversationAudioFloatBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivAttendees;

  @NonNull
  public final ShapeableImageView ivAudioEarphone;

  @NonNull
  public final ShapeableImageView ivAudioMute;

  /**
   * Paired by name with llHandup and tvLlHandup, but bind stores the three independently and links
   * nothing between them.
   */
  @NonNull
  public final ShapeableImageView ivLlHandup;

  @NonNull
  public final LinearLayout llHandup;

  @NonNull
  public final LinearLayout llJoinner;

  @NonNull
  public final LinearLayout llMuteVoice;

  @NonNull
  public final LinearLayout llSpeaker;

  @NonNull
  public final TextView tvAttendees;

  @NonNull
  public final TextView tvAudioEarphone;

  @NonNull
  public final TextView tvAudioMute;

  @NonNull
  public final TextView tvLlHandup;

  /**
   * The argument list mixes four runs of same-typed parameters, so a reordering in the call from
   * bind would compile and swap views silently.
   */
  private ConversationAudioFloatBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivAttendees, @NonNull ShapeableImageView ivAudioEarphone,
      @NonNull ShapeableImageView ivAudioMute, @NonNull ShapeableImageView ivLlHandup,
      @NonNull LinearLayout llHandup, @NonNull LinearLayout llJoinner,
      @NonNull LinearLayout llMuteVoice, @NonNull LinearLayout llSpeaker,
      @NonNull TextView tvAttendees, @NonNull TextView tvAudioEarphone,
      @NonNull TextView tvAudioMute, @NonNull TextView tvLlHandup) {
    this.rootView = rootView;
    this.ivAttendees = ivAttendees;
    this.ivAudioEarphone = ivAudioEarphone;
    this.ivAudioMute = ivAudioMute;
    this.ivLlHandup = ivLlHandup;
    this.llHandup = llHandup;
    this.llJoinner = llJoinner;
    this.llMuteVoice = llMuteVoice;
    this.llSpeaker = llSpeaker;
    this.tvAttendees = tvAttendees;
    this.tvAudioEarphone = tvAudioEarphone;
    this.tvAudioMute = tvAudioMute;
    this.tvLlHandup = tvLlHandup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversationAudioFloatBarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller must add the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversationAudioFloatBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here in every case. parent only informs the root's layout parameters,
    // and attaching is done by the addView below so the root view, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.conversation_audio_float_bar, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null when attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversationAudioFloatBarBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // A view of the wrong class under any of these IDs throws ClassCastException at its
      // assignment, since the generic lookup result is cast to the local's type; only a view not
      // found at all takes the break.
      id = R.id.iv_attendees;
      ShapeableImageView ivAttendees = ViewBindings.findChildViewById(rootView, id);
      if (ivAttendees == null) {
        break missingId;
      }

      id = R.id.iv_audio_earphone;
      ShapeableImageView ivAudioEarphone = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioEarphone == null) {
        break missingId;
      }

      id = R.id.iv_audio_mute;
      ShapeableImageView ivAudioMute = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioMute == null) {
        break missingId;
      }

      id = R.id.iv_ll_handup;
      ShapeableImageView ivLlHandup = ViewBindings.findChildViewById(rootView, id);
      if (ivLlHandup == null) {
        break missingId;
      }

      id = R.id.ll_handup;
      LinearLayout llHandup = ViewBindings.findChildViewById(rootView, id);
      if (llHandup == null) {
        break missingId;
      }

      id = R.id.ll_joinner;
      LinearLayout llJoinner = ViewBindings.findChildViewById(rootView, id);
      if (llJoinner == null) {
        break missingId;
      }

      // The resource ID keeps its mixed-case spelling, ll_muteVoice, and must match the layout
      // exactly for this lookup to find it.
      id = R.id.ll_muteVoice;
      LinearLayout llMuteVoice = ViewBindings.findChildViewById(rootView, id);
      if (llMuteVoice == null) {
        break missingId;
      }

      id = R.id.ll_speaker;
      LinearLayout llSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (llSpeaker == null) {
        break missingId;
      }

      id = R.id.tv_attendees;
      TextView tvAttendees = ViewBindings.findChildViewById(rootView, id);
      if (tvAttendees == null) {
        break missingId;
      }

      id = R.id.tv_audio_earphone;
      TextView tvAudioEarphone = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioEarphone == null) {
        break missingId;
      }

      id = R.id.tv_audio_mute;
      TextView tvAudioMute = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioMute == null) {
        break missingId;
      }

      id = R.id.tv_ll_handup;
      TextView tvLlHandup = ViewBindings.findChildViewById(rootView, id);
      if (tvLlHandup == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the root passed to bind must be a
      // ConstraintLayout for this cast.
      return new ConversationAudioFloatBarBinding((ConstraintLayout) rootView, ivAttendees,
          ivAudioEarphone, ivAudioMute, ivLlHandup, llHandup, llJoinner, llMuteVoice, llSpeaker,
          tvAttendees, tvAudioEarphone, tvAudioMute, tvLlHandup);
    }
    // id holds the value from the last lookup attempted, which is the failed one; for example, if
    // tv_audio_mute is absent, its resource name fills the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
