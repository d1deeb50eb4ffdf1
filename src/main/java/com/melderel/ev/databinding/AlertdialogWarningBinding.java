/*
 * Wraps the alertdialog_warning layout, a LinearLayout holding a title TextView and cancel and
 * submit Buttons, in typed fields. Both inflate overloads end in bind, which looks each child up
 * by id and stops at the first missing one, so in any built binding each child field holds a view
 * that was found.
 */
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

public final class AlertdialogWarningBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancel;

  @NonNull
  public final Button submit;

  @NonNull
  public final TextView title;

  private AlertdialogWarningBinding(@NonNull LinearLayout rootView, @NonNull Button cancel,
      @NonNull Button submit, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.submit = submit;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertdialogWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertdialogWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets the inflater use parent for layout params; the view is added by
    // hand below only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.alertdialog_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertdialogWarningBinding bind(@NonNull View rootView) {
    // Tracks the id of the view being looked up so a missing one can be reported.
    int id;
    // Any failed lookup breaks to the shared error path after the block, with id still naming the
    // view that was absent.
    missingId: {
      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.submit;
      Button submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new AlertdialogWarningBinding((LinearLayout) rootView, cancel, submit, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout lacking cancel fails here before submit or title are even looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
