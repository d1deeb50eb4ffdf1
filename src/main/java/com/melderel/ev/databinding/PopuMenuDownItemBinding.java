/*
 * Gives typed access to the popu_menu_down_item layout, which holds a single TextView below a
 * LinearLayout root. inflate builds the tree and passes it to bind, which returns the binding or
 * throws if the TextView is absent.
 */
package com.melderel.ev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melderel.ev.R;

public final class PopuMenuDownItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView popupItem;

  private PopuMenuDownItemBinding(@NonNull LinearLayout rootView, @NonNull TextView popupItem) {
    this.rootView = rootView;
    this.popupItem = popupItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopuMenuDownItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopuMenuDownItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popu_menu_down_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopuMenuDownItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // With only one lookup, popup_item is the only name the error message below can ever report;
      // a root that is not a LinearLayout instead fails with a ClassCastException at the cast.
      id = R.id.popup_item;
      TextView popupItem = ViewBindings.findChildViewById(rootView, id);
      if (popupItem == null) {
        break missingId;
      }

      return new PopuMenuDownItemBinding((LinearLayout) rootView, popupItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
