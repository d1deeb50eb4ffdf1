/*
 * Binds the conf_starttime_editor resource. It holds a LinearLayout root, four WheelViews (month,
 * day, hour, minute), a year TextView, two arrow ImageViews, and cancel and ok Buttons. inflate
 * builds the tree and passes it to bind; bind also works on a tree that already exists. Every
 * field is resolved before construction, so a binding that is returned has no null views.
 */
package com.melderel.ev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melderel.ev.R;

import kankan.wheel.widget.WheelView;

public final class ConfStarttimeEditorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancel;

  @NonNull
  public final WheelView day;

  @NonNull
  public final WheelView hour;

  @NonNull
  public final ImageView leftArrow;

  @NonNull
  public final WheelView minute;

  @NonNull
  public final WheelView month;

  @NonNull
  public final Button ok;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final TextView year;

  /**
   * This constructor is private and only assigns fields. bind is its only caller, and it passes
   * the nine views in this positional order, three of which are WheelViews after leftArrow.
   */
  private ConfStarttimeEditorBinding(@NonNull LinearLayout rootView, @NonNull Button cancel,
      @NonNull WheelView day, @NonNull WheelView hour, @NonNull ImageView leftArrow,
      @NonNull WheelView minute, @NonNull WheelView month, @NonNull Button ok,
      @NonNull ImageView rightArrow, @NonNull TextView year) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.day = day;
    this.hour = hour;
    this.leftArrow = leftArrow;
    this.minute = minute;
    this.month = month;
    this.ok = ok;
    this.rightArrow = rightArrow;
    this.year = year;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfStarttimeEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root has no layout params from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfStarttimeEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the inflated root; parent only informs its
    // layout params.
    View root = inflater.inflate(R.layout.conf_starttime_editor, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfStarttimeEditorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups follow alphabetical ID order (cancel, day, hour, left_arrow, minute, month, ok,
    // right_arrow, year). id is set before each one, so a break leaves it on the first view that
    // is missing.
    missingId: {
      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.day;
      WheelView day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      id = R.id.hour;
      WheelView hour = ViewBindings.findChildViewById(rootView, id);
      if (hour == null) {
        break missingId;
      }

      id = R.id.left_arrow;
      ImageView leftArrow = ViewBindings.findChildViewById(rootView, id);
      if (leftArrow == null) {
        break missingId;
      }

      id = R.id.minute;
      WheelView minute = ViewBindings.findChildViewById(rootView, id);
      if (minute == null) {
        break missingId;
      }

      id = R.id.month;
      WheelView month = ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      id = R.id.ok;
      Button ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.right_arrow;
      ImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.year;
      // year is typed as TextView, not WheelView; a view with this ID of an unrelated class throws
      // ClassCastException at this assignment.
      TextView year = ViewBindings.findChildViewById(rootView, id);
      if (year == null) {
        break missingId;
      }

      // Reached only after all nine views are found; the root must be a LinearLayout or the cast
      // throws.
      return new ConfStarttimeEditorBinding((LinearLayout) rootView, cancel, day, hour, leftArrow,
          minute, month, ok, rightArrow, year);
    }
    // The resource name of the failing ID makes the NullPointerException message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
