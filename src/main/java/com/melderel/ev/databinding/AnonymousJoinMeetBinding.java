/*
 * Wraps the anonymous_join_meet layout, a RelativeLayout with three ExTextEdit inputs, a settings
 * ImageView, a LinearLayout anonymousTologin, a MaterialButton and a title TextView, in typed
 * fields. An included sub-layout is held as a nested LoginSetserverBinding rather than a plain
 * view. bind walks the children in a fixed order and throws naming the first id it cannot find.
 * rootLayout and the root returned by getRoot are the same RelativeLayout.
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
import com.melderel.ev.components.textfield.ExTextEdit;
import com.google.android.material.button.MaterialButton;

public final class AnonymousJoinMeetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ExTextEdit anonymousJoinmeetPwd;

  @NonNull
  public final ExTextEdit anonymousNumber;

  @NonNull
  public final ImageView anonymousSetting;

  @NonNull
  public final ExTextEdit anonymousShowName;

  @NonNull
  public final LinearLayout anonymousTologin;

  @NonNull
  public final MaterialButton btnAnonymousJoinmeet;

  /**
   * Nested binding built by LoginSetserverBinding.bind on the view with id include_setserver.
   */
  @NonNull
  public final LoginSetserverBinding includeSetserver;

  /**
   * Same object as rootView; the root itself fills this field rather than a child lookup.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView titleMoblieAccount;

  private AnonymousJoinMeetBinding(@NonNull RelativeLayout rootView,
      @NonNull ExTextEdit anonymousJoinmeetPwd, @NonNull ExTextEdit anonymousNumber,
      @NonNull ImageView anonymousSetting, @NonNull ExTextEdit anonymousShowName,
      @NonNull LinearLayout anonymousTologin, @NonNull MaterialButton btnAnonymousJoinmeet,
      @NonNull LoginSetserverBinding includeSetserver, @NonNull RelativeLayout rootLayout,
      @NonNull TextView titleMoblieAccount) {
    this.rootView = rootView;
    this.anonymousJoinmeetPwd = anonymousJoinmeetPwd;
    this.anonymousNumber = anonymousNumber;
    this.anonymousSetting = anonymousSetting;
    this.anonymousShowName = anonymousShowName;
    this.anonymousTologin = anonymousTologin;
    this.btnAnonymousJoinmeet = btnAnonymousJoinmeet;
    this.includeSetserver = includeSetserver;
    this.rootLayout = rootLayout;
    this.titleMoblieAccount = titleMoblieAccount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnonymousJoinMeetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnonymousJoinMeetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only reads parent for layout params here; the view is added below when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.anonymous_join_meet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnonymousJoinMeetBinding bind(@NonNull View rootView) {
    // Tracks the id of the view being looked up so a missing one can be reported.
    int id;
    // Every break below leaves id set to the view that was missing, which the code after the block
    // turns into a resource name for the message.
    missingId: {
      id = R.id.anonymousJoinmeetPwd;
      ExTextEdit anonymousJoinmeetPwd = ViewBindings.findChildViewById(rootView, id);
      if (anonymousJoinmeetPwd == null) {
        break missingId;
      }

      id = R.id.anonymousNumber;
      ExTextEdit anonymousNumber = ViewBindings.findChildViewById(rootView, id);
      if (anonymousNumber == null) {
        break missingId;
      }

      id = R.id.anonymous_setting;
      ImageView anonymousSetting = ViewBindings.findChildViewById(rootView, id);
      if (anonymousSetting == null) {
        break missingId;
      }

      id = R.id.anonymousShowName;
      ExTextEdit anonymousShowName = ViewBindings.findChildViewById(rootView, id);
      if (anonymousShowName == null) {
        break missingId;
      }

      id = R.id.anonymous_tologin;
      LinearLayout anonymousTologin = ViewBindings.findChildViewById(rootView, id);
      if (anonymousTologin == null) {
        break missingId;
      }

      id = R.id.btn_anonymous_joinmeet;
      MaterialButton btnAnonymousJoinmeet = ViewBindings.findChildViewById(rootView, id);
      if (btnAnonymousJoinmeet == null) {
        break missingId;
      }

      id = R.id.include_setserver;
      // Looked up as a plain View, so only its presence is checked before the nested bind.
      View includeSetserver = ViewBindings.findChildViewById(rootView, id);
      if (includeSetserver == null) {
        break missingId;
      }
      // Runs the included layout's own bind on that subtree; anything it throws propagates out of
      // this method.
      LoginSetserverBinding binding_includeSetserver = LoginSetserverBinding.bind(includeSetserver);

      // Needs no lookup and so takes no id; the cast fails only if the root is not a
      // RelativeLayout.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      // title_moblieAccount is checked after the nested bind, so a layout missing it has already
      // bound include_setserver before failing.
      id = R.id.title_moblieAccount;
      TextView titleMoblieAccount = ViewBindings.findChildViewById(rootView, id);
      if (titleMoblieAccount == null) {
        break missingId;
      }

      return new AnonymousJoinMeetBinding((RelativeLayout) rootView, anonymousJoinmeetPwd,
          anonymousNumber, anonymousSetting, anonymousShowName, anonymousTologin,
          btnAnonymousJoinmeet, binding_includeSetserver, rootLayout, titleMoblieAccount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
