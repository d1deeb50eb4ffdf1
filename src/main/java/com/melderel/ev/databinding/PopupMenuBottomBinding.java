package com.melderel.ev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melderel.ev.R;
import com.melderel.ev.widget.button.HexButton;

/**
 * Binding for popup_menu_bottom. All six child fields are required and are set once by bind().
 */
public final class PopupMenuBottomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout background;

  @NonNull
  public final HexButton cancel;

  @NonNull
  public final LinearLayout cancelBtn;

  @NonNull
  public final TextView hint;

  @NonNull
  public final LinearLayout hintInfo;

  @NonNull
  public final ListView titleList;

  private PopupMenuBottomBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout background, @NonNull HexButton cancel,
      @NonNull LinearLayout cancelBtn, @NonNull TextView hint, @NonNull LinearLayout hintInfo,
      @NonNull ListView titleList) {
    this.rootView = rootView;
    this.background = background;
    this.cancel = cancel;
    this.cancelBtn = cancelBtn;
    this.hint = hint;
    this.hintInfo = hintInfo;
    this.titleList = titleList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupMenuBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupMenuBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only, and attaching is handled below so the root is added at
    // most once.
    View root = inflater.inflate(R.layout.popup_menu_bottom, parent, false);
    // Requires a non-null parent when true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupMenuBottomBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order cancel, cancel_btn, hint, hint_info, title_list. The first null
    // stops the rest and is the one reported.
    missingId: {
      // background aliases the root, so it and getRoot() are one RelativeLayout. A wrong root type
      // throws ClassCastException before any ID check.
      RelativeLayout background = (RelativeLayout) rootView;
      id = R.id.cancel;
      // The result is cast to HexButton on assignment. Another view type under this ID throws
      // ClassCastException rather than the missing-view error.
      HexButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      LinearLayout cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.hint_info;
      LinearLayout hintInfo = ViewBindings.findChildViewById(rootView, id);
      if (hintInfo == null) {
        break missingId;
      }

      id = R.id.title_list;
      ListView titleList = ViewBindings.findChildViewById(rootView, id);
      if (titleList == null) {
        break missingId;
      }

      return new PopupMenuBottomBinding((RelativeLayout) rootView, background, cancel, cancelBtn,
          hint, hintInfo, titleList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
