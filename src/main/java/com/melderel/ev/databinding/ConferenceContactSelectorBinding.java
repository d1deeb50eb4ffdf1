/*
 * Binds the conference_contact_selector resource: a RelativeLayout root holding a RecyclerView, an
 * invite Button and a selected LinearLayout. The inflate overloads create the tree and pass it to
 * bind, which looks up the three IDs in order and builds the binding only if none is missing.
 * Otherwise it throws a NullPointerException naming the first missing ID.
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

public final class ConferenceContactSelectorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView idRecyclerviewHorizontal;

  @NonNull
  public final Button invite;

  @NonNull
  public final LinearLayout selected;

  /**
   * This constructor is private, so every instance comes from bind after all three lookups have
   * succeeded.
   */
  private ConferenceContactSelectorBinding(@NonNull RelativeLayout rootView,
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
  public static ConferenceContactSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConferenceContactSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; the inflated root is returned detached and
    // attached below only on request.
    View root = inflater.inflate(R.layout.conference_contact_selector, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConferenceContactSelectorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break reports the first missing view in the order
    // id_recyclerview_horizontal, invite, selected.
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

      // The root is cast to RelativeLayout, so a tree with another root type throws
      // ClassCastException here.
      return new ConferenceContactSelectorBinding((RelativeLayout) rootView,
          idRecyclerviewHorizontal, invite, selected);
    }
    // Turns the numeric ID left in id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
