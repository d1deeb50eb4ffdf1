package com.melderel.ev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melderel.ev.R;
import com.melderel.ev.widget.button.HexButton;

/**
 * Binding for popup_menu_bottom_share. The included share page is exposed as its own nested
 * binding, not as a plain View.
 */
public final class PopupMenuBottomShareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout background;

  @NonNull
  public final HexButton cancel;

  @NonNull
  public final LinearLayout cancelBtn;

  @NonNull
  public final MyMeetingShareLBinding includePageShare;

  private PopupMenuBottomShareBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout background, @NonNull HexButton cancel,
      @NonNull LinearLayout cancelBtn, @NonNull MyMeetingShareLBinding includePageShare) {
    this.rootView = rootView;
    this.background = background;
    this.cancel = cancel;
    this.cancelBtn = cancelBtn;
    this.includePageShare = includePageShare;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupMenuBottomShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupMenuBottomShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent shapes the layout params only; attaching is done in the next step.
    View root = inflater.inflate(R.layout.popup_menu_bottom_share, parent, false);
    // A true flag needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupMenuBottomShareBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // background is the root itself, so it and getRoot() are the same object. A wrong root type
      // throws ClassCastException first.
      RelativeLayout background = (RelativeLayout) rootView;
      id = R.id.cancel;
      HexButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      LinearLayout cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.include_page_share;
      // The include is located as a plain View first, so its own ID goes through the missing-ID
      // check before its contents are bound.
      View includePageShare = ViewBindings.findChildViewById(rootView, id);
      if (includePageShare == null) {
        break missingId;
      }
      // A failure inside the nested bind propagates from this call and is not reported through the
      // missing-ID message below.
      MyMeetingShareLBinding binding_includePageShare = MyMeetingShareLBinding.bind(includePageShare);

      return new PopupMenuBottomShareBinding((RelativeLayout) rootView, background, cancel,
          cancelBtn, binding_includePageShare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
