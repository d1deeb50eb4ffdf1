/*
 * Wraps a layout whose root is a ConstraintLayout with no other referenced views, so the binding
 * holds only that root. Both inflate overloads end in bind, and callers that already have the
 * inflated view can call bind directly.
 */
package com.melderel.ev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melderel.ev.R;

public final class PublicItemDivider80Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private PublicItemDivider80Binding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicItemDivider80Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicItemDivider80Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching is a separate addView call, so
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.public_item_divider_80, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicItemDivider80Binding bind(@NonNull View rootView) {
    // The annotation does not stop a Java caller from passing null, so this check makes the
    // failure name the argument instead of surfacing later from the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PublicItemDivider80Binding((ConstraintLayout) rootView);
  }
}
