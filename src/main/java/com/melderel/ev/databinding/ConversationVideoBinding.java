/*
 * Holds typed references to the views of the conversation_video layout, so callers can reach them
 * without looking each one up again. Either inflate overload inflates the layout and passes the
 * root to bind. bind finds each required child by id, binds the three included sub-layouts through
 * their own binding types, and only then calls the private constructor. If any required child
 * cannot be found, binding stops with an exception naming that id, so a returned instance has
 * every field set.
 */
package com.melderel.ev.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melderel.ev.R;
import com.melderel.ev.call.VideoBoxGroup;
import com.melderel.ev.whiteboard.WhiteBoardView;
import com.google.android.material.imageview.ShapeableImageView;

public final class ConversationVideoBinding implements ViewBinding {
  /**
   * Same object as conversationMainLayout, because bind passes the root view in for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Built by ConversationBarBottomBinding.bind over the subtree found under the bottom_bar id.
   */
  @NonNull
  public final ConversationBarBottomBinding bottomBar;

  /**
   * Not looked up by id: bind casts the root itself to ConstraintLayout, so this field equals
   * getRoot().
   */
  @NonNull
  public final ConstraintLayout conversationMainLayout;

  @NonNull
  public final SurfaceView dummyPreviewView;

  @NonNull
  public final ConversationAudioFloatBarBinding floatBar;

  @NonNull
  public final ShapeableImageView ivUiLock;

  @NonNull
  public final ImageView ivWhiteboardShow;

  @NonNull
  public final VideoBoxGroup mainFrame;

  @NonNull
  public final TextView switchContent;

  @NonNull
  public final TextView switchVideo;

  @NonNull
  public final ConversationToolbarTopBinding topToolbar;

  @NonNull
  public final LinearLayout videoContentSwitch;

  @NonNull
  public final WhiteBoardView whiteBoardView;

  /**
   * Private, so that only bind can build an instance, and only after every lookup has succeeded.
   */
  private ConversationVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConversationBarBottomBinding bottomBar,
      @NonNull ConstraintLayout conversationMainLayout, @NonNull SurfaceView dummyPreviewView,
      @NonNull ConversationAudioFloatBarBinding floatBar, @NonNull ShapeableImageView ivUiLock,
      @NonNull ImageView ivWhiteboardShow, @NonNull VideoBoxGroup mainFrame,
      @NonNull TextView switchContent, @NonNull TextView switchVideo,
      @NonNull ConversationToolbarTopBinding topToolbar, @NonNull LinearLayout videoContentSwitch,
      @NonNull WhiteBoardView whiteBoardView) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.conversationMainLayout = conversationMainLayout;
    this.dummyPreviewView = dummyPreviewView;
    this.floatBar = floatBar;
    this.ivUiLock = ivUiLock;
    this.ivWhiteboardShow = ivWhiteboardShow;
    this.mainFrame = mainFrame;
    this.switchContent = switchContent;
    this.switchVideo = switchVideo;
    this.topToolbar = topToolbar;
    this.videoContentSwitch = videoContentSwitch;
    this.whiteBoardView = whiteBoardView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversationVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false, so a given parent only supplies layout parameters, and then
   * adds the root itself if asked. A null parent with attachToParent true fails at addView, so a
   * parent is required in that case.
   */
  @NonNull
  public static ConversationVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.conversation_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run in a fixed order: if dummyPreviewView and main_frame are both absent, the error
   * names dummyPreviewView. findChildViewById searches only below rootView. Assigning its result
   * to a typed local throws ClassCastException if the found view has another type.
   */
  @NonNull
  public static ConversationVideoBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bottom_bar;
      View bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }
      // Included layouts are found as plain Views and then handed to their own binding type, which
      // resolves their children inside that subtree.
      ConversationBarBottomBinding binding_bottomBar = ConversationBarBottomBinding.bind(bottomBar);

      // The root doubles as the main layout. A root that is not a ConstraintLayout throws
      // ClassCastException here, before the remaining lookups.
      ConstraintLayout conversationMainLayout = (ConstraintLayout) rootView;

      id = R.id.dummyPreviewView;
      SurfaceView dummyPreviewView = ViewBindings.findChildViewById(rootView, id);
      if (dummyPreviewView == null) {
        break missingId;
      }

      id = R.id.float_bar;
      View floatBar = ViewBindings.findChildViewById(rootView, id);
      if (floatBar == null) {
        break missingId;
      }
      ConversationAudioFloatBarBinding binding_floatBar = ConversationAudioFloatBarBinding.bind(floatBar);

      id = R.id.iv_ui_lock;
      ShapeableImageView ivUiLock = ViewBindings.findChildViewById(rootView, id);
      if (ivUiLock == null) {
        break missingId;
      }

      id = R.id.iv_whiteboard_show;
      ImageView ivWhiteboardShow = ViewBindings.findChildViewById(rootView, id);
      if (ivWhiteboardShow == null) {
        break missingId;
      }

      id = R.id.main_frame;
      VideoBoxGroup mainFrame = ViewBindings.findChildViewById(rootView, id);
      if (mainFrame == null) {
        break missingId;
      }

      id = R.id.switch_content;
      TextView switchContent = ViewBindings.findChildViewById(rootView, id);
      if (switchContent == null) {
        break missingId;
      }

      id = R.id.switch_video;
      TextView switchVideo = ViewBindings.findChildViewById(rootView, id);
      if (switchVideo == null) {
        break missingId;
      }

      id = R.id.top_toolbar;
      View topToolbar = ViewBindings.findChildViewById(rootView, id);
      if (topToolbar == null) {
        break missingId;
      }
      ConversationToolbarTopBinding binding_topToolbar = ConversationToolbarTopBinding.bind(topToolbar);

      id = R.id.video_content_switch;
      LinearLayout videoContentSwitch = ViewBindings.findChildViewById(rootView, id);
      if (videoContentSwitch == null) {
        break missingId;
      }

      id = R.id.white_board_view;
      WhiteBoardView whiteBoardView = ViewBindings.findChildViewById(rootView, id);
      if (whiteBoardView == null) {
        break missingId;
      }

      return new ConversationVideoBinding((ConstraintLayout) rootView, binding_bottomBar,
          conversationMainLayout, dummyPreviewView, binding_floatBar, ivUiLock, ivWhiteboardShow,
          mainFrame, switchContent, switchVideo, binding_topToolbar, videoContentSwitch,
          whiteBoardView);
    }
    // getResourceName turns the numeric id into its full resource name, so the message identifies
    // which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
