/*
 * Binds the warning3gtoast layout: an image, the warning3gtv text view and the LinearLayout root,
 * which is exposed again as toastLayoutRoot. bind checks image first, then warning3gtv, and throws
 * a NullPointerException naming the first one absent. Because toastLayoutRoot is taken from the
 * root, it and getRoot() always refer to the same view.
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

public final class Warning3gtoastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout toastLayoutRoot;

  @NonNull
  public final TextView warning3gtv;

  private Warning3gtoastBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull LinearLayout toastLayoutRoot, @NonNull TextView warning3gtv) {
    this.rootView = rootView;
    this.image = image;
    this.toastLayoutRoot = toastLayoutRoot;
    this.warning3gtv = warning3gtv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Warning3gtoastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Warning3gtoastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachment off so the parent only contributes layout parameters. The addView
    // call below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.warning3gtoast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Warning3gtoastBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before each lookup so the exception after a break names the view that was
      // not found.
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // toastLayoutRoot is the root itself. Assigning it leaves id unchanged, so it is never
      // reported missing, but a root that is not a LinearLayout throws ClassCastException.
      LinearLayout toastLayoutRoot = (LinearLayout) rootView;

      id = R.id.warning3gtv;
      TextView warning3gtv = ViewBindings.findChildViewById(rootView, id);
      if (warning3gtv == null) {
        break missingId;
      }

      return new Warning3gtoastBinding((LinearLayout) rootView, image, toastLayoutRoot,
          warning3gtv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
