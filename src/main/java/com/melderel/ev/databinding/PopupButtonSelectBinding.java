/*
 * Gives typed access to the three Button views of the popup_button_select layout under a
 * LinearLayout root. The inflate methods create the tree and pass it to bind, which finds the
 * buttons in a fixed order and either returns the binding or throws naming the first button it
 * could not find. No click handling is set up here; the binding only holds references.
 */
package com.melderel.ev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melderel.ev.R;

public final class PopupButtonSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button commitButton;

  @NonNull
  public final Button descButton;

  private PopupButtonSelectBinding(@NonNull LinearLayout rootView, @NonNull Button cancelButton,
      @NonNull Button commitButton, @NonNull Button descButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.commitButton = commitButton;
    this.descButton = descButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupButtonSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupButtonSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_button_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing view throws only once the root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static PopupButtonSelectBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.commit_button;
      Button commitButton = ViewBindings.findChildViewById(rootView, id);
      if (commitButton == null) {
        break missingId;
      }

      id = R.id.desc_button;
      Button descButton = ViewBindings.findChildViewById(rootView, id);
      if (descButton == null) {
        break missingId;
      }

      // Reached only after all three buttons were found; the root cast requires the layout's top
      // element to be a LinearLayout, or a ClassCastException is thrown here.
      return new PopupButtonSelectBinding((LinearLayout) rootView, cancelButton, commitButton,
          descButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
