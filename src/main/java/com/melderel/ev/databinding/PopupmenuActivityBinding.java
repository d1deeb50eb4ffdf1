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

/**
 * Binding for popupmenu_activity. The hint and the three buttons are required children.
 */
public final class PopupmenuActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout background;

  @NonNull
  public final TextView hint;

  @NonNull
  public final Button menutiem0;

  @NonNull
  public final Button menutiem1;

  @NonNull
  public final Button menutiemx;

  private PopupmenuActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout background, @NonNull TextView hint, @NonNull Button menutiem0,
      @NonNull Button menutiem1, @NonNull Button menutiemx) {
    this.rootView = rootView;
    this.background = background;
    this.hint = hint;
    this.menutiem0 = menutiem0;
    this.menutiem1 = menutiem1;
    this.menutiemx = menutiemx;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupmenuActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupmenuActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params, and attaching is done separately so the root is never
    // added twice.
    View root = inflater.inflate(R.layout.popupmenu_activity, parent, false);
    // When true, parent must be non-null, otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupmenuActivityBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run hint, menutiem0, menutiem1, menutiemx. The first null stops the rest and is the
    // one named in the error.
    missingId: {
      // background aliases the root, so background and getRoot() return the same LinearLayout. A
      // root of another type throws ClassCastException before any lookup.
      LinearLayout background = (LinearLayout) rootView;
      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.menutiem0;
      Button menutiem0 = ViewBindings.findChildViewById(rootView, id);
      if (menutiem0 == null) {
        break missingId;
      }

      id = R.id.menutiem1;
      Button menutiem1 = ViewBindings.findChildViewById(rootView, id);
      if (menutiem1 == null) {
        break missingId;
      }

      id = R.id.menutiemx;
      Button menutiemx = ViewBindings.findChildViewById(rootView, id);
      if (menutiemx == null) {
        break missingId;
      }

      return new PopupmenuActivityBinding((LinearLayout) rootView, background, hint, menutiem0,
          menutiem1, menutiemx);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
