/*
 * Gives typed access to the views of the activity_group_contact_selector_kt layout, one of which
 * is an included sub-layout exposed through ContactSelectorListBinding. inflate builds the layout
 * and passes its root to bind. bind finds eight children by id in a fixed order and wraps the
 * included one in its own binding. It constructs the object only when all lookups succeed, and the
 * first missing view stops the search with an exception naming its id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melderel.ev.R;
import com.melderel.ev.widget.button.HexLoadingButton;

public final class ActivityGroupContactSelectorKtBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final HexLoadingButton btnCommit;

  /**
   * A RecyclerView; the similarly named llContactListview below is a ConstraintLayout, so the two
   * ids must not be confused.
   */
  @NonNull
  public final RecyclerView contactListview;

  @NonNull
  public final LinearLayout llClose;

  @NonNull
  public final ConstraintLayout llContactListview;

  /**
   * Binding object for an included layout, not a view; its inner views are reached through its
   * fields.
   */
  @NonNull
  public final ContactSelectorListBinding selectContactListview;

  @NonNull
  public final ConstraintLayout title;

  @NonNull
  public final TextView tvTitle;

  private ActivityGroupContactSelectorKtBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnClose, @NonNull HexLoadingButton btnCommit,
      @NonNull RecyclerView contactListview, @NonNull LinearLayout llClose,
      @NonNull ConstraintLayout llContactListview,
      @NonNull ContactSelectorListBinding selectContactListview, @NonNull ConstraintLayout title,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnCommit = btnCommit;
    this.contactListview = contactListview;
    this.llClose = llClose;
    this.llContactListview = llContactListview;
    this.selectContactListview = selectContactListview;
    this.title = title;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupContactSelectorKtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupContactSelectorKtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind gets this layout's own root; addView attaches it
    // afterwards when requested.
    View root = inflater.inflate(R.layout.activity_group_contact_selector_kt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupContactSelectorKtBinding bind(@NonNull View rootView) {
    int id;
    // Every null lookup breaks to the throw below, leaving id set to the view that was not found.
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

      id = R.id.contact_listview;
      RecyclerView contactListview = ViewBindings.findChildViewById(rootView, id);
      if (contactListview == null) {
        break missingId;
      }

      id = R.id.ll_close;
      LinearLayout llClose = ViewBindings.findChildViewById(rootView, id);
      if (llClose == null) {
        break missingId;
      }

      id = R.id.ll_contact_listview;
      ConstraintLayout llContactListview = ViewBindings.findChildViewById(rootView, id);
      if (llContactListview == null) {
        break missingId;
      }

      id = R.id.select_contact_listview;
      View selectContactListview = ViewBindings.findChildViewById(rootView, id);
      if (selectContactListview == null) {
        break missingId;
      }
      // The found View is wrapped here, so the included layout's own lookups run before title and
      // tvTitle are checked.
      ContactSelectorListBinding binding_selectContactListview = ContactSelectorListBinding.bind(selectContactListview);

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
      return new ActivityGroupContactSelectorKtBinding((ConstraintLayout) rootView, btnClose,
          btnCommit, contactListview, llClose, llContactListview, binding_selectContactListview,
          title, tvTitle);
    }
    // Example: if contact_listview is absent, btn_close and btn_commit were found, the break
    // leaves id as R.id.contact_listview, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
