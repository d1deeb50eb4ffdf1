/*
 * Binds the conference_pwd_view layout, a LinearLayout with an ImageView and a TextView. inflate
 * creates and optionally attaches the tree, and bind finds both views by id, failing if either is
 * missing.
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

public final class ConferencePwdViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPwdLabel;

  @NonNull
  public final TextView tvPwdLabel;

  private ConferencePwdViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPwdLabel,
      @NonNull TextView tvPwdLabel) {
    this.rootView = rootView;
    this.ivPwdLabel = ivPwdLabel;
    this.tvPwdLabel = tvPwdLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConferencePwdViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConferencePwdViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, so parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.conference_pwd_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConferencePwdViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The image view is looked up first, so if both views are absent the message names
      // iv_pwd_label.
      id = R.id.iv_pwd_label;
      ImageView ivPwdLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivPwdLabel == null) {
        break missingId;
      }

      id = R.id.tv_pwd_label;
      TextView tvPwdLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPwdLabel == null) {
        break missingId;
      }

      // Casting after both lookups means a root that is not a LinearLayout throws
      // ClassCastException only when both views exist.
      return new ConferencePwdViewBinding((LinearLayout) rootView, ivPwdLabel, tvPwdLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
