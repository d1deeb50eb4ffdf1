/*
 * Wraps the view tree of R.layout.gallatra in typed, non-null fields. Either inflate method
 * inflates the layout and hands its root to bind. Bind looks up each required view by id in a
 * fixed order and wraps the include1 subtree in its own SipNumberKeyboardBinding. It then passes
 * everything to the private constructor. Callers read the public fields and reach the top-level
 * RelativeLayout through getRoot; the fields never change after construction.
 */
package com.melderel.ev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melderel.ev.R;

/**
 * Holds the views of R.layout.gallatra. Once bind returns, every field is set, because bind throws
 * on the first view it cannot find.
 */
public final class GallatraBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView conference;

  @NonNull
  public final TextView contact;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final TextView dialing;

  @NonNull
  public final RelativeLayout divider;

  /**
   * Holds a binding object rather than a raw view; bind builds it by calling
   * SipNumberKeyboardBinding.bind on the view found under R.id.include1.
   */
  @NonNull
  public final SipNumberKeyboardBinding include1;

  @NonNull
  public final TextView me;

  @NonNull
  public final TextView registerStatus;

  @NonNull
  public final LinearLayout tabsRow;

  @NonNull
  public final ImageView upgradeHint;

  /**
   * Private, so bind is the only way to get an instance, which keeps the non-null field
   * annotations true.
   */
  private GallatraBinding(@NonNull RelativeLayout rootView, @NonNull TextView conference,
      @NonNull TextView contact, @NonNull FrameLayout content, @NonNull TextView dialing,
      @NonNull RelativeLayout divider, @NonNull SipNumberKeyboardBinding include1,
      @NonNull TextView me, @NonNull TextView registerStatus, @NonNull LinearLayout tabsRow,
      @NonNull ImageView upgradeHint) {
    this.rootView = rootView;
    this.conference = conference;
    this.contact = contact;
    this.content = content;
    this.dialing = dialing;
    this.divider = divider;
    this.include1 = include1;
    this.me = me;
    this.registerStatus = registerStatus;
    this.tabsRow = tabsRow;
    this.upgradeHint = upgradeHint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GallatraBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GallatraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and attaches by hand below, so the parent only supplies layout params during
    // inflation; with attachToParent true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.gallatra, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GallatraBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it names exactly the view that was missing.
    int id;
    missingId: {
      id = R.id.conference;
      // findChildViewById is generic, so the result is cast to TextView on assignment; a view of
      // another class under this id throws ClassCastException instead of breaking out.
      TextView conference = ViewBindings.findChildViewById(rootView, id);
      if (conference == null) {
        break missingId;
      }

      id = R.id.contact;
      TextView contact = ViewBindings.findChildViewById(rootView, id);
      if (contact == null) {
        break missingId;
      }

      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.dialing;
      TextView dialing = ViewBindings.findChildViewById(rootView, id);
      if (dialing == null) {
        break missingId;
      }

      id = R.id.divider;
      RelativeLayout divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.include1;
      View include1 = ViewBindings.findChildViewById(rootView, id);
      if (include1 == null) {
        break missingId;
      }
      // A view missing inside the included layout is reported by this nested bind, which throws
      // before the remaining outer ids are checked.
      SipNumberKeyboardBinding binding_include1 = SipNumberKeyboardBinding.bind(include1);

      id = R.id.me;
      TextView me = ViewBindings.findChildViewById(rootView, id);
      if (me == null) {
        break missingId;
      }

      id = R.id.register_status;
      TextView registerStatus = ViewBindings.findChildViewById(rootView, id);
      if (registerStatus == null) {
        break missingId;
      }

      id = R.id.tabs_row;
      LinearLayout tabsRow = ViewBindings.findChildViewById(rootView, id);
      if (tabsRow == null) {
        break missingId;
      }

      id = R.id.upgrade_hint;
      ImageView upgradeHint = ViewBindings.findChildViewById(rootView, id);
      if (upgradeHint == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of gallatra is not a RelativeLayout.
      return new GallatraBinding((RelativeLayout) rootView, conference, contact, content, dialing,
          divider, binding_include1, me, registerStatus, tabsRow, upgradeHint);
    }
    // Reached only through a break. If contact is absent, id is R.id.contact and the message ends
    // in id/contact; since checks run in order, only the first missing view is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
