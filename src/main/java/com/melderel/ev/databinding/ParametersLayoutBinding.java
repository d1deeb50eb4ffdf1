/*
 * Wraps the views of the parameters_layout resource so callers reach twenty child views through
 * typed, non-null final fields instead of repeated ID lookups. Callers get an instance from one of
 * the inflate methods, which build the view tree and pass it to bind, or they call bind directly
 * on a tree they already hold. bind looks the views up in a fixed order and either builds the
 * binding from all of them or throws, naming the first one it could not find. After construction
 * the instance only holds references and never reassigns them.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melderel.ev.R;

public final class ParametersLayoutBinding implements ViewBinding {
  /**
   * The top-level view of the layout, cast to LinearLayout in bind; it is exposed only through
   * getRoot, while the child views are public fields.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat autoAnswer;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final LinearLayout backIcon;

  @NonNull
  public final SwitchCompat callDecoding;

  @NonNull
  public final SwitchCompat callHfrVideo;

  @NonNull
  public final RelativeLayout reCallSpeed;

  @NonNull
  public final RelativeLayout reDiagnosis;

  @NonNull
  public final RelativeLayout reLogout;

  @NonNull
  public final RelativeLayout reNetinfo;

  @NonNull
  public final RelativeLayout reSyncToCalendar;

  @NonNull
  public final RelativeLayout reVoicelinkTimeSync;

  @NonNull
  public final SwitchCompat rlSwitch;

  @NonNull
  public final SwitchCompat switchCall1080p;

  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final TextView tvCallSpeed;

  @NonNull
  public final TextView tvDiagnosis;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvNetinfo;

  @NonNull
  public final TextView tvNetinfoBlank;

  @NonNull
  public final TextView tvVoicelinkTimeSync;

  private ParametersLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat autoAnswer, @NonNull ImageView backBtn,
      @NonNull LinearLayout backIcon, @NonNull SwitchCompat callDecoding,
      @NonNull SwitchCompat callHfrVideo, @NonNull RelativeLayout reCallSpeed,
      @NonNull RelativeLayout reDiagnosis, @NonNull RelativeLayout reLogout,
      @NonNull RelativeLayout reNetinfo, @NonNull RelativeLayout reSyncToCalendar,
      @NonNull RelativeLayout reVoicelinkTimeSync, @NonNull SwitchCompat rlSwitch,
      @NonNull SwitchCompat switchCall1080p, @NonNull RelativeLayout title,
      @NonNull TextView tvCallSpeed, @NonNull TextView tvDiagnosis, @NonNull TextView tvLogout,
      @NonNull TextView tvNetinfo, @NonNull TextView tvNetinfoBlank,
      @NonNull TextView tvVoicelinkTimeSync) {
    this.rootView = rootView;
    this.autoAnswer = autoAnswer;
    this.backBtn = backBtn;
    this.backIcon = backIcon;
    this.callDecoding = callDecoding;
    this.callHfrVideo = callHfrVideo;
    this.reCallSpeed = reCallSpeed;
    this.reDiagnosis = reDiagnosis;
    this.reLogout = reLogout;
    this.reNetinfo = reNetinfo;
    this.reSyncToCalendar = reSyncToCalendar;
    this.reVoicelinkTimeSync = reVoicelinkTimeSync;
    this.rlSwitch = rlSwitch;
    this.switchCall1080p = switchCall1080p;
    this.title = title;
    this.tvCallSpeed = tvCallSpeed;
    this.tvDiagnosis = tvDiagnosis;
    this.tvLogout = tvLogout;
    this.tvNetinfo = tvNetinfo;
    this.tvNetinfoBlank = tvNetinfoBlank;
    this.tvVoicelinkTimeSync = tvVoicelinkTimeSync;
  }

  /**
   * Returns the same LinearLayout on every call, so callers can pass it to setContentView or add
   * it to a container after inflating detached.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * container; the caller must add getRoot() to a view hierarchy itself.
   */
  @NonNull
  public static ParametersLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParametersLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false while still supplying parent lets the inflater build layout params for the
    // root from that parent without adding it yet; attaching is done explicitly below so the root
    // returned here is always the layout's own LinearLayout.
    View root = inflater.inflate(R.layout.parameters_layout, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated tree, for example one from setContentView or a list item; the
   * root itself must be a LinearLayout or the cast at the end fails.
   */
  @NonNull
  public static ParametersLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // The labeled block lets each failed lookup jump straight to the error code with id still
    // holding the ID just tried; for example, if auto_answer is found but back_btn is not, id
    // equals R.id.back_btn at the break and the message names back_btn.
    missingId: {
      id = R.id.auto_answer;
      SwitchCompat autoAnswer = ViewBindings.findChildViewById(rootView, id);
      if (autoAnswer == null) {
        break missingId;
      }

      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.back_icon;
      LinearLayout backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.call_decoding;
      SwitchCompat callDecoding = ViewBindings.findChildViewById(rootView, id);
      if (callDecoding == null) {
        break missingId;
      }

      id = R.id.call_hfr_video;
      SwitchCompat callHfrVideo = ViewBindings.findChildViewById(rootView, id);
      if (callHfrVideo == null) {
        break missingId;
      }

      id = R.id.re_call_speed;
      RelativeLayout reCallSpeed = ViewBindings.findChildViewById(rootView, id);
      if (reCallSpeed == null) {
        break missingId;
      }

      id = R.id.re_diagnosis;
      RelativeLayout reDiagnosis = ViewBindings.findChildViewById(rootView, id);
      if (reDiagnosis == null) {
        break missingId;
      }

      id = R.id.re_logout;
      RelativeLayout reLogout = ViewBindings.findChildViewById(rootView, id);
      if (reLogout == null) {
        break missingId;
      }

      id = R.id.re_netinfo;
      RelativeLayout reNetinfo = ViewBindings.findChildViewById(rootView, id);
      if (reNetinfo == null) {
        break missingId;
      }

      id = R.id.re_sync_to_calendar;
      RelativeLayout reSyncToCalendar = ViewBindings.findChildViewById(rootView, id);
      if (reSyncToCalendar == null) {
        break missingId;
      }

      id = R.id.re_voicelink_time_sync;
      RelativeLayout reVoicelinkTimeSync = ViewBindings.findChildViewById(rootView, id);
      if (reVoicelinkTimeSync == null) {
        break missingId;
      }

      id = R.id.rl_switch;
      SwitchCompat rlSwitch = ViewBindings.findChildViewById(rootView, id);
      if (rlSwitch == null) {
        break missingId;
      }

      id = R.id.switch_call_1080p;
      SwitchCompat switchCall1080p = ViewBindings.findChildViewById(rootView, id);
      if (switchCall1080p == null) {
        break missingId;
      }

      id = R.id.title;
      RelativeLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_call_speed;
      TextView tvCallSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvCallSpeed == null) {
        break missingId;
      }

      id = R.id.tv_diagnosis;
      TextView tvDiagnosis = ViewBindings.findChildViewById(rootView, id);
      if (tvDiagnosis == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      TextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tv_netinfo;
      TextView tvNetinfo = ViewBindings.findChildViewById(rootView, id);
      if (tvNetinfo == null) {
        break missingId;
      }

      id = R.id.tv_netinfo_blank;
      TextView tvNetinfoBlank = ViewBindings.findChildViewById(rootView, id);
      if (tvNetinfoBlank == null) {
        break missingId;
      }

      id = R.id.tv_voicelink_time_sync;
      TextView tvVoicelinkTimeSync = ViewBindings.findChildViewById(rootView, id);
      if (tvVoicelinkTimeSync == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded; each was a search below the root, so none
      // of the fields can be the root view itself.
      return new ParametersLayoutBinding((LinearLayout) rootView, autoAnswer, backBtn, backIcon,
          callDecoding, callHfrVideo, reCallSpeed, reDiagnosis, reLogout, reNetinfo,
          reSyncToCalendar, reVoicelinkTimeSync, rlSwitch, switchCall1080p, title, tvCallSpeed,
          tvDiagnosis, tvLogout, tvNetinfo, tvNetinfoBlank, tvVoicelinkTimeSync);
    }
    // getResourceName turns the numeric ID into a readable name of the form package:id/entry, so
    // the exception points to the layout element instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
