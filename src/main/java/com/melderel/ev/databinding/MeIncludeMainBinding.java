/*
 * Gives typed, final access to the twelve child views of the me_include_main layout, which is
 * rooted in a ConstraintLayout. Both inflate overloads lead to bind, and bind can also be called
 * on a root inflated elsewhere. bind checks each required view in declaration order and constructs
 * the object only when all twelve are present. The first view that is not found stops the search
 * and produces an exception naming its resource.
 */
package com.melderel.ev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melderel.ev.R;

public final class MeIncludeMainBinding implements ViewBinding {
  /**
   * The ConstraintLayout that bind was given, exposed through getRoot. The cast to
   * ConstraintLayout happens after the lookups, so a root of another type passes every check and
   * then throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout aboutEv;

  @NonNull
  public final ImageView aboutEvRightArrow;

  @NonNull
  public final ImageView evFeedbackRightArrow;

  @NonNull
  public final ImageView evInviteRightArrow;

  @NonNull
  public final LinearLayout feedback;

  @NonNull
  public final LinearLayout invite;

  @NonNull
  public final ImageView parameterSetting;

  @NonNull
  public final ImageView parameterSettingRightArrow;

  @NonNull
  public final LinearLayout parametersLayout;

  @NonNull
  public final LinearLayout passwordLayout;

  @NonNull
  public final ImageView passwordSettingRightArrow;

  @NonNull
  public final ImageView upgradeHint;

  /**
   * Stores the views exactly as bind found them. Because bind returns early on the first missing
   * view, no argument reaching here is null.
   */
  private MeIncludeMainBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout aboutEv,
      @NonNull ImageView aboutEvRightArrow, @NonNull ImageView evFeedbackRightArrow,
      @NonNull ImageView evInviteRightArrow, @NonNull LinearLayout feedback,
      @NonNull LinearLayout invite, @NonNull ImageView parameterSetting,
      @NonNull ImageView parameterSettingRightArrow, @NonNull LinearLayout parametersLayout,
      @NonNull LinearLayout passwordLayout, @NonNull ImageView passwordSettingRightArrow,
      @NonNull ImageView upgradeHint) {
    this.rootView = rootView;
    this.aboutEv = aboutEv;
    this.aboutEvRightArrow = aboutEvRightArrow;
    this.evFeedbackRightArrow = evFeedbackRightArrow;
    this.evInviteRightArrow = evInviteRightArrow;
    this.feedback = feedback;
    this.invite = invite;
    this.parameterSetting = parameterSetting;
    this.parameterSettingRightArrow = parameterSettingRightArrow;
    this.parametersLayout = parametersLayout;
    this.passwordLayout = passwordLayout;
    this.passwordSettingRightArrow = passwordSettingRightArrow;
    this.upgradeHint = upgradeHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeIncludeMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, layout_ attributes on the root have no container to resolve against, and
    // the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeIncludeMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When parent is given, it only supplies layout params, and
    // attaching is done explicitly below so the root is still available to bind.
    View root = inflater.inflate(R.layout.me_include_main, parent, false);
    if (attachToParent) {
      // parent is dereferenced here, so attachToParent being true with a null parent throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run from about_ev to upgrade_hint. For example, if about_ev and about_ev_right_arrow
   * are found but ev_feedback_right_arrow is not, id still holds R.id.ev_feedback_right_arrow at
   * the break, the remaining nine lookups never run, and the message names that resource.
   */
  @NonNull
  public static MeIncludeMainBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its id.
    int id;
    // A successful pass leaves the block through the return, so the statements after it are
    // reached only through a break.
    missingId: {
      id = R.id.about_ev;
      // findChildViewById looks only at descendants of rootView. A matching view of another class
      // fails with ClassCastException at this assignment.
      LinearLayout aboutEv = ViewBindings.findChildViewById(rootView, id);
      if (aboutEv == null) {
        break missingId;
      }

      id = R.id.about_ev_right_arrow;
      ImageView aboutEvRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (aboutEvRightArrow == null) {
        break missingId;
      }

      id = R.id.ev_feedback_right_arrow;
      ImageView evFeedbackRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (evFeedbackRightArrow == null) {
        break missingId;
      }

      id = R.id.ev_invite_right_arrow;
      ImageView evInviteRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (evInviteRightArrow == null) {
        break missingId;
      }

      id = R.id.feedback;
      LinearLayout feedback = ViewBindings.findChildViewById(rootView, id);
      if (feedback == null) {
        break missingId;
      }

      id = R.id.invite;
      LinearLayout invite = ViewBindings.findChildViewById(rootView, id);
      if (invite == null) {
        break missingId;
      }

      id = R.id.parameter_setting;
      ImageView parameterSetting = ViewBindings.findChildViewById(rootView, id);
      if (parameterSetting == null) {
        break missingId;
      }

      id = R.id.parameter_setting_right_arrow;
      ImageView parameterSettingRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (parameterSettingRightArrow == null) {
        break missingId;
      }

      id = R.id.parameters_layout;
      LinearLayout parametersLayout = ViewBindings.findChildViewById(rootView, id);
      if (parametersLayout == null) {
        break missingId;
      }

      id = R.id.password_layout;
      LinearLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.password_setting_right_arrow;
      ImageView passwordSettingRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (passwordSettingRightArrow == null) {
        break missingId;
      }

      id = R.id.upgrade_hint;
      ImageView upgradeHint = ViewBindings.findChildViewById(rootView, id);
      if (upgradeHint == null) {
        break missingId;
      }

      return new MeIncludeMainBinding((ConstraintLayout) rootView, aboutEv, aboutEvRightArrow,
          evFeedbackRightArrow, evInviteRightArrow, feedback, invite, parameterSetting,
          parameterSettingRightArrow, parametersLayout, passwordLayout, passwordSettingRightArrow,
          upgradeHint);
    }
    // The id left over from the failed step is turned into its full resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
