/*
 * Binds a header layout whose root RelativeLayout holds an arrow image, a progress bar, a nested
 * icons container and two text views. inflate builds the view tree from the layout and hands it to
 * bind. bind looks up each required child once and keeps the references in final fields, so
 * callers read them without repeating the lookups. bind fails with a NullPointerException naming
 * the first id it cannot find.
 */
package com.melderel.ev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melderel.ev.R;

public final class PullToRefreshBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView description;

  @NonNull
  public final RelativeLayout icons;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout pullToRefreshHead;

  @NonNull
  public final TextView updatedAt;

  private PullToRefreshBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrow,
      @NonNull TextView description, @NonNull RelativeLayout icons,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout pullToRefreshHead,
      @NonNull TextView updatedAt) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.description = description;
    this.icons = icons;
    this.progressBar = progressBar;
    this.pullToRefreshHead = pullToRefreshHead;
    this.updatedAt = updatedAt;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PullToRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PullToRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and adding happens afterwards, so attachToParent
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.pull_to_refresh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PullToRefreshBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // Each lookup sets id before it searches, so after a break id still names the view that was
    // not found. For example, if arrow exists but description does not, the message names
    // description.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.icons;
      RelativeLayout icons = ViewBindings.findChildViewById(rootView, id);
      if (icons == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root itself is used as pullToRefreshHead, so no lookup is made and this field is the
      // same object that getRoot returns. A root that is not a RelativeLayout fails here with a
      // ClassCastException.
      RelativeLayout pullToRefreshHead = (RelativeLayout) rootView;

      id = R.id.updated_at;
      TextView updatedAt = ViewBindings.findChildViewById(rootView, id);
      if (updatedAt == null) {
        break missingId;
      }

      return new PullToRefreshBinding((RelativeLayout) rootView, arrow, description, icons,
          progressBar, pullToRefreshHead, updatedAt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
