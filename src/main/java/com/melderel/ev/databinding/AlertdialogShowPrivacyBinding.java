/*
 * Wraps the layout alertdialog_show_privacy. inflate builds the tree, and bind looks up a cancel
 * Button, a MaterialButton, two TextViews named for policy text and a title TextView under the
 * LinearLayout root. The lookups run in a fixed order, and the first absent view stops them with a
 * NullPointerException naming its id. Otherwise the found views go into final fields that callers
 * read directly.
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
import com.google.android.material.button.MaterialButton;

public final class AlertdialogShowPrivacyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dialogCancel;

  /**
   * Typed as MaterialButton from the Material Components library, unlike the plain Button used for
   * cancel. The view under dialog_ok must be that class or a subclass, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final MaterialButton dialogOk;

  @NonNull
  public final TextView privacyPolicyOne;

  @NonNull
  public final TextView privacyPolicyTwo;

  @NonNull
  public final TextView titleDialog;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   */
  private AlertdialogShowPrivacyBinding(@NonNull LinearLayout rootView,
      @NonNull Button dialogCancel, @NonNull MaterialButton dialogOk,
      @NonNull TextView privacyPolicyOne, @NonNull TextView privacyPolicyTwo,
      @NonNull TextView titleDialog) {
    this.rootView = rootView;
    this.dialogCancel = dialogCancel;
    this.dialogOk = dialogOk;
    this.privacyPolicyOne = privacyPolicyOne;
    this.privacyPolicyTwo = privacyPolicyTwo;
    this.titleDialog = titleDialog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertdialogShowPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertdialogShowPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attachment, if it is requested, happens through
    // addView, so the returned view is always this layout's root.
    View root = inflater.inflate(R.layout.alertdialog_show_privacy, parent, false);
    // Requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertdialogShowPrivacyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so after a break it names the missing view. For example,
    // if only title_dialog is absent, every earlier lookup passes and the message names
    // title_dialog.
    missingId: {
      id = R.id.dialog_cancel;
      Button dialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogCancel == null) {
        break missingId;
      }

      id = R.id.dialog_ok;
      MaterialButton dialogOk = ViewBindings.findChildViewById(rootView, id);
      if (dialogOk == null) {
        break missingId;
      }

      id = R.id.privacy_policy_one;
      TextView privacyPolicyOne = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyOne == null) {
        break missingId;
      }

      id = R.id.privacy_policy_two;
      TextView privacyPolicyTwo = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyTwo == null) {
        break missingId;
      }

      id = R.id.title_dialog;
      TextView titleDialog = ViewBindings.findChildViewById(rootView, id);
      if (titleDialog == null) {
        break missingId;
      }

      // Reached only when all five lookups have succeeded. The root cast fails with
      // ClassCastException unless the root is a LinearLayout.
      return new AlertdialogShowPrivacyBinding((LinearLayout) rootView, dialogCancel, dialogOk,
          privacyPolicyOne, privacyPolicyTwo, titleDialog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
