/*
 * Holds typed references to each view of the conversation layout that has an id, plus nested
 * bindings for its four included sub-layouts. A caller either inflates the layout through one of
 * the inflate overloads or hands an already inflated tree to bind. Both paths end in bind, which
 * looks each view up, wraps each include in its own binding and passes everything to the private
 * constructor. Lookups run in a fixed order and stop at the first view not found, which is
 * reported by resource name in a NullPointerException. The object keeps no other state; all fields
 * are final and set once.
 */
package com.melderel.ev.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melderel.ev.R;
import com.melderel.ev.call.VideoBoxGroup;
import com.melderel.ev.utils.MLRoundedImageView;

public final class ConverstationBinding implements ViewBinding {
  /**
   * Root of the inflated tree; getRoot returns it, and it is the same object as the public root
   * field.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView audioOnlyPic;

  @NonNull
  public final LinearLayout audioOnlyUseEarphone;

  @NonNull
  public final TextView audioOnlyUseEarphoneText;

  @NonNull
  public final RelativeLayout avatarLayout;

  @NonNull
  public final ImageView backgroundWrapper;

  @NonNull
  public final ImageView bkgAvatarCircle;

  @NonNull
  public final MLRoundedImageView connToAvatar;

  @NonNull
  public final TextView connToText;

  @NonNull
  public final SurfaceView dummyPreviewView;

  /**
   * Binding for the included layout found under include1; that layout's own views are reached
   * through this object rather than through fields of this class.
   */
  @NonNull
  public final ConversationToolbarBinding include1;

  @NonNull
  public final ConversationToolbarTopBinding include2;

  @NonNull
  public final ConversationToolbarBottomBinding include3;

  @NonNull
  public final ActivityWhiteBoardBinding includeWhiteBoard;

  @NonNull
  public final ImageButton localFloatButton;

  /**
   * Typed as VideoBoxGroup, so the layout must declare that class under main_frame or the
   * assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final VideoBoxGroup mainFrame;

  @NonNull
  public final TextView meetingName;

  @NonNull
  public final LinearLayout muteOnPrompt;

  @NonNull
  public final TextView muteOnPromptToast;

  @NonNull
  public final ImageButton remoteFloatButton;

  /**
   * Same instance as rootView: bind fills it by casting the root instead of searching, because the
   * child lookup does not match the root view itself.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final Button shouImage;

  @NonNull
  public final LinearLayout showWhiteBoard;

  @NonNull
  public final Chronometer timerChronometer;

  /**
   * Private so that instances come only from bind, which has checked every argument for null
   * before construction.
   */
  private ConverstationBinding(@NonNull RelativeLayout rootView, @NonNull ImageView audioOnlyPic,
      @NonNull LinearLayout audioOnlyUseEarphone, @NonNull TextView audioOnlyUseEarphoneText,
      @NonNull RelativeLayout avatarLayout, @NonNull ImageView backgroundWrapper,
      @NonNull ImageView bkgAvatarCircle, @NonNull MLRoundedImageView connToAvatar,
      @NonNull TextView connToText, @NonNull SurfaceView dummyPreviewView,
      @NonNull ConversationToolbarBinding include1, @NonNull ConversationToolbarTopBinding include2,
      @NonNull ConversationToolbarBottomBinding include3,
      @NonNull ActivityWhiteBoardBinding includeWhiteBoard, @NonNull ImageButton localFloatButton,
      @NonNull VideoBoxGroup mainFrame, @NonNull TextView meetingName,
      @NonNull LinearLayout muteOnPrompt, @NonNull TextView muteOnPromptToast,
      @NonNull ImageButton remoteFloatButton, @NonNull RelativeLayout root, @NonNull Button shouImage,
      @NonNull LinearLayout showWhiteBoard, @NonNull Chronometer timerChronometer) {
    this.rootView = rootView;
    this.audioOnlyPic = audioOnlyPic;
    this.audioOnlyUseEarphone = audioOnlyUseEarphone;
    this.audioOnlyUseEarphoneText = audioOnlyUseEarphoneText;
    this.avatarLayout = avatarLayout;
    this.backgroundWrapper = backgroundWrapper;
    this.bkgAvatarCircle = bkgAvatarCircle;
    this.connToAvatar = connToAvatar;
    this.connToText = connToText;
    this.dummyPreviewView = dummyPreviewView;
    this.include1 = include1;
    this.include2 = include2;
    this.include3 = include3;
    this.includeWhiteBoard = includeWhiteBoard;
    this.localFloatButton = localFloatButton;
    this.mainFrame = mainFrame;
    this.meetingName = meetingName;
    this.muteOnPrompt = muteOnPrompt;
    this.muteOnPromptToast = muteOnPromptToast;
    this.remoteFloatButton = remoteFloatButton;
    this.root = root;
    this.shouImage = shouImage;
    this.showWhiteBoard = showWhiteBoard;
    this.timerChronometer = timerChronometer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ConverstationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConverstationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attach as false even when attaching lets the parent supply layout parameters while
    // the call returns the layout's own root rather than the parent; attachment is then done by
    // hand below.
    View root = inflater.inflate(R.layout.converstation, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths finish here, so an inflated layout lacking an expected id fails the same
    // way as a direct bind call.
    return bind(root);
  }

  /**
   * Accepts any view tree, but the root must be a RelativeLayout and each id below must resolve to
   * a view of the declared type; for example, if audio_only_pic exists but is a TextView, the
   * assignment throws ClassCastException rather than the NullPointerException used for absent
   * views.
   */
  @NonNull
  public static ConverstationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Each break leaves this block with id still holding the last looked-up resource, so the code
    // after it knows which lookup failed; the only normal exit is the return at the end.
    missingId: {
      id = R.id.audio_only_pic;
      ImageView audioOnlyPic = ViewBindings.findChildViewById(rootView, id);
      if (audioOnlyPic == null) {
        break missingId;
      }

      id = R.id.audio_only_use_earphone;
      LinearLayout audioOnlyUseEarphone = ViewBindings.findChildViewById(rootView, id);
      if (audioOnlyUseEarphone == null) {
        break missingId;
      }

      id = R.id.audio_only_use_earphone_text;
      TextView audioOnlyUseEarphoneText = ViewBindings.findChildViewById(rootView, id);
      if (audioOnlyUseEarphoneText == null) {
        break missingId;
      }

      id = R.id.avatar_layout;
      RelativeLayout avatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatarLayout == null) {
        break missingId;
      }

      id = R.id.background_wrapper;
      ImageView backgroundWrapper = ViewBindings.findChildViewById(rootView, id);
      if (backgroundWrapper == null) {
        break missingId;
      }

      id = R.id.bkg_avatar_circle;
      ImageView bkgAvatarCircle = ViewBindings.findChildViewById(rootView, id);
      if (bkgAvatarCircle == null) {
        break missingId;
      }

      id = R.id.conn_to_avatar;
      MLRoundedImageView connToAvatar = ViewBindings.findChildViewById(rootView, id);
      if (connToAvatar == null) {
        break missingId;
      }

      id = R.id.conn_to_text;
      TextView connToText = ViewBindings.findChildViewById(rootView, id);
      if (connToText == null) {
        break missingId;
      }

      id = R.id.dummyPreviewView;
      SurfaceView dummyPreviewView = ViewBindings.findChildViewById(rootView, id);
      if (dummyPreviewView == null) {
        break missingId;
      }

      id = R.id.include1;
      // Included layouts are found as a plain View and passed to the nested binding's bind, which
      // maps the include's own children; a null here means the include itself is absent.
      View include1 = ViewBindings.findChildViewById(rootView, id);
      if (include1 == null) {
        break missingId;
      }
      ConversationToolbarBinding binding_include1 = ConversationToolbarBinding.bind(include1);

      id = R.id.include2;
      View include2 = ViewBindings.findChildViewById(rootView, id);
      if (include2 == null) {
        break missingId;
      }
      ConversationToolbarTopBinding binding_include2 = ConversationToolbarTopBinding.bind(include2);

      id = R.id.include3;
      View include3 = ViewBindings.findChildViewById(rootView, id);
      if (include3 == null) {
        break missingId;
      }
      ConversationToolbarBottomBinding binding_include3 = ConversationToolbarBottomBinding.bind(include3);

      id = R.id.include_white_board;
      View includeWhiteBoard = ViewBindings.findChildViewById(rootView, id);
      if (includeWhiteBoard == null) {
        break missingId;
      }
      ActivityWhiteBoardBinding binding_includeWhiteBoard = ActivityWhiteBoardBinding.bind(includeWhiteBoard);

      id = R.id.local_float_button;
      ImageButton localFloatButton = ViewBindings.findChildViewById(rootView, id);
      if (localFloatButton == null) {
        break missingId;
      }

      id = R.id.main_frame;
      VideoBoxGroup mainFrame = ViewBindings.findChildViewById(rootView, id);
      if (mainFrame == null) {
        break missingId;
      }

      id = R.id.meeting_name;
      TextView meetingName = ViewBindings.findChildViewById(rootView, id);
      if (meetingName == null) {
        break missingId;
      }

      id = R.id.mute_on_prompt;
      LinearLayout muteOnPrompt = ViewBindings.findChildViewById(rootView, id);
      if (muteOnPrompt == null) {
        break missingId;
      }

      id = R.id.mute_on_prompt_toast;
      TextView muteOnPromptToast = ViewBindings.findChildViewById(rootView, id);
      if (muteOnPromptToast == null) {
        break missingId;
      }

      id = R.id.remote_float_button;
      ImageButton remoteFloatButton = ViewBindings.findChildViewById(rootView, id);
      if (remoteFloatButton == null) {
        break missingId;
      }

      // The root is cast rather than searched; a root of another type throws ClassCastException
      // here, after the earlier lookups have already succeeded.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.shou_image;
      Button shouImage = ViewBindings.findChildViewById(rootView, id);
      if (shouImage == null) {
        break missingId;
      }

      id = R.id.show_white_board;
      LinearLayout showWhiteBoard = ViewBindings.findChildViewById(rootView, id);
      if (showWhiteBoard == null) {
        break missingId;
      }

      id = R.id.timer_chronometer;
      Chronometer timerChronometer = ViewBindings.findChildViewById(rootView, id);
      if (timerChronometer == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is passed twice, once as rootView and
      // once as root.
      return new ConverstationBinding((RelativeLayout) rootView, audioOnlyPic, audioOnlyUseEarphone,
          audioOnlyUseEarphoneText, avatarLayout, backgroundWrapper, bkgAvatarCircle, connToAvatar,
          connToText, dummyPreviewView, binding_include1, binding_include2, binding_include3,
          binding_includeWhiteBoard, localFloatButton, mainFrame, meetingName, muteOnPrompt,
          muteOnPromptToast, remoteFloatButton, root, shouImage, showWhiteBoard, timerChronometer);
    }
    // getResourceName turns the failing id into its full package:type/name form, so the message
    // names the view, for example conn_to_text, instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
