/*
 * Binds the views of the conference_schedule_ok layout to typed final fields, so callers reach
 * them without repeated lookups. Both inflate overloads inflate the layout and pass its root to
 * bind. bind looks up each required child by id in a fixed order and builds an instance only when
 * all eleven are found. The root must be a LinearLayout, because bind casts it and getRoot returns
 * it. A missing child ends binding with a NullPointerException naming the first absent id, so a
 * partly bound instance is never returned.
 */
package com.melderel.ev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melderel.ev.R;

public final class ConferenceScheduleOkBinding implements ViewBinding {
  /**
   * Layout root, kept private and exposed through getRoot; the public fields below are views found
   * inside it by bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView callTitle;

  @NonNull
  public final TextView confEndtime;

  @NonNull
  public final TextView confNumber;

  @NonNull
  public final TextView confPassword;

  @NonNull
  public final TextView confStarttime;

  @NonNull
  public final TextView headTitle;

  @NonNull
  public final Button shareWechat;

  @NonNull
  public final ImageView successIcon;

  @NonNull
  public final TextView successText;

  @NonNull
  public final RelativeLayout titleBar;

  /**
   * Private, so instances come only from bind, after every lookup has returned a non-null view.
   */
  private ConferenceScheduleOkBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull TextView callTitle, @NonNull TextView confEndtime, @NonNull TextView confNumber,
      @NonNull TextView confPassword, @NonNull TextView confStarttime,
      @NonNull TextView headTitle, @NonNull Button shareWechat, @NonNull ImageView successIcon,
      @NonNull TextView successText, @NonNull RelativeLayout titleBar) {
    this.rootView = rootView;
    this.back = back;
    this.callTitle = callTitle;
    this.confEndtime = confEndtime;
    this.confNumber = confNumber;
    this.confPassword = confPassword;
    this.confStarttime = confStarttime;
    this.headTitle = headTitle;
    this.shareWechat = shareWechat;
    this.successIcon = successIcon;
    this.successText = successText;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConferenceScheduleOkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root takes no layout params from a container and is not
    // attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConferenceScheduleOkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params for the root.
    // Attaching is done by addView below, which means bind always receives the inflated root
    // rather than the parent that inflate would return when attaching.
    View root = inflater.inflate(R.layout.conference_schedule_ok, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConferenceScheduleOkBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step stores the id before its lookup, so a break leaves id naming the view that was not
    // found. For example, if back through share_wechat exist but success_icon does not, id equals
    // R.id.success_icon at exit and the later lookups are skipped.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.call_title;
      TextView callTitle = ViewBindings.findChildViewById(rootView, id);
      if (callTitle == null) {
        break missingId;
      }

      id = R.id.conf_endtime;
      TextView confEndtime = ViewBindings.findChildViewById(rootView, id);
      if (confEndtime == null) {
        break missingId;
      }

      id = R.id.conf_number;
      TextView confNumber = ViewBindings.findChildViewById(rootView, id);
      if (confNumber == null) {
        break missingId;
      }

      id = R.id.conf_password;
      TextView confPassword = ViewBindings.findChildViewById(rootView, id);
      if (confPassword == null) {
        break missingId;
      }

      id = R.id.conf_starttime;
      TextView confStarttime = ViewBindings.findChildViewById(rootView, id);
      if (confStarttime == null) {
        break missingId;
      }

      id = R.id.head_title;
      TextView headTitle = ViewBindings.findChildViewById(rootView, id);
      if (headTitle == null) {
        break missingId;
      }

      id = R.id.share_wechat;
      Button shareWechat = ViewBindings.findChildViewById(rootView, id);
      if (shareWechat == null) {
        break missingId;
      }

      id = R.id.success_icon;
      ImageView successIcon = ViewBindings.findChildViewById(rootView, id);
      if (successIcon == null) {
        break missingId;
      }

      id = R.id.success_text;
      TextView successText = ViewBindings.findChildViewById(rootView, id);
      if (successText == null) {
        break missingId;
      }

      id = R.id.title_bar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the
      // inflated root is not a LinearLayout.
      return new ConferenceScheduleOkBinding((LinearLayout) rootView, back, callTitle, confEndtime,
          confNumber, confPassword, confStarttime, headTitle, shareWechat, successIcon, successText,
          titleBar);
    }
    // getResourceName turns the numeric id saved at the break into its full package:type/entry
    // name, so the message shows which child the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
