/*
 * Gives typed access to the views of the activity_conference_contact_selector_kt layout, two of
 * which are included sub-layouts exposed as their own binding objects. inflate builds the layout
 * and passes its root to bind. bind finds each child by id in a fixed order and wraps the two
 * included roots with ContactListBinding.bind and ContactSelectorListBinding.bind. It builds the
 * object only when every lookup succeeded, and the first view not found stops the search with an
 * exception naming its id.
 */
package com.melderel.ev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melderel.ev.R;
import com.melderel.ev.widget.button.HexLoadingButton;

public final class ActivityConferenceContactSelectorKtBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final HexLoadingButton btnCommit;

  /**
   * Binding object for an included layout rather than a view; its inner views are reached through
   * that object's fields.
   */
  @NonNull
  public final ContactListBinding contactListMain;

  @NonNull
  public final ContactSelectorListBinding contactSelectorView;

  @NonNull
  public final LinearLayout llClose;

  @NonNull
  public final ConstraintLayout title;

  @NonNull
  public final TextView tvTitle;

  private ActivityConferenceContactSelectorKtBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnClose, @NonNull HexLoadingButton btnCommit,
      @NonNull ContactListBinding contactListMain,
      @NonNull ContactSelectorListBinding contactSelectorView, @NonNull LinearLayout llClose,
      @NonNull ConstraintLayout title, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnCommit = btnCommit;
    this.contactListMain = contactListMain;
    this.contactSelectorView = contactSelectorView;
    this.llClose = llClose;
    this.title = title;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConferenceContactSelectorKtBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConferenceContactSelectorKtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind receives this layout's root; when attaching is
    // requested, addView does it afterwards.
    View root = inflater.inflate(R.layout.activity_conference_contact_selector_kt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConferenceContactSelectorKtBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_commit;
      HexLoadingButton btnCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.contact_list_main;
      View contactListMain = ViewBindings.findChildViewById(rootView, id);
      if (contactListMain == null) {
        break missingId;
      }
      // The included root is found as a plain View and then handed to the nested binding, so its
      // inner lookups run before the ids that follow here are checked.
      ContactListBinding binding_contactListMain = ContactListBinding.bind(contactListMain);

      id = R.id.contact_selector_view;
      View contactSelectorView = ViewBindings.findChildViewById(rootView, id);
      if (contactSelectorView == null) {
        break missingId;
      }
      // Same pattern for the second included layout; the field keeps the nested binding, not the
      // found View.
      ContactSelectorListBinding binding_contactSelectorView = ContactSelectorListBinding.bind(contactSelectorView);

      id = R.id.ll_close;
      LinearLayout llClose = ViewBindings.findChildViewById(rootView, id);
      if (llClose == null) {
        break missingId;
      }

      id = R.id.title;
      ConstraintLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityConferenceContactSelectorKtBinding((ConstraintLayout) rootView, btnClose,
          btnCommit, binding_contactListMain, binding_contactSelectorView, llClose, title, tvTitle);
    }
    // id still holds the lookup that failed, so the message names the first missing view in the
    // order above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
