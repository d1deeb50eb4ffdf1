/*
 * Binds a group list screen: a LinearLayout root with a title bar holding back and right controls
 * plus a right text, a swipeable list of groups and a separate empty-state LinearLayout. Callers
 * inflate through either overload, both of which pass the root to bind; bind resolves seven
 * children by id in order and throws naming the first one absent.
 */
package com.melderel.ev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melderel.ev.R;
import com.widget.SwipeMenuListView;

public final class GroupListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final LinearLayout backIcon;

  /**
   * SwipeMenuListView comes from the com.widget package; bind finds it by id like any other child.
   */
  @NonNull
  public final SwipeMenuListView groupListView;

  /**
   * Lives in the same layout as groupListView, so both always exist together; which one shows is
   * left to callers.
   */
  @NonNull
  public final LinearLayout noGroup;

  @NonNull
  public final ImageView rightBtn;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final RelativeLayout titleBar;

  private GroupListBinding(@NonNull LinearLayout rootView, @NonNull ImageView backBtn,
      @NonNull LinearLayout backIcon, @NonNull SwipeMenuListView groupListView,
      @NonNull LinearLayout noGroup, @NonNull ImageView rightBtn, @NonNull TextView rightText,
      @NonNull RelativeLayout titleBar) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.backIcon = backIcon;
    this.groupListView = groupListView;
    this.noGroup = noGroup;
    this.rightBtn = rightBtn;
    this.rightText = rightText;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent affects only layout parameters; attaching
    // happens below with addView, which needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.group_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run back_btn, back_icon, group_list_view, no_group, right_btn, right_text,
    // title_bar; id is reset before each one, so a break leaves it on the first id not found, e.g.
    // no_group if that is the earliest missing child.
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

      id = R.id.group_list_view;
      SwipeMenuListView groupListView = ViewBindings.findChildViewById(rootView, id);
      if (groupListView == null) {
        break missingId;
      }

      id = R.id.no_group;
      LinearLayout noGroup = ViewBindings.findChildViewById(rootView, id);
      if (noGroup == null) {
        break missingId;
      }

      id = R.id.right_btn;
      ImageView rightBtn = ViewBindings.findChildViewById(rootView, id);
      if (rightBtn == null) {
        break missingId;
      }

      id = R.id.right_text;
      TextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.title_bar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // All seven children were found; the cast throws ClassCastException if the layout's root is
      // not a LinearLayout.
      return new GroupListBinding((LinearLayout) rootView, backBtn, backIcon, groupListView,
          noGroup, rightBtn, rightText, titleBar);
    }
    // Only reached through a break; the numeric id becomes a package:id/name string for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
