/*
 * Gives typed access to five child views of the activity_delay_type layout and to its LinearLayout
 * root. inflate builds the layout and passes the root to bind. bind looks up delay_icon,
 * delay_low, delay_normal, type_low and type_normal in that order. It constructs the object only
 * if all five exist; otherwise it throws, naming the first one missing.
 */
package com.melderel.ev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melderel.ev.R;

public final class ActivityDelayTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout delayIcon;

  @NonNull
  public final RelativeLayout delayLow;

  @NonNull
  public final RelativeLayout delayNormal;

  @NonNull
  public final TextView typeLow;

  @NonNull
  public final TextView typeNormal;

  private ActivityDelayTypeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout delayIcon,
      @NonNull RelativeLayout delayLow, @NonNull RelativeLayout delayNormal,
      @NonNull TextView typeLow, @NonNull TextView typeNormal) {
    this.rootView = rootView;
    this.delayIcon = delayIcon;
    this.delayLow = delayLow;
    this.delayNormal = delayNormal;
    this.typeLow = typeLow;
    this.typeNormal = typeNormal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDelayTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDelayTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, then added by addView when requested, so bind always gets
    // the layout's own root.
    View root = inflater.inflate(R.layout.activity_delay_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDelayTypeBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block to the exception below, and id keeps the failing
    // value.
    missingId: {
      id = R.id.delay_icon;
      LinearLayout delayIcon = ViewBindings.findChildViewById(rootView, id);
      if (delayIcon == null) {
        break missingId;
      }

      // Example: if delay_low is absent, the break happens here, delay_normal and the rest are
      // never searched, and the message names delay_low.
      id = R.id.delay_low;
      RelativeLayout delayLow = ViewBindings.findChildViewById(rootView, id);
      if (delayLow == null) {
        break missingId;
      }

      id = R.id.delay_normal;
      RelativeLayout delayNormal = ViewBindings.findChildViewById(rootView, id);
      if (delayNormal == null) {
        break missingId;
      }

      id = R.id.type_low;
      TextView typeLow = ViewBindings.findChildViewById(rootView, id);
      if (typeLow == null) {
        break missingId;
      }

      id = R.id.type_normal;
      TextView typeNormal = ViewBindings.findChildViewById(rootView, id);
      if (typeNormal == null) {
        break missingId;
      }

      // The cast to LinearLayout requires the layout's root to be one; otherwise
      // ClassCastException is thrown instead of the missing-view error.
      return new ActivityDelayTypeBinding((LinearLayout) rootView, delayIcon, delayLow,
          delayNormal, typeLow, typeNormal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
