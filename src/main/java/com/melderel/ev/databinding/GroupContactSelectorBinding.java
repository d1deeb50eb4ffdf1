/*
 * Holds typed references to a contact selector screen: a RecyclerView, an invite Button and a
 * LinearLayout of selected entries, all inside a RelativeLayout root. Inflation runs through the
 * three-argument inflate, which hands the root to bind; bind looks up the three children in a
 * fixed order and either builds the binding or throws naming the first id it could not find.
 */
package com.melderel.ev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melderel.ev.R;

public final class GroupContactSelectorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView idRecyclerviewHorizontal;

  @NonNull
  public final Button invite;

  @NonNull
  public final LinearLayout selected;

  private GroupContactSelectorBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView idRecyclerviewHorizontal, @NonNull Button invite,
      @NonNull LinearLayout selected) {
    this.rootView = rootView;
    this.idRecyclerviewHorizontal = idRecyclerviewHorizontal;
    this.invite = invite;
    this.selected = selected;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupContactSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupContactSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so parent only drives layout parameters; the manual addView
    // below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.group_contact_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupContactSelectorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Checked order is recycler, invite, selected; if both invite and selected are absent, id is
    // left at R.id.invite and only that one is named.
    missingId: {
      id = R.id.id_recyclerview_horizontal;
      RecyclerView idRecyclerviewHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (idRecyclerviewHorizontal == null) {
        break missingId;
      }

      id = R.id.invite;
      Button invite = ViewBindings.findChildViewById(rootView, id);
      if (invite == null) {
        break missingId;
      }

      id = R.id.selected;
      LinearLayout selected = ViewBindings.findChildViewById(rootView, id);
      if (selected == null) {
        break missingId;
      }

      // Reaching here means all three lookups succeeded; the root cast fails with
      // ClassCastException if the root is not a RelativeLayout.
      return new GroupContactSelectorBinding((RelativeLayout) rootView, idRecyclerviewHorizontal,
          invite, selected);
    }
    // getResourceName turns the int id into its readable form, such as package:id/invite, which is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
