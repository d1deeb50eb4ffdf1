/*
 * Binds the callspeed_layout resource: it keeps the LinearLayout root and six of its child views
 * as typed, non-null fields. Callers use an inflate overload, which builds the tree and hands it
 * to bind, or call bind directly on a tree they already have. bind resolves every required ID
 * before the private constructor runs, so a binding that is returned never holds a null view.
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

public final class CallspeedLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final LinearLayout backIcon;

  @NonNull
  public final RelativeLayout rowWifi;

  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final TextView tvCallSpeed;

  @NonNull
  public final TextView wifiCallrate;

  /**
   * The constructor is private, so bind is the only way to create an instance, and it calls this
   * only after all six lookups have succeeded.
   */
  private CallspeedLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView backBtn,
      @NonNull LinearLayout backIcon, @NonNull RelativeLayout rowWifi,
      @NonNull RelativeLayout title, @NonNull TextView tvCallSpeed,
      @NonNull TextView wifiCallrate) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.backIcon = backIcon;
    this.rowWifi = rowWifi;
    this.title = title;
    this.tvCallSpeed = tvCallSpeed;
    this.wifiCallrate = wifiCallrate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallspeedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the inflated root gets no layout params from a parent and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallspeedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when a parent is given. The inflater still uses parent to
    // build layout params but returns the layout's own root, and attaching happens separately
    // below.
    View root = inflater.inflate(R.layout.callspeed_layout, parent, false);
    if (attachToParent) {
      // This runs only when attachToParent is true, and in that case parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallspeedLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before the search, so a break leaves id naming the first view
    // that is missing. If both row_wifi and title are absent, the error names row_wifi because it
    // is checked first.
    missingId: {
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

      id = R.id.row_wifi;
      RelativeLayout rowWifi = ViewBindings.findChildViewById(rootView, id);
      if (rowWifi == null) {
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

      id = R.id.wifi_callrate;
      TextView wifiCallrate = ViewBindings.findChildViewById(rootView, id);
      if (wifiCallrate == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root of the tree is not a LinearLayout.
      return new CallspeedLayoutBinding((LinearLayout) rootView, backBtn, backIcon, rowWifi, title,
          tvCallSpeed, wifiCallrate);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so the message shows
    // a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
