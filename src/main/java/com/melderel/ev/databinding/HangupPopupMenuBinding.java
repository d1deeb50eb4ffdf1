/*
 * Binds a popup menu layout: a RelativeLayout root, also exposed as background, holding a title
 * ListView. bind derives background from the root and finds only title_list by id, throwing with
 * its name if it is absent.
 */
package com.melderel.ev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melderel.ev.R;

public final class HangupPopupMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout background;

  @NonNull
  public final ListView titleList;

  private HangupPopupMenuBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout background, @NonNull ListView titleList) {
    this.rootView = rootView;
    this.background = background;
    this.titleList = titleList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HangupPopupMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HangupPopupMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hangup_popup_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HangupPopupMenuBinding bind(@NonNull View rootView) {
    // background is the root cast, not a child lookup, and this cast runs before any id check, so
    // a root of another type throws ClassCastException here.
    RelativeLayout background = (RelativeLayout) rootView;

    int id;
    // Only one child is checked, so id can only ever hold R.id.title_list when the exception below
    // is built.
    missingId: {
      id = R.id.title_list;
      ListView titleList = ViewBindings.findChildViewById(rootView, id);
      if (titleList == null) {
        break missingId;
      }

      // rootView and background are the same object, passed in twice.
      return new HangupPopupMenuBinding((RelativeLayout) rootView, background, titleList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
