/*
 * Binds the dial-in notification layout: an avatar image, a hint text and a reject button inside a
 * LinearLayout root. Both inflate overloads delegate to bind, which looks the three children up in
 * field order, takes the root itself as the background field, and throws a NullPointerException
 * naming the first absent id.
 */
package com.melderel.ev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melderel.ev.R;
import com.melderel.ev.utils.MLRoundedImageView;

public final class DialinNotifyActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MLRoundedImageView avatar;

  /**
   * Same object as rootView and the value getRoot returns, not a separate child view.
   */
  @NonNull
  public final LinearLayout background;

  @NonNull
  public final TextView hint;

  @NonNull
  public final Button reject;

  private DialinNotifyActivityBinding(@NonNull LinearLayout rootView,
      @NonNull MLRoundedImageView avatar, @NonNull LinearLayout background, @NonNull TextView hint,
      @NonNull Button reject) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.background = background;
    this.hint = hint;
    this.reject = reject;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialinNotifyActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialinNotifyActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the root layout parameters from the parent while
    // keeping the returned view the layout root; a true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.dialin_notify_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialinNotifyActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.avatar;
      MLRoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // The root is cast instead of searched because the child lookup never returns the root; this
      // cast sits between the avatar and hint lookups, so a root of the wrong type fails before
      // hint and reject are checked.
      LinearLayout background = (LinearLayout) rootView;

      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.reject;
      Button reject = ViewBindings.findChildViewById(rootView, id);
      if (reject == null) {
        break missingId;
      }

      return new DialinNotifyActivityBinding((LinearLayout) rootView, avatar, background, hint,
          reject);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
