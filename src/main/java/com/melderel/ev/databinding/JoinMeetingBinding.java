/*
 * Binds R.layout.join_meeting, a LinearLayout root holding four required children, to typed
 * fields. Inflate produces the view tree and passes it to bind. Bind looks up the back,
 * call_number, join_btn and title_bar ids in that order and builds the binding only when all are
 * found. Otherwise it throws a NullPointerException naming the first id that was absent.
 */
package com.melderel.ev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melderel.ev.R;
import com.melderel.ev.widget.ClearEditText;

public final class JoinMeetingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ClearEditText callNumber;

  @NonNull
  public final Button joinBtn;

  @NonNull
  public final RelativeLayout titleBar;

  private JoinMeetingBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull ClearEditText callNumber, @NonNull Button joinBtn,
      @NonNull RelativeLayout titleBar) {
    this.rootView = rootView;
    this.back = back;
    this.callNumber = callNumber;
    this.joinBtn = joinBtn;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JoinMeetingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JoinMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; parent only lends layout params, and attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.join_meeting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JoinMeetingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.call_number;
      // The view under call_number must be a ClearEditText; any other class fails with
      // ClassCastException at this assignment.
      ClearEditText callNumber = ViewBindings.findChildViewById(rootView, id);
      if (callNumber == null) {
        break missingId;
      }

      id = R.id.join_btn;
      Button joinBtn = ViewBindings.findChildViewById(rootView, id);
      if (joinBtn == null) {
        break missingId;
      }

      id = R.id.title_bar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // All four lookups succeeded here; the cast requires the layout root to be a LinearLayout.
      return new JoinMeetingBinding((LinearLayout) rootView, back, callNumber, joinBtn, titleBar);
    }
    // If join_btn is the first absent view, the message ends in id/join_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
