/*
 * Wraps the alertdialog_warning_startnow layout, a LinearLayout with title and alertMessage
 * TextViews plus cancel and submit Buttons, in typed fields. inflate creates the view tree and
 * hands its root to bind; bind can also take a tree the caller already has. Lookups run
 * alert_message, cancel, submit, title, and the first one that returns null ends binding with an
 * exception.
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

public final class AlertdialogWarningStartnowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alertMessage;

  @NonNull
  public final Button cancel;

  @NonNull
  public final Button submit;

  @NonNull
  public final TextView title;

  private AlertdialogWarningStartnowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView alertMessage, @NonNull Button cancel, @NonNull Button submit,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.alertMessage = alertMessage;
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
  public static AlertdialogWarningStartnowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertdialogWarningStartnowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; it is added only on request below, so
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.alertdialog_warning_startnow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertdialogWarningStartnowBinding bind(@NonNull View rootView) {
    // Tracks the id of the view being looked up so a missing one can be reported.
    int id;
    // Each id is stored before its lookup so the code after the block can name whichever view was
    // missing.
    missingId: {
      id = R.id.alert_message;
      TextView alertMessage = ViewBindings.findChildViewById(rootView, id);
      if (alertMessage == null) {
        break missingId;
      }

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

      return new AlertdialogWarningStartnowBinding((LinearLayout) rootView, alertMessage, cancel,
          submit, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if alert_message exists but cancel does not, id holds R.id.cancel and its resource
    // name goes into the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
