/*
 * Binds the conf_duration_editor resource: a LinearLayout root, two WheelViews (hour and minute)
 * and two Buttons (cancel and ok). The inflate overloads build the tree and pass it to bind, which
 * returns a binding only when all four views are found and otherwise throws a NullPointerException
 * naming the missing ID.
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

import kankan.wheel.widget.WheelView;

public final class ConfDurationEditorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancel;

  @NonNull
  public final WheelView hour;

  @NonNull
  public final WheelView minute;

  @NonNull
  public final Button ok;

  private ConfDurationEditorBinding(@NonNull LinearLayout rootView, @NonNull Button cancel,
      @NonNull WheelView hour, @NonNull WheelView minute, @NonNull Button ok) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.hour = hour;
    this.minute = minute;
    this.ok = ok;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfDurationEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfDurationEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent serves only to build layout params; attaching is done below
    // when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.conf_duration_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfDurationEditorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so after a break it names the first absent view, checked in
    // the order cancel, hour, minute, ok.
    missingId: {
      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.hour;
      WheelView hour = ViewBindings.findChildViewById(rootView, id);
      if (hour == null) {
        break missingId;
      }

      id = R.id.minute;
      WheelView minute = ViewBindings.findChildViewById(rootView, id);
      if (minute == null) {
        break missingId;
      }

      id = R.id.ok;
      Button ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      // Runs only when all four lookups returned non-null; a root that is not a LinearLayout
      // throws ClassCastException.
      return new ConfDurationEditorBinding((LinearLayout) rootView, cancel, hour, minute, ok);
    }
    // getResourceName gives the package:type/entry name of the ID left in id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
