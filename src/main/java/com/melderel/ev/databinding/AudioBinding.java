/*
 * Wraps the audio layout, whose root is a ScrollView with no child views bound, so the binding
 * holds only that root. inflate creates the tree and passes it to bind, which just checks for null
 * and casts.
 */
package com.melderel.ev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melderel.ev.R;

public final class AudioBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  private AudioBinding(@NonNull ScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioBinding bind(@NonNull View rootView) {
    // A null root fails with a NullPointerException whose message is just the parameter name, and
    // a root of another type fails the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new AudioBinding((ScrollView) rootView);
  }
}
