/*
 * Binds the wheel_text_item layout: number and unit TextViews inside a LinearLayout root that is
 * also exposed as text. bind looks up number and then unit, and throws a NullPointerException
 * naming the first one absent. Callers then reach both text views and the root through final
 * fields.
 */
package com.melderel.ev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melderel.ev.R;

public final class WheelTextItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView number;

  @NonNull
  public final LinearLayout text;

  @NonNull
  public final TextView unit;

  private WheelTextItemBinding(@NonNull LinearLayout rootView, @NonNull TextView number,
      @NonNull LinearLayout text, @NonNull TextView unit) {
    this.rootView = rootView;
    this.number = number;
    this.text = text;
    this.unit = unit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WheelTextItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WheelTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only, and attachment is done by addView below. That
    // call needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.wheel_text_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WheelTextItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      // text is the root cast again, the same object getRoot() returns, so it needs no id check. A
      // root of another type throws ClassCastException here.
      LinearLayout text = (LinearLayout) rootView;

      id = R.id.unit;
      TextView unit = ViewBindings.findChildViewById(rootView, id);
      if (unit == null) {
        break missingId;
      }

      return new WheelTextItemBinding((LinearLayout) rootView, number, text, unit);
    }
    // id still holds the lookup that failed, either number or unit, and is turned into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
