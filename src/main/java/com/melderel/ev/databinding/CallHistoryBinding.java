/*
 * Wraps the call_history layout, a RelativeLayout whose only looked-up child is a ComposeView, in
 * typed fields. inflate builds the tree and passes its root to bind, which checks for that one
 * child and throws if it is absent. rootLayout is the root itself, so it matches getRoot.
 */
package com.melderel.ev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melderel.ev.R;

public final class CallHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ComposeView callHistoryCompose;

  @NonNull
  public final RelativeLayout rootLayout;

  private CallHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull ComposeView callHistoryCompose, @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.callHistoryCompose = callHistoryCompose;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.call_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallHistoryBinding bind(@NonNull View rootView) {
    // With just one required child, the check and error are inline rather than in a labeled block
    // with a tracked id.
    ComposeView callHistoryCompose = ViewBindings.findChildViewById(rootView, R.id.call_history_compose);
    if (callHistoryCompose == null) {
      String missingId = rootView.getResources().getResourceName(R.id.call_history_compose);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // No lookup is needed for the root; the cast fails only if the layout's root is not a
    // RelativeLayout.
    RelativeLayout rootLayout = (RelativeLayout) rootView;

    return new CallHistoryBinding((RelativeLayout) rootView, callHistoryCompose, rootLayout);
  }
}
