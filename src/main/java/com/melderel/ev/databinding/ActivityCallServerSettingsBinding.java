/*
 * Gives typed access to the views of the activity_call_server_settings layout, so callers read
 * fields instead of repeating view lookups. An instance comes either from inflate, which builds
 * the layout and passes its root to bind, or from bind on a tree that already exists. bind looks
 * up thirteen children in a fixed order and calls the constructor only when every one was found.
 * The first missing view ends the search with an exception. After construction the object holds
 * only final references and changes nothing in the views.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melderel.ev.R;

public final class ActivityCallServerSettingsBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and handed out only through getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout callServerType;

  @NonNull
  public final TextView deleay;

  @NonNull
  public final TextView deleayName;

  @NonNull
  public final RelativeLayout qosAudio;

  @NonNull
  public final TextView qosAudioName;

  @NonNull
  public final TextView qosAudioNum;

  @NonNull
  public final RelativeLayout qosDelay;

  @NonNull
  public final RelativeLayout qosVideo;

  @NonNull
  public final TextView qosVideoName;

  @NonNull
  public final TextView qosVideoNum;

  @NonNull
  public final TextView serverType;

  @NonNull
  public final TextView serverTypeName;

  @NonNull
  public final ImageView settingsBackBtn;

  /**
   * Private, so objects are made only by bind after each argument has been found non-null.
   */
  private ActivityCallServerSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout callServerType, @NonNull TextView deleay, @NonNull TextView deleayName,
      @NonNull RelativeLayout qosAudio, @NonNull TextView qosAudioName,
      @NonNull TextView qosAudioNum, @NonNull RelativeLayout qosDelay,
      @NonNull RelativeLayout qosVideo, @NonNull TextView qosVideoName,
      @NonNull TextView qosVideoNum, @NonNull TextView serverType,
      @NonNull TextView serverTypeName, @NonNull ImageView settingsBackBtn) {
    this.rootView = rootView;
    this.callServerType = callServerType;
    this.deleay = deleay;
    this.deleayName = deleayName;
    this.qosAudio = qosAudio;
    this.qosAudioName = qosAudioName;
    this.qosAudioNum = qosAudioNum;
    this.qosDelay = qosDelay;
    this.qosVideo = qosVideo;
    this.qosVideoName = qosVideoName;
    this.qosVideoNum = qosVideoNum;
    this.serverType = serverType;
    this.serverTypeName = serverTypeName;
    this.settingsBackBtn = settingsBackBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCallServerSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching; the caller must place the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCallServerSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and adds the view afterwards, so root is the
    // layout's own top view rather than the parent, which is what bind needs to cast and search.
    View root = inflater.inflate(R.layout.activity_call_server_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCallServerSettingsBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it still names the view that was not found.
    int id;
    // Any missing view breaks out of this labelled block to the error path below; control never
    // falls off the end, because the block ends in a return.
    missingId: {
      id = R.id.call_server_type;
      RelativeLayout callServerType = ViewBindings.findChildViewById(rootView, id);
      if (callServerType == null) {
        break missingId;
      }

      // Order decides which id is reported: if deleay and qosAudio are both absent, the break
      // happens here and qosAudio is never searched, so the message names deleay.
      id = R.id.deleay;
      TextView deleay = ViewBindings.findChildViewById(rootView, id);
      if (deleay == null) {
        break missingId;
      }

      id = R.id.deleay_name;
      TextView deleayName = ViewBindings.findChildViewById(rootView, id);
      if (deleayName == null) {
        break missingId;
      }

      id = R.id.qos_audio;
      RelativeLayout qosAudio = ViewBindings.findChildViewById(rootView, id);
      if (qosAudio == null) {
        break missingId;
      }

      id = R.id.qos_audio_name;
      TextView qosAudioName = ViewBindings.findChildViewById(rootView, id);
      if (qosAudioName == null) {
        break missingId;
      }

      id = R.id.qos_audio_num;
      TextView qosAudioNum = ViewBindings.findChildViewById(rootView, id);
      if (qosAudioNum == null) {
        break missingId;
      }

      id = R.id.qos_delay;
      RelativeLayout qosDelay = ViewBindings.findChildViewById(rootView, id);
      if (qosDelay == null) {
        break missingId;
      }

      id = R.id.qos_video;
      RelativeLayout qosVideo = ViewBindings.findChildViewById(rootView, id);
      if (qosVideo == null) {
        break missingId;
      }

      id = R.id.qos_video_name;
      TextView qosVideoName = ViewBindings.findChildViewById(rootView, id);
      if (qosVideoName == null) {
        break missingId;
      }

      id = R.id.qos_video_num;
      TextView qosVideoNum = ViewBindings.findChildViewById(rootView, id);
      if (qosVideoNum == null) {
        break missingId;
      }

      id = R.id.server_type;
      TextView serverType = ViewBindings.findChildViewById(rootView, id);
      if (serverType == null) {
        break missingId;
      }

      id = R.id.server_type_name;
      TextView serverTypeName = ViewBindings.findChildViewById(rootView, id);
      if (serverTypeName == null) {
        break missingId;
      }

      id = R.id.settings_back_btn;
      ImageView settingsBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (settingsBackBtn == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a layout with another root type fails here with
      // ClassCastException, not with the missing-view message.
      return new ActivityCallServerSettingsBinding((LinearLayout) rootView, callServerType, deleay,
          deleayName, qosAudio, qosAudioName, qosAudioNum, qosDelay, qosVideo, qosVideoName,
          qosVideoNum, serverType, serverTypeName, settingsBackBtn);
    }
    // Turns the numeric id into its resource name, ending in id/ plus the entry such as deleay, so
    // the message names the layout id rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
