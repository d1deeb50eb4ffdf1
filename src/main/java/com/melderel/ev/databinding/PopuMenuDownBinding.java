/*
 * Gives typed access to the views of the popu_menu_down layout: a ListView and a MyPopWindowLayout
 * below a LinearLayout root. The inflate methods build the tree and hand it to bind, which finds
 * both children by ID and either returns the binding or throws with the name of the first missing
 * one.
 */
package com.melderel.ev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melderel.ev.R;
import com.melderel.ev.widget.MyPopWindowLayout;

public final class PopuMenuDownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView itemList;

  /**
   * Found by ID below the root, so it is a child or deeper descendant and never the root object
   * itself.
   */
  @NonNull
  public final MyPopWindowLayout linear;

  private PopuMenuDownBinding(@NonNull LinearLayout rootView, @NonNull ListView itemList,
      @NonNull MyPopWindowLayout linear) {
    this.rootView = rootView;
    this.itemList = itemList;
    this.linear = linear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopuMenuDownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopuMenuDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popu_menu_down, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopuMenuDownBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.item_list;
      ListView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = R.id.linear;
      MyPopWindowLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type makes this cast throw a
      // ClassCastException instead of the missing-view error.
      return new PopuMenuDownBinding((LinearLayout) rootView, itemList, linear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
