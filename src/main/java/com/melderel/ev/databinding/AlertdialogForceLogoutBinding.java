/*
 * Wraps the layout alertdialog_force_logout. inflate builds the tree, and bind finds forceOk and
 * then forceText under the LinearLayout root and stores them in final fields. If either view is
 * absent, bind throws a NullPointerException naming the missing id.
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

public final class AlertdialogForceLogoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button forceOk;

  @NonNull
  public final TextView forceText;

  private AlertdialogForceLogoutBinding(@NonNull LinearLayout rootView, @NonNull Button forceOk,
      @NonNull TextView forceText) {
    this.rootView = rootView;
    this.forceOk = forceOk;
    this.forceText = forceText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertdialogForceLogoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertdialogForceLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.alertdialog_force_logout, parent, false);
    // As in the other inflate methods here, parent must be non-null when attachToParent is true.
    // Attachment happens through addView, after inflating without attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertdialogForceLogoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so after a break it names the missing view. If both views are
    // absent, the message names force_ok, the first id tried.
    missingId: {
      id = R.id.force_ok;
      Button forceOk = ViewBindings.findChildViewById(rootView, id);
      if (forceOk == null) {
        break missingId;
      }

      id = R.id.force_text;
      TextView forceText = ViewBindings.findChildViewById(rootView, id);
      if (forceText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new AlertdialogForceLogoutBinding((LinearLayout) rootView, forceOk, forceText);
    }
    // getResourceName gives the full "package:type/entry" form. If only forceText is missing, the
    // message ends in "id/force_text".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
