/*
 * Binds the my_meeting_room layout: five plain views plus three included sub-layouts. Each
 * included sub-layout is wrapped in its own binding type. bind walks the ids in order, and for
 * each included id it passes the found view straight to that type's bind before moving on. The
 * outer object is built only when every lookup has returned a view. A missing outer id ends in an
 * exception naming that id.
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

public final class MyMeetingRoomBinding implements ViewBinding {
  /**
   * The LinearLayout root returned by getRoot. bind casts to it only once all lookups and nested
   * binds have finished.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final LinearLayout backIcon;

  /**
   * Holds a binding object rather than a view. It is built by DialingButtonGroupBinding.bind from
   * the view found at include_btn_grp.
   */
  @NonNull
  public final DialingButtonGroupBinding includeBtnGrp;

  @NonNull
  public final MyMeetingShareLBinding includePageShare;

  @NonNull
  public final MyMeetingTipsBinding includeTips;

  @NonNull
  public final TextView myRoomId;

  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final RelativeLayout titleBarDivider;

  private MyMeetingRoomBinding(@NonNull LinearLayout rootView, @NonNull ImageView backBtn,
      @NonNull LinearLayout backIcon, @NonNull DialingButtonGroupBinding includeBtnGrp,
      @NonNull MyMeetingShareLBinding includePageShare, @NonNull MyMeetingTipsBinding includeTips,
      @NonNull TextView myRoomId, @NonNull RelativeLayout title,
      @NonNull RelativeLayout titleBarDivider) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.backIcon = backIcon;
    this.includeBtnGrp = includeBtnGrp;
    this.includePageShare = includePageShare;
    this.includeTips = includeTips;
    this.myRoomId = myRoomId;
    this.title = title;
    this.titleBarDivider = titleBarDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyMeetingRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyMeetingRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given with false, it only supplies layout params for the root. Attachment
    // happens below, and bind receives the root in either case.
    View root = inflater.inflate(R.layout.my_meeting_room, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order of steps matters. An included view is fetched as a plain View, checked for null, and
   * then handed to its nested bind immediately. A null included view breaks out here with that
   * include's id.
   */
  @NonNull
  public static MyMeetingRoomBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its id.
    int id;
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

      id = R.id.include_btn_grp;
      View includeBtnGrp = ViewBindings.findChildViewById(rootView, id);
      if (includeBtnGrp == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates from this line, before include_page_share
      // and the later ids are checked.
      DialingButtonGroupBinding binding_includeBtnGrp = DialingButtonGroupBinding.bind(includeBtnGrp);

      id = R.id.include_page_share;
      View includePageShare = ViewBindings.findChildViewById(rootView, id);
      if (includePageShare == null) {
        break missingId;
      }
      // Runs only after include_btn_grp and its nested bind have succeeded. A failure here
      // likewise stops the outer bind before include_tips.
      MyMeetingShareLBinding binding_includePageShare = MyMeetingShareLBinding.bind(includePageShare);

      id = R.id.include_tips;
      View includeTips = ViewBindings.findChildViewById(rootView, id);
      if (includeTips == null) {
        break missingId;
      }
      MyMeetingTipsBinding binding_includeTips = MyMeetingTipsBinding.bind(includeTips);

      id = R.id.my_room_id;
      TextView myRoomId = ViewBindings.findChildViewById(rootView, id);
      if (myRoomId == null) {
        break missingId;
      }

      id = R.id.title;
      RelativeLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_bar_divider;
      RelativeLayout titleBarDivider = ViewBindings.findChildViewById(rootView, id);
      if (titleBarDivider == null) {
        break missingId;
      }

      // Receives the three nested bindings, not the raw included views found above.
      return new MyMeetingRoomBinding((LinearLayout) rootView, backBtn, backIcon,
          binding_includeBtnGrp, binding_includePageShare, binding_includeTips, myRoomId, title,
          titleBarDivider);
    }
    // Reached only through a break. id names the outer view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
