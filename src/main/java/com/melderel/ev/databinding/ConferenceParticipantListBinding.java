/*
 * Binds the conference_participant_list layout: a LinearLayout root holding two ListViews with
 * their LinearLayout count containers, plain View bars, a close ImageView, two TextViews, a
 * placeholder and a divider. inflate creates the tree and hands it to bind. bind looks up twelve
 * children by id and uses the root itself for the root field. Once built, the binding exposes each
 * view through a final non-null field.
 */
package com.melderel.ev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melderel.ev.R;

public final class ConferenceParticipantListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so bind accepts any view class carrying this id.
   */
  @NonNull
  public final View audioBottomBar;

  @NonNull
  public final LinearLayout audioParticipantCount;

  @NonNull
  public final ListView audioParticipantList;

  @NonNull
  public final LinearLayout audioVideoBar;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView confAudio;

  @NonNull
  public final TextView confVideo;

  @NonNull
  public final View conferencePlaceHolder;

  @NonNull
  public final View div;

  /**
   * Not a child: bind sets it to the root view, so it is the same object getRoot() returns.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final View videoBottomBar;

  @NonNull
  public final LinearLayout videoParticipantCount;

  @NonNull
  public final ListView videoParticipantList;

  /**
   * Several parameters share a type, so the order must match the call at the end of bind; a swap
   * between two of the same type would still compile.
   */
  private ConferenceParticipantListBinding(@NonNull LinearLayout rootView,
      @NonNull View audioBottomBar, @NonNull LinearLayout audioParticipantCount,
      @NonNull ListView audioParticipantList, @NonNull LinearLayout audioVideoBar,
      @NonNull ImageView btnClose, @NonNull TextView confAudio, @NonNull TextView confVideo,
      @NonNull View conferencePlaceHolder, @NonNull View div, @NonNull LinearLayout root,
      @NonNull View videoBottomBar, @NonNull LinearLayout videoParticipantCount,
      @NonNull ListView videoParticipantList) {
    this.rootView = rootView;
    this.audioBottomBar = audioBottomBar;
    this.audioParticipantCount = audioParticipantCount;
    this.audioParticipantList = audioParticipantList;
    this.audioVideoBar = audioVideoBar;
    this.btnClose = btnClose;
    this.confAudio = confAudio;
    this.confVideo = confVideo;
    this.conferencePlaceHolder = conferencePlaceHolder;
    this.div = div;
    this.root = root;
    this.videoBottomBar = videoBottomBar;
    this.videoParticipantCount = videoParticipantCount;
    this.videoParticipantList = videoParticipantList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConferenceParticipantListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConferenceParticipantListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; when attachToParent is true, the addView below does the attaching and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.conference_participant_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConferenceParticipantListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in a fixed order and each assigns id before searching, so a break leaves the
      // first missing id for the message.
      id = R.id.audio_bottom_bar;
      View audioBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (audioBottomBar == null) {
        break missingId;
      }

      id = R.id.audio_participant_count;
      LinearLayout audioParticipantCount = ViewBindings.findChildViewById(rootView, id);
      if (audioParticipantCount == null) {
        break missingId;
      }

      id = R.id.audio_participant_list;
      ListView audioParticipantList = ViewBindings.findChildViewById(rootView, id);
      if (audioParticipantList == null) {
        break missingId;
      }

      id = R.id.audio_video_bar;
      LinearLayout audioVideoBar = ViewBindings.findChildViewById(rootView, id);
      if (audioVideoBar == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.conf_audio;
      TextView confAudio = ViewBindings.findChildViewById(rootView, id);
      if (confAudio == null) {
        break missingId;
      }

      id = R.id.conf_video;
      TextView confVideo = ViewBindings.findChildViewById(rootView, id);
      if (confVideo == null) {
        break missingId;
      }

      id = R.id.conference_place_holder;
      View conferencePlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (conferencePlaceHolder == null) {
        break missingId;
      }

      id = R.id.div;
      View div = ViewBindings.findChildViewById(rootView, id);
      if (div == null) {
        break missingId;
      }

      // This cast sits between lookups. A root that is not a LinearLayout throws
      // ClassCastException here only after the first nine lookups succeed, and before the three
      // video lookups run.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.video_bottom_bar;
      View videoBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (videoBottomBar == null) {
        break missingId;
      }

      id = R.id.video_participant_count;
      LinearLayout videoParticipantCount = ViewBindings.findChildViewById(rootView, id);
      if (videoParticipantCount == null) {
        break missingId;
      }

      id = R.id.video_participant_list;
      ListView videoParticipantList = ViewBindings.findChildViewById(rootView, id);
      if (videoParticipantList == null) {
        break missingId;
      }

      // rootView is cast a second time and passed alongside root, so the rootView and root fields
      // hold one object.
      return new ConferenceParticipantListBinding((LinearLayout) rootView, audioBottomBar,
              audioParticipantCount, audioParticipantList, audioVideoBar, btnClose, confAudio,
              confVideo, conferencePlaceHolder, div, root, videoBottomBar,
              videoParticipantCount, videoParticipantList);
    }
    // For example, if only video_participant_list is missing, every earlier lookup succeeds and id
    // still holds that id when the break reaches here, so its resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
