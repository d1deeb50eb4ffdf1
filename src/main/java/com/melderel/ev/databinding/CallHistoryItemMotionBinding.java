/*
 * Wraps one inflated call-history row so that callers reach its views through typed final fields
 * instead of repeated lookups. A caller gets an instance from inflate, which inflates the row
 * layout and then calls bind, or calls bind directly on a view tree it already has. bind fetches
 * each required view by id, turns the divider into its own binding, and passes everything to the
 * private constructor. If any id is absent, bind throws before an object exists, so a constructed
 * binding never has a null field. The instance only holds references into that tree and keeps no
 * other state.
 */
package com.melderel.ev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melderel.ev.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class CallHistoryItemMotionBinding implements ViewBinding {
  /**
   * Outermost view of the row. bind casts the view it was given to LinearLayout, so a root of
   * another type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not looked up by id: bind stores the root view itself here, so background and getRoot() return
   * the same object.
   */
  @NonNull
  public final LinearLayout background;

  @NonNull
  public final LinearLayout boxContent;

  /**
   * Holds the binding built for the included divider layout rather than the raw view, so the
   * divider's own views are reached through it.
   */
  @NonNull
  public final PublicItemDivider80Binding boxDivider;

  @NonNull
  public final ImageView callInOutFlag;

  @NonNull
  public final ImageButton callRecordAudio;

  @NonNull
  public final ImageButton callRecordDelete;

  @NonNull
  public final ImageButton callRecordInfo;

  @NonNull
  public final ImageButton callRecordVideo;

  @NonNull
  public final TextView date;

  @NonNull
  public final LinearLayout expandable;

  @NonNull
  public final TextView extraInfo;

  @NonNull
  public final LinearLayout item;

  @NonNull
  public final MotionLayout motionContainer;

  @NonNull
  public final ShapeableImageView peerAvatar;

  @NonNull
  public final TextView peerName;

  /**
   * Only bind calls this, and only after every view has been found, which keeps all fields
   * non-null.
   */
  private CallHistoryItemMotionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout background, @NonNull LinearLayout boxContent,
      @NonNull PublicItemDivider80Binding boxDivider, @NonNull ImageView callInOutFlag,
      @NonNull ImageButton callRecordAudio, @NonNull ImageButton callRecordDelete,
      @NonNull ImageButton callRecordInfo, @NonNull ImageButton callRecordVideo,
      @NonNull TextView date, @NonNull LinearLayout expandable, @NonNull TextView extraInfo,
      @NonNull LinearLayout item, @NonNull MotionLayout motionContainer,
      @NonNull ShapeableImageView peerAvatar, @NonNull TextView peerName) {
    this.rootView = rootView;
    this.background = background;
    this.boxContent = boxContent;
    this.boxDivider = boxDivider;
    this.callInOutFlag = callInOutFlag;
    this.callRecordAudio = callRecordAudio;
    this.callRecordDelete = callRecordDelete;
    this.callRecordInfo = callRecordInfo;
    this.callRecordVideo = callRecordVideo;
    this.date = date;
    this.expandable = expandable;
    this.extraInfo = extraInfo;
    this.item = item;
    this.motionContainer = motionContainer;
    this.peerAvatar = peerAvatar;
    this.peerName = peerName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallHistoryItemMotionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallHistoryItemMotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed on purpose. The inflater then uses parent only to build layout parameters
    // and returns the row itself. With true, the inflater would return the parent, and bind would
    // be handed the wrong view.
    View root = inflater.inflate(R.layout.call_history_item_motion, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallHistoryItemMotionBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up. When a lookup fails, the block is left with id
    // still naming that view, and the error message uses it.
    int id;
    // The labeled block acts as a single failure exit: each break skips the constructor call and
    // lands on the exception code after the block.
    missingId: {
      LinearLayout background = (LinearLayout) rootView;

      id = R.id.box_content;
      // The lookup searches under rootView. A view with the right id but a different class fails
      // with ClassCastException at this assignment instead of taking the missing-id path.
      LinearLayout boxContent = ViewBindings.findChildViewById(rootView, id);
      if (boxContent == null) {
        break missingId;
      }

      id = R.id.box_divider;
      View boxDivider = ViewBindings.findChildViewById(rootView, id);
      if (boxDivider == null) {
        break missingId;
      }
      // The divider is bound right after its lookup, so if a later id is missing, this work is
      // simply discarded.
      PublicItemDivider80Binding boxDivider_binding = PublicItemDivider80Binding.bind(boxDivider);

      id = R.id.call_in_out_flag;
      ImageView callInOutFlag = ViewBindings.findChildViewById(rootView, id);
      if (callInOutFlag == null) {
        break missingId;
      }

      id = R.id.call_record_audio;
      ImageButton callRecordAudio = ViewBindings.findChildViewById(rootView, id);
      if (callRecordAudio == null) {
        break missingId;
      }

      id = R.id.call_record_delete;
      ImageButton callRecordDelete = ViewBindings.findChildViewById(rootView, id);
      if (callRecordDelete == null) {
        break missingId;
      }

      id = R.id.call_record_info;
      ImageButton callRecordInfo = ViewBindings.findChildViewById(rootView, id);
      if (callRecordInfo == null) {
        break missingId;
      }

      id = R.id.call_record_video;
      ImageButton callRecordVideo = ViewBindings.findChildViewById(rootView, id);
      if (callRecordVideo == null) {
        break missingId;
      }

      // Example: if every view up to call_record_video is found but no view has the id date, the
      // break leaves id equal to R.id.date, and the exception names that entry.
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.expandable;
      LinearLayout expandable = ViewBindings.findChildViewById(rootView, id);
      if (expandable == null) {
        break missingId;
      }

      id = R.id.extra_info;
      TextView extraInfo = ViewBindings.findChildViewById(rootView, id);
      if (extraInfo == null) {
        break missingId;
      }

      id = R.id.item;
      LinearLayout item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }

      id = R.id.motionContainer;
      MotionLayout motionContainer = ViewBindings.findChildViewById(rootView, id);
      if (motionContainer == null) {
        break missingId;
      }

      id = R.id.peer_avatar;
      ShapeableImageView peerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (peerAvatar == null) {
        break missingId;
      }

      id = R.id.peer_name;
      TextView peerName = ViewBindings.findChildViewById(rootView, id);
      if (peerName == null) {
        break missingId;
      }

      // rootView is cast a second time here; background already holds the same object from the
      // first cast.
      return new CallHistoryItemMotionBinding((LinearLayout) rootView, background, boxContent,
          boxDivider_binding, callInOutFlag, callRecordAudio, callRecordDelete, callRecordInfo,
          callRecordVideo, date, expandable, extraInfo, item, motionContainer, peerAvatar,
          peerName);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The checks run in the order above, so when several ids are missing, only the first one is
    // reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
