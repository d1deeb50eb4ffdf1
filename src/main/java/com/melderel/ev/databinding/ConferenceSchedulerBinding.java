/*
 * Wraps the conference_scheduler layout, which exposes no child views, so binding only checks the
 * root and casts it to LinearLayout. Both inflate overloads end in bind, and getRoot returns that
 * same root view.
 */
package com.melderel.ev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melderel.ev.R;

public final class ConferenceSchedulerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ConferenceSchedulerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConferenceSchedulerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConferenceSchedulerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.conference_scheduler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConferenceSchedulerBinding bind(@NonNull View rootView) {
    // Without this check the cast would accept null and produce a binding whose getRoot returns
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ConferenceSchedulerBinding((LinearLayout) rootView);
  }
}
