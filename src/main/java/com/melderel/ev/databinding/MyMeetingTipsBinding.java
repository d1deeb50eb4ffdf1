/*
 * Binds the my_meeting_tips layout, whose root is a MotionLayout. Three child views are found by
 * id, and the root is exposed both through getRoot and through myMeetingTipsMotion. The inflate
 * overloads inflate the layout and then call bind. bind returns an instance only when all three
 * lookups succeed; otherwise it throws, naming the first id it could not find.
 */
package com.melderel.ev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melderel.ev.R;

public final class MyMeetingTipsBinding implements ViewBinding {
  /**
   * The same object as myMeetingTipsMotion, set from one cast of the root in bind.
   */
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final ImageView ivCloseTips;

  @NonNull
  public final ImageView ivTips;

  @NonNull
  public final RelativeLayout myMeetingTips;

  /**
   * Not found by id but taken from the root by a cast, so this field is the root view itself.
   */
  @NonNull
  public final MotionLayout myMeetingTipsMotion;

  private MyMeetingTipsBinding(@NonNull MotionLayout rootView, @NonNull ImageView ivCloseTips,
      @NonNull ImageView ivTips, @NonNull RelativeLayout myMeetingTips,
      @NonNull MotionLayout myMeetingTipsMotion) {
    this.rootView = rootView;
    this.ivCloseTips = ivCloseTips;
    this.ivTips = ivTips;
    this.myMeetingTips = myMeetingTips;
    this.myMeetingTipsMotion = myMeetingTipsMotion;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyMeetingTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyMeetingTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when non-null, provides layout params for the root without attaching it; attaching
    // is a separate step.
    View root = inflater.inflate(R.layout.my_meeting_tips, parent, false);
    // parent is dereferenced when this flag is true, so a null parent is not allowed then.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches iv_close_tips, iv_tips and my_meeting_tips in that order. If iv_close_tips is present
   * but iv_tips is absent, the break leaves id at R.id.iv_tips, and my_meeting_tips is never
   * searched.
   */
  @NonNull
  public static MyMeetingTipsBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.iv_close_tips;
      ImageView ivCloseTips = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseTips == null) {
        break missingId;
      }

      id = R.id.iv_tips;
      ImageView ivTips = ViewBindings.findChildViewById(rootView, id);
      if (ivTips == null) {
        break missingId;
      }

      id = R.id.my_meeting_tips;
      RelativeLayout myMeetingTips = ViewBindings.findChildViewById(rootView, id);
      if (myMeetingTips == null) {
        break missingId;
      }

      // findChildViewById does not match the view it starts from, so the root is cast directly
      // instead. This throws ClassCastException if the root is not a MotionLayout.
      MotionLayout myMeetingTipsMotion = (MotionLayout) rootView;

      return new MyMeetingTipsBinding((MotionLayout) rootView, ivCloseTips, ivTips, myMeetingTips,
          myMeetingTipsMotion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
