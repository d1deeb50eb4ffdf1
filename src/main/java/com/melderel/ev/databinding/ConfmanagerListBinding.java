/*
 * Wraps the confmanager_list layout so callers get typed references to its close icon, no-network
 * panel, progress bar and progress layout, reload button and WebView. Both inflate overloads build
 * the view tree and pass it to bind. bind looks up each required child by id and only then
 * constructs the immutable holder. A missing child stops binding with a NullPointerException
 * naming that id.
 */
package com.melderel.ev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melderel.ev.R;
import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;

public final class ConfmanagerListBinding implements ViewBinding {
  /**
   * Root of the inflated tree, handed back by getRoot; bind casts the given view to
   * RelativeLayout, so a root of another type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView confmanagerCloseWindow;

  @NonNull
  public final LinearLayout confmanagerNoNetwork;

  @NonNull
  public final CircleProgressBar confmanagerProgressBar;

  @NonNull
  public final LinearLayout confmanagerProgressLayout;

  @NonNull
  public final Button confmanagerReload;

  @NonNull
  public final WebView confmanagerWeb;

  /**
   * Private so instances only come from bind, after every child has been found non-null.
   */
  private ConfmanagerListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView confmanagerCloseWindow, @NonNull LinearLayout confmanagerNoNetwork,
      @NonNull CircleProgressBar confmanagerProgressBar,
      @NonNull LinearLayout confmanagerProgressLayout, @NonNull Button confmanagerReload,
      @NonNull WebView confmanagerWeb) {
    this.rootView = rootView;
    this.confmanagerCloseWindow = confmanagerCloseWindow;
    this.confmanagerNoNetwork = confmanagerNoNetwork;
    this.confmanagerProgressBar = confmanagerProgressBar;
    this.confmanagerProgressLayout = confmanagerProgressLayout;
    this.confmanagerReload = confmanagerReload;
    this.confmanagerWeb = confmanagerWeb;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfmanagerListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root's layout_ attributes are not turned into
    // layout params until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfmanagerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent but never lets the inflater attach, so parent only supplies layout
    // params and the inflater returns the layout root itself; attaching is done by hand below,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.confmanager_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfmanagerListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first miss, so if both the close icon and the
      // WebView are absent the exception names confmanager_close_window.
      id = R.id.confmanager_close_window;
      ImageView confmanagerCloseWindow = ViewBindings.findChildViewById(rootView, id);
      if (confmanagerCloseWindow == null) {
        break missingId;
      }

      id = R.id.confmanager_no_network;
      LinearLayout confmanagerNoNetwork = ViewBindings.findChildViewById(rootView, id);
      if (confmanagerNoNetwork == null) {
        break missingId;
      }

      id = R.id.confmanager_progressBar;
      CircleProgressBar confmanagerProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (confmanagerProgressBar == null) {
        break missingId;
      }

      id = R.id.confmanager_progress_layout;
      LinearLayout confmanagerProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (confmanagerProgressLayout == null) {
        break missingId;
      }

      id = R.id.confmanager_reload;
      Button confmanagerReload = ViewBindings.findChildViewById(rootView, id);
      if (confmanagerReload == null) {
        break missingId;
      }

      id = R.id.confmanager_web;
      WebView confmanagerWeb = ViewBindings.findChildViewById(rootView, id);
      if (confmanagerWeb == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded.
      return new ConfmanagerListBinding((RelativeLayout) rootView, confmanagerCloseWindow,
          confmanagerNoNetwork, confmanagerProgressBar, confmanagerProgressLayout,
          confmanagerReload, confmanagerWeb);
    }
    // id still holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
