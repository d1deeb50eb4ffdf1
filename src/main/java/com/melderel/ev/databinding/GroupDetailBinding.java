/*
 * Binds a group detail screen whose root is a ChangeFocusLayout, exposing a title bar with back
 * and right buttons, a group image, a member ListView and a row view. Inflation ends in bind,
 * which finds eight children by id in declaration order and fails on the first that is absent. The
 * root itself is exposed twice, through getRoot and through the changeFocus field, so both refer
 * to the same object.
 */
package com.melderel.ev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melderel.ev.R;
import com.melderel.ev.utils.MLRoundedImageView;

public final class GroupDetailBinding implements ViewBinding {
  @NonNull
  private final com.melderel.ev.widget.ChangeFocusLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final LinearLayout backIcon;

  /**
   * Not looked up by id: bind takes it from the root, so this layout is bound only if its root
   * view is the ChangeFocusLayout itself.
   */
  @NonNull
  public final com.melderel.ev.widget.ChangeFocusLayout changeFocus;

  @NonNull
  public final MLRoundedImageView groupImage;

  @NonNull
  public final ListView groupMemberList;

  @NonNull
  public final RelativeLayout myGroupRow;

  @NonNull
  public final ImageView rightBtn;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout titleBar;

  private GroupDetailBinding(
      @NonNull com.melderel.ev.widget.ChangeFocusLayout rootView, @NonNull ImageView backBtn,
      @NonNull LinearLayout backIcon, @NonNull com.melderel.ev.widget.ChangeFocusLayout changeFocus,
      @NonNull MLRoundedImageView groupImage, @NonNull ListView groupMemberList,
      @NonNull RelativeLayout myGroupRow, @NonNull ImageView rightBtn, @NonNull TextView title,
      @NonNull RelativeLayout titleBar) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.backIcon = backIcon;
    this.changeFocus = changeFocus;
    this.groupImage = groupImage;
    this.groupMemberList = groupMemberList;
    this.myGroupRow = myGroupRow;
    this.rightBtn = rightBtn;
    this.title = title;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public com.melderel.ev.widget.ChangeFocusLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; parent lends layout parameters only, and the later addView throws
    // if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.group_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // If any of the eight lookups returns null, control jumps past the return with id set to that
    // lookup's id. For example, a layout lacking group_member_list but having all others breaks
    // out at the fourth check, and the message names group_member_list.
    missingId: {
      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.back_icon;
      LinearLayout backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      // This cast sits after the first two lookups, so a root of another type first lets a missing
      // back_btn or back_icon surface as the id error, and only otherwise throws
      // ClassCastException.
      com.melderel.ev.widget.ChangeFocusLayout changeFocus = (com.melderel.ev.widget.ChangeFocusLayout) rootView;

      id = R.id.group_image;
      MLRoundedImageView groupImage = ViewBindings.findChildViewById(rootView, id);
      if (groupImage == null) {
        break missingId;
      }

      id = R.id.group_member_list;
      ListView groupMemberList = ViewBindings.findChildViewById(rootView, id);
      if (groupMemberList == null) {
        break missingId;
      }

      id = R.id.my_group_row;
      RelativeLayout myGroupRow = ViewBindings.findChildViewById(rootView, id);
      if (myGroupRow == null) {
        break missingId;
      }

      id = R.id.right_btn;
      ImageView rightBtn = ViewBindings.findChildViewById(rootView, id);
      if (rightBtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_bar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The same root goes in twice, once as rootView and once as changeFocus.
      return new GroupDetailBinding((com.melderel.ev.widget.ChangeFocusLayout) rootView, backBtn,
          backIcon, changeFocus, groupImage, groupMemberList, myGroupRow, rightBtn, title,
          titleBar);
    }
    // Runs only after a break; getResourceName turns the failing int id into its package:id/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
