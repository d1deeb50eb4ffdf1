/*
 * Wraps the bg_property layout, a LinearLayout holding black, upload and white groups, each with a
 * LinearLayout button, an ImageView and a TextView, in typed fields. inflate builds the tree and
 * passes its root to bind, which looks up all nine children in group order and throws naming the
 * first id not found. bgPropertyView is the root itself, so it and getRoot return the same
 * LinearLayout.
 */
package com.melderel.ev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melderel.ev.R;

public final class BgPropertyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind fills it with the root cast rather than a child lookup.
   */
  @NonNull
  public final LinearLayout bgPropertyView;

  @NonNull
  public final LinearLayout blackButton;

  @NonNull
  public final ImageView blackSetting;

  @NonNull
  public final TextView blackTv;

  @NonNull
  public final LinearLayout uploadButton;

  @NonNull
  public final ImageView uploadSetting;

  @NonNull
  public final TextView uploadTv;

  @NonNull
  public final LinearLayout whiteButton;

  @NonNull
  public final ImageView whiteSetting;

  @NonNull
  public final TextView whiteTv;

  private BgPropertyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bgPropertyView,
      @NonNull LinearLayout blackButton, @NonNull ImageView blackSetting, @NonNull TextView blackTv,
      @NonNull LinearLayout uploadButton, @NonNull ImageView uploadSetting,
      @NonNull TextView uploadTv, @NonNull LinearLayout whiteButton,
      @NonNull ImageView whiteSetting, @NonNull TextView whiteTv) {
    this.rootView = rootView;
    this.bgPropertyView = bgPropertyView;
    this.blackButton = blackButton;
    this.blackSetting = blackSetting;
    this.blackTv = blackTv;
    this.uploadButton = uploadButton;
    this.uploadSetting = uploadSetting;
    this.uploadTv = uploadTv;
    this.whiteButton = whiteButton;
    this.whiteSetting = whiteSetting;
    this.whiteTv = whiteTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BgPropertyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BgPropertyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent although the inflater does not attach; the view is added
    // below only on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.bg_property, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BgPropertyBinding bind(@NonNull View rootView) {
    // Tracks the id of the view being looked up so a missing one can be reported.
    int id;
    // Any break below lands on the error path with id set to the absent view's id.
    missingId: {
      // Taken before any id is set, so this step cannot report a missing view; a root of another
      // type throws ClassCastException instead.
      LinearLayout bgPropertyView = (LinearLayout) rootView;

      // Lookups run black, then upload, then white, each as button, setting, text; the first null
      // ends the walk.
      id = R.id.black_button;
      LinearLayout blackButton = ViewBindings.findChildViewById(rootView, id);
      if (blackButton == null) {
        break missingId;
      }

      id = R.id.black_setting;
      ImageView blackSetting = ViewBindings.findChildViewById(rootView, id);
      if (blackSetting == null) {
        break missingId;
      }

      id = R.id.black_tv;
      TextView blackTv = ViewBindings.findChildViewById(rootView, id);
      if (blackTv == null) {
        break missingId;
      }

      id = R.id.upload_button;
      LinearLayout uploadButton = ViewBindings.findChildViewById(rootView, id);
      if (uploadButton == null) {
        break missingId;
      }

      id = R.id.upload_setting;
      ImageView uploadSetting = ViewBindings.findChildViewById(rootView, id);
      if (uploadSetting == null) {
        break missingId;
      }

      id = R.id.upload_tv;
      TextView uploadTv = ViewBindings.findChildViewById(rootView, id);
      if (uploadTv == null) {
        break missingId;
      }

      id = R.id.white_button;
      LinearLayout whiteButton = ViewBindings.findChildViewById(rootView, id);
      if (whiteButton == null) {
        break missingId;
      }

      id = R.id.white_setting;
      ImageView whiteSetting = ViewBindings.findChildViewById(rootView, id);
      if (whiteSetting == null) {
        break missingId;
      }

      id = R.id.white_tv;
      TextView whiteTv = ViewBindings.findChildViewById(rootView, id);
      if (whiteTv == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as bgPropertyView, so the constructor
      // sets both fields to it.
      return new BgPropertyBinding((LinearLayout) rootView, bgPropertyView, blackButton,
          blackSetting, blackTv, uploadButton, uploadSetting, uploadTv, whiteButton, whiteSetting,
          whiteTv);
    }
    // Example: if only white_tv is gone, the eight earlier lookups succeed and id still holds
    // R.id.white_tv when its name is fetched here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
