/*
 * Binds five required child views of the voicelink_scan_list_layout layout to public final fields
 * under a LinearLayout root. Both inflate overloads pass the inflated root to bind. bind looks the
 * children up in a fixed order, back_btn, back_icon, title, voicelink_list and then
 * voicelink_scan_textview, and stops at the first absent one. Only that first absent view is
 * reported. None of the five is the root, so every field comes from its own lookup.
 */
package com.melderel.ev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melderel.ev.R;

public final class VoicelinkScanListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final LinearLayout backIcon;

  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final ListView voicelinkList;

  @NonNull
  public final TextView voicelinkScanTextview;

  private VoicelinkScanListLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backBtn, @NonNull LinearLayout backIcon, @NonNull RelativeLayout title,
      @NonNull ListView voicelinkList, @NonNull TextView voicelinkScanTextview) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.backIcon = backIcon;
    this.title = title;
    this.voicelinkList = voicelinkList;
    this.voicelinkScanTextview = voicelinkScanTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoicelinkScanListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoicelinkScanListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters, and attachment is left to addView below. That
    // call needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.voicelink_scan_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoicelinkScanListLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id tracks the view being looked up, so after a break it holds the first missing one. For
      // example, if back_icon and title are both absent, the message names back_icon and title is
      // never checked.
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

      id = R.id.title;
      RelativeLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.voicelink_list;
      ListView voicelinkList = ViewBindings.findChildViewById(rootView, id);
      if (voicelinkList == null) {
        break missingId;
      }

      id = R.id.voicelink_scan_textview;
      TextView voicelinkScanTextview = ViewBindings.findChildViewById(rootView, id);
      if (voicelinkScanTextview == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root that is not a LinearLayout throws
      // ClassCastException here, not the missing-view exception.
      return new VoicelinkScanListLayoutBinding((LinearLayout) rootView, backBtn, backIcon, title,
          voicelinkList, voicelinkScanTextview);
    }
    // Builds the message from the resource name of the id left by the last lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
