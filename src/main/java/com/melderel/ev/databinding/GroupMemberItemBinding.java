/*
 * Binds a group member row: a ConstraintLayout root with a rounded head picture, a displayed name
 * and a group owner label. Both inflate overloads finish in bind, which resolves the three
 * children in order and throws, naming the missing id, as soon as one is not found.
 */
package com.melderel.ev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melderel.ev.R;
import com.melderel.ev.utils.MLRoundedImageView;

public final class GroupMemberItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView groupOwner;

  @NonNull
  public final MLRoundedImageView headPicture;

  @NonNull
  public final TextView showName;

  private GroupMemberItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView groupOwner,
      @NonNull MLRoundedImageView headPicture, @NonNull TextView showName) {
    this.rootView = rootView;
    this.groupOwner = groupOwner;
    this.headPicture = headPicture;
    this.showName = showName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupMemberItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupMemberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // No attach during inflation; parent supplies only layout parameters, and the addView below is
    // reached with a null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.group_member_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupMemberItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The checks go group_owner, head_picture, show_name; a break leaves id on the first one
    // missing, which the code after this block reports.
    missingId: {
      id = R.id.group_owner;
      TextView groupOwner = ViewBindings.findChildViewById(rootView, id);
      if (groupOwner == null) {
        break missingId;
      }

      id = R.id.head_picture;
      MLRoundedImageView headPicture = ViewBindings.findChildViewById(rootView, id);
      if (headPicture == null) {
        break missingId;
      }

      id = R.id.show_name;
      TextView showName = ViewBindings.findChildViewById(rootView, id);
      if (showName == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the root is not a ConstraintLayout.
      return new GroupMemberItemBinding((ConstraintLayout) rootView, groupOwner, headPicture,
          showName);
    }
    // getResourceName converts the failing id to its package:id/name text, so the message reads,
    // for example, Missing required view with ID: followed by the group_owner name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
