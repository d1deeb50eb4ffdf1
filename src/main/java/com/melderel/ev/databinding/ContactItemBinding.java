/*
 * Binds the views of the contact_item layout to typed fields so callers reach them without their
 * own lookups. Both inflate overloads build the layout and pass its root to bind. bind finds each
 * required child by ID, wraps the box_divider child in its PublicItemDivider65Binding, and only
 * then calls the private constructor; a view inflated elsewhere can go straight to bind. If a
 * required child is absent, bind throws instead of returning, so every public field of an existing
 * instance is non-null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melderel.ev.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ContactItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final LinearLayout boxContent;

  /**
   * Holds the divider's nested binding rather than the raw view, so its children are reached
   * through that object.
   */
  @NonNull
  public final PublicItemDivider65Binding boxDivider;

  @NonNull
  public final ImageView checked;

  @NonNull
  public final TextView extraInfo;

  @NonNull
  public final TextView isMe;

  @NonNull
  public final LinearLayout item;

  @NonNull
  public final LinearLayout motionContainer;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView sortKey;

  @NonNull
  public final LinearLayout sortKeyLayout;

  private ContactItemBinding(@NonNull LinearLayout rootView, @NonNull ShapeableImageView avatar,
      @NonNull LinearLayout boxContent, @NonNull PublicItemDivider65Binding boxDivider,
      @NonNull ImageView checked, @NonNull TextView extraInfo, @NonNull TextView isMe,
      @NonNull LinearLayout item, @NonNull LinearLayout motionContainer, @NonNull TextView name,
      @NonNull TextView sortKey, @NonNull LinearLayout sortKeyLayout) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.boxContent = boxContent;
    this.boxDivider = boxDivider;
    this.checked = checked;
    this.extraInfo = extraInfo;
    this.isMe = isMe;
    this.item = item;
    this.motionContainer = motionContainer;
    this.name = name;
    this.sortKey = sortKey;
    this.sortKeyLayout = sortKeyLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent supplies layout parameters and the
    // root stays detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. Passing parent still gives the root layout
    // parameters suited to it, and adding by hand below keeps bind working on the layout's own
    // root rather than on the parent an attaching inflate would return.
    View root = inflater.inflate(R.layout.contact_item, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it names the first absent view in this
      // order; with avatar found but box_content absent, the message names box_content.
      id = R.id.avatar;
      ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.box_content;
      LinearLayout boxContent = ViewBindings.findChildViewById(rootView, id);
      if (boxContent == null) {
        break missingId;
      }

      id = R.id.box_divider;
      View boxDivider = ViewBindings.findChildViewById(rootView, id);
      if (boxDivider == null) {
        break missingId;
      }
      // If the nested bind throws, that exception leaves this method directly instead of going
      // through the report below.
      PublicItemDivider65Binding boxDivider1 = PublicItemDivider65Binding.bind(boxDivider);

      id = R.id.checked;
      ImageView checked = ViewBindings.findChildViewById(rootView, id);
      if (checked == null) {
        break missingId;
      }

      id = R.id.extra_info;
      TextView extraInfo = ViewBindings.findChildViewById(rootView, id);
      if (extraInfo == null) {
        break missingId;
      }

      id = R.id.is_me;
      TextView isMe = ViewBindings.findChildViewById(rootView, id);
      if (isMe == null) {
        break missingId;
      }

      id = R.id.item;
      LinearLayout item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }

      id = R.id.motionContainer;
      LinearLayout motionContainer = ViewBindings.findChildViewById(rootView, id);
      if (motionContainer == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.sort_key;
      TextView sortKey = ViewBindings.findChildViewById(rootView, id);
      if (sortKey == null) {
        break missingId;
      }

      id = R.id.sort_key_layout;
      LinearLayout sortKeyLayout = ViewBindings.findChildViewById(rootView, id);
      if (sortKeyLayout == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the cast needs the passed root to be a
      // LinearLayout.
      return new ContactItemBinding((LinearLayout) rootView, avatar, boxContent, boxDivider1,
          checked, extraInfo, isMe, item, motionContainer, name, sortKey, sortKeyLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
