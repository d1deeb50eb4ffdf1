/*
 * Wraps the inflated conference_content layout in one object that holds a typed, final reference
 * to each required child view, so callers reach views through fields instead of repeated ID
 * lookups. Both inflate overloads build the view tree and hand its root to bind, which looks up
 * every child by resource ID in a fixed order. The first child it cannot find stops the lookup and
 * causes a NullPointerException that names the missing resource. The number keyboard child is
 * wrapped in its own PopupKeyBoardBinding rather than kept as a plain view. The root view must be
 * a RelativeLayout, because bind casts it to one when building the result.
 */
package com.melderel.ev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melderel.ev.R;
import com.melderel.ev.widget.ChangeFocusLayout;
import com.melderel.ev.widget.ClearEditText;
import com.melderel.ev.widget.NoScrollGridView;

/**
 * Instances are immutable. Every field is assigned exactly once in the private constructor, and
 * that constructor is reached only after bind has found all the views. A held binding therefore
 * never has a null view field.
 */
public final class ConferenceContentBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot so that the ViewBinding interface can expose it with
   * the narrower RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout bottomButtons;

  @NonNull
  public final ImageButton btnDelete;

  @NonNull
  public final ImageButton btnEdit;

  @NonNull
  public final ImageButton btnEnd;

  @NonNull
  public final ImageButton btnShare;

  @NonNull
  public final TextView buttonDivider;

  @NonNull
  public final LinearLayout buttons;

  @NonNull
  public final LinearLayout confNum;

  @NonNull
  public final TextView confNumLabel;

  @NonNull
  public final TextView confNumView;

  @NonNull
  public final RelativeLayout contactGrid;

  @NonNull
  public final NoScrollGridView contacts;

  @NonNull
  public final TextView contactsHint;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView endpointView;

  @NonNull
  public final LinearLayout endpoints;

  @NonNull
  public final LinearLayout endtime;

  @NonNull
  public final ImageView endtimeArrow;

  @NonNull
  public final TextView endtimeView;

  @NonNull
  public final ChangeFocusLayout forChangeFocus;

  @NonNull
  public final TextView headTitle;

  @NonNull
  public final TextView leftButton;

  @NonNull
  public final ImageView leftButtonAvatar;

  @NonNull
  public final LinearLayout leftButtonLayout;

  @NonNull
  public final LinearLayout llBtnDelete;

  @NonNull
  public final LinearLayout llBtnEdit;

  @NonNull
  public final LinearLayout llBtnEnd;

  @NonNull
  public final LinearLayout llBtnShare;

  /**
   * This field holds a nested binding, not a view. Its root is the child view with the
   * number_keyboard ID, and the keyboard's own children are reached through that binding.
   */
  @NonNull
  public final PopupKeyBoardBinding numberKeyboard;

  @NonNull
  public final LinearLayout password;

  @NonNull
  public final EditText passwordView;

  @NonNull
  public final LinearLayout remark;

  @NonNull
  public final TextView remarkView;

  @NonNull
  public final TextView rightButton;

  @NonNull
  public final ImageView rightButtonAvatar;

  @NonNull
  public final LinearLayout rightButtonLayout;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final LinearLayout starttime;

  @NonNull
  public final ImageView starttimeArrow;

  @NonNull
  public final TextView starttimeView;

  @NonNull
  public final LinearLayout title;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final RelativeLayout titleBarDivider;

  @NonNull
  public final ClearEditText titleView;

  /**
   * The constructor is private, so bind is the only path that creates a binding. That path
   * guarantees every argument here has already been checked for null.
   */
  private ConferenceContentBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull LinearLayout bottomButtons, @NonNull ImageButton btnDelete,
      @NonNull ImageButton btnEdit, @NonNull ImageButton btnEnd, @NonNull ImageButton btnShare,
      @NonNull TextView buttonDivider, @NonNull LinearLayout buttons, @NonNull LinearLayout confNum,
      @NonNull TextView confNumLabel, @NonNull TextView confNumView,
      @NonNull RelativeLayout contactGrid, @NonNull NoScrollGridView contacts,
      @NonNull TextView contactsHint, @NonNull LinearLayout content, @NonNull TextView endpointView,
      @NonNull LinearLayout endpoints, @NonNull LinearLayout endtime,
      @NonNull ImageView endtimeArrow, @NonNull TextView endtimeView,
      @NonNull ChangeFocusLayout forChangeFocus, @NonNull TextView headTitle,
      @NonNull TextView leftButton, @NonNull ImageView leftButtonAvatar,
      @NonNull LinearLayout leftButtonLayout, @NonNull LinearLayout llBtnDelete,
      @NonNull LinearLayout llBtnEdit, @NonNull LinearLayout llBtnEnd,
      @NonNull LinearLayout llBtnShare, @NonNull PopupKeyBoardBinding numberKeyboard,
      @NonNull LinearLayout password, @NonNull EditText passwordView, @NonNull LinearLayout remark,
      @NonNull TextView remarkView, @NonNull TextView rightButton,
      @NonNull ImageView rightButtonAvatar, @NonNull LinearLayout rightButtonLayout,
      @NonNull ScrollView scroll, @NonNull LinearLayout starttime,
      @NonNull ImageView starttimeArrow, @NonNull TextView starttimeView,
      @NonNull LinearLayout title, @NonNull RelativeLayout titleBar,
      @NonNull RelativeLayout titleBarDivider, @NonNull ClearEditText titleView) {
    // Each line copies a reference without checking it. The checking is left to bind, which only
    // calls this constructor once every lookup has succeeded.
    this.rootView = rootView;
    this.back = back;
    this.bottomButtons = bottomButtons;
    this.btnDelete = btnDelete;
    this.btnEdit = btnEdit;
    this.btnEnd = btnEnd;
    this.btnShare = btnShare;
    this.buttonDivider = buttonDivider;
    this.buttons = buttons;
    this.confNum = confNum;
    this.confNumLabel = confNumLabel;
    this.confNumView = confNumView;
    this.contactGrid = contactGrid;
    this.contacts = contacts;
    this.contactsHint = contactsHint;
    this.content = content;
    this.endpointView = endpointView;
    this.endpoints = endpoints;
    this.endtime = endtime;
    this.endtimeArrow = endtimeArrow;
    this.endtimeView = endtimeView;
    this.forChangeFocus = forChangeFocus;
    this.headTitle = headTitle;
    this.leftButton = leftButton;
    this.leftButtonAvatar = leftButtonAvatar;
    this.leftButtonLayout = leftButtonLayout;
    this.llBtnDelete = llBtnDelete;
    this.llBtnEdit = llBtnEdit;
    this.llBtnEnd = llBtnEnd;
    this.llBtnShare = llBtnShare;
    this.numberKeyboard = numberKeyboard;
    this.password = password;
    this.passwordView = passwordView;
    this.remark = remark;
    this.remarkView = remarkView;
    this.rightButton = rightButton;
    this.rightButtonAvatar = rightButtonAvatar;
    this.rightButtonLayout = rightButtonLayout;
    this.scroll = scroll;
    this.starttime = starttime;
    this.starttimeArrow = starttimeArrow;
    this.starttimeView = starttimeView;
    this.title = title;
    this.titleBar = titleBar;
    this.titleBarDivider = titleBarDivider;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // This returns the same view object that bind received, not a copy. Detaching it or adding it
    // elsewhere therefore affects the view tree the fields point into.
    return rootView;
  }

  @NonNull
  public static ConferenceContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout_ attributes are not turned into layout params
    // from any parent. The returned tree is also unattached, so the caller must add it to a
    // container or set it as content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConferenceContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view here. The parent is only used so the inflater can create
    // the right layout params for the root, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.conference_content, parent, false);
    // The parent is dereferenced only in this branch. A null parent is therefore accepted only
    // when attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView. If a required view is missing, the exception is thrown
    // with the root already added to the parent.
    return bind(root);
  }

  @NonNull
  public static ConferenceContentBinding bind(@NonNull View rootView) {
    // This tracks the ID of the lookup in progress. When a break leaves the block, it still holds
    // the ID that returned null, and the error message is built from it.
    int id;
    // The labeled block gives every failed lookup a single exit. A break skips the return at the
    // end of the block and lands on the throw below.
    missingId: {
      id = R.id.back;
      // findChildViewById searches beneath rootView and returns null when nothing matches. Its
      // generic return type is inferred from the variable, so a view with this ID but an
      // incompatible class causes a ClassCastException here, not the missing-view error.
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // The lookups run in this fixed order. If two views are missing, for example back and title,
      // only the first one checked (back) appears in the message.
      id = R.id.bottom_buttons;
      LinearLayout bottomButtons = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtons == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      ImageButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_edit;
      ImageButton btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btn_end;
      ImageButton btnEnd = ViewBindings.findChildViewById(rootView, id);
      if (btnEnd == null) {
        break missingId;
      }

      id = R.id.btn_share;
      ImageButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.button_divider;
      TextView buttonDivider = ViewBindings.findChildViewById(rootView, id);
      if (buttonDivider == null) {
        break missingId;
      }

      id = R.id.buttons;
      LinearLayout buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.conf_num;
      LinearLayout confNum = ViewBindings.findChildViewById(rootView, id);
      if (confNum == null) {
        break missingId;
      }

      id = R.id.conf_num_label;
      TextView confNumLabel = ViewBindings.findChildViewById(rootView, id);
      if (confNumLabel == null) {
        break missingId;
      }

      id = R.id.conf_num_view;
      TextView confNumView = ViewBindings.findChildViewById(rootView, id);
      if (confNumView == null) {
        break missingId;
      }

      id = R.id.contact_grid;
      RelativeLayout contactGrid = ViewBindings.findChildViewById(rootView, id);
      if (contactGrid == null) {
        break missingId;
      }

      id = R.id.contacts;
      // The grid is found and stored like any other view. This binding fills in no adapter or
      // items for it.
      NoScrollGridView contacts = ViewBindings.findChildViewById(rootView, id);
      if (contacts == null) {
        break missingId;
      }

      id = R.id.contacts_hint;
      TextView contactsHint = ViewBindings.findChildViewById(rootView, id);
      if (contactsHint == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.endpoint_view;
      TextView endpointView = ViewBindings.findChildViewById(rootView, id);
      if (endpointView == null) {
        break missingId;
      }

      id = R.id.endpoints;
      LinearLayout endpoints = ViewBindings.findChildViewById(rootView, id);
      if (endpoints == null) {
        break missingId;
      }

      id = R.id.endtime;
      LinearLayout endtime = ViewBindings.findChildViewById(rootView, id);
      if (endtime == null) {
        break missingId;
      }

      id = R.id.endtime_arrow;
      ImageView endtimeArrow = ViewBindings.findChildViewById(rootView, id);
      if (endtimeArrow == null) {
        break missingId;
      }

      id = R.id.endtime_view;
      TextView endtimeView = ViewBindings.findChildViewById(rootView, id);
      if (endtimeView == null) {
        break missingId;
      }

      // ChangeFocusLayout is matched by the declared type of this variable. A plain layout
      // carrying this ID in the XML would fail at the cast, not at the null check.
      id = R.id.for_change_focus;
      ChangeFocusLayout forChangeFocus = ViewBindings.findChildViewById(rootView, id);
      if (forChangeFocus == null) {
        break missingId;
      }

      id = R.id.head_title;
      TextView headTitle = ViewBindings.findChildViewById(rootView, id);
      if (headTitle == null) {
        break missingId;
      }

      id = R.id.left_button;
      TextView leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.left_button_avatar;
      ImageView leftButtonAvatar = ViewBindings.findChildViewById(rootView, id);
      if (leftButtonAvatar == null) {
        break missingId;
      }

      id = R.id.left_button_layout;
      LinearLayout leftButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftButtonLayout == null) {
        break missingId;
      }

      id = R.id.ll_btn_delete;
      LinearLayout llBtnDelete = ViewBindings.findChildViewById(rootView, id);
      if (llBtnDelete == null) {
        break missingId;
      }

      id = R.id.ll_btn_edit;
      LinearLayout llBtnEdit = ViewBindings.findChildViewById(rootView, id);
      if (llBtnEdit == null) {
        break missingId;
      }

      id = R.id.ll_btn_end;
      LinearLayout llBtnEnd = ViewBindings.findChildViewById(rootView, id);
      if (llBtnEnd == null) {
        break missingId;
      }

      id = R.id.ll_btn_share;
      LinearLayout llBtnShare = ViewBindings.findChildViewById(rootView, id);
      if (llBtnShare == null) {
        break missingId;
      }

      id = R.id.number_keyboard;
      // The keyboard is fetched as a plain View because it is never stored directly. It is only
      // passed on to the nested binding below.
      View numberKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (numberKeyboard == null) {
        break missingId;
      }
      // The nested binding is built from the found view, and its result replaces the raw view in
      // the constructor call. Any failure inside PopupKeyBoardBinding.bind comes from that class,
      // not from the missingId path here.
      PopupKeyBoardBinding binding_numberKeyboard = PopupKeyBoardBinding.bind(numberKeyboard);

      id = R.id.password;
      LinearLayout password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.password_view;
      // passwordView is typed as a plain EditText, unlike titleView. Any input type or masking
      // comes from the layout XML, not from this binding.
      EditText passwordView = ViewBindings.findChildViewById(rootView, id);
      if (passwordView == null) {
        break missingId;
      }

      id = R.id.remark;
      LinearLayout remark = ViewBindings.findChildViewById(rootView, id);
      if (remark == null) {
        break missingId;
      }

      id = R.id.remark_view;
      TextView remarkView = ViewBindings.findChildViewById(rootView, id);
      if (remarkView == null) {
        break missingId;
      }

      id = R.id.right_button;
      TextView rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.right_button_avatar;
      ImageView rightButtonAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rightButtonAvatar == null) {
        break missingId;
      }

      id = R.id.right_button_layout;
      LinearLayout rightButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightButtonLayout == null) {
        break missingId;
      }

      // The scroll container is stored like any other child. This binding does not connect its
      // scrolling to the grid or the other content views.
      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.starttime;
      LinearLayout starttime = ViewBindings.findChildViewById(rootView, id);
      if (starttime == null) {
        break missingId;
      }

      id = R.id.starttime_arrow;
      ImageView starttimeArrow = ViewBindings.findChildViewById(rootView, id);
      if (starttimeArrow == null) {
        break missingId;
      }

      id = R.id.starttime_view;
      TextView starttimeView = ViewBindings.findChildViewById(rootView, id);
      if (starttimeView == null) {
        break missingId;
      }

      id = R.id.title;
      LinearLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_bar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.title_bar_divider;
      RelativeLayout titleBarDivider = ViewBindings.findChildViewById(rootView, id);
      if (titleBarDivider == null) {
        break missingId;
      }

      // This is the last required lookup. Reaching the next statement means every earlier null
      // check passed.
      id = R.id.title_view;
      ClearEditText titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The cast to RelativeLayout is applied to the view passed in, not to a found child. A
      // layout with a different root type fails with ClassCastException, and it does so only after
      // all the child lookups have succeeded.
      return new ConferenceContentBinding((RelativeLayout) rootView, back, bottomButtons, btnDelete,
          btnEdit, btnEnd, btnShare, buttonDivider, buttons, confNum, confNumLabel, confNumView,
          contactGrid, contacts, contactsHint, content, endpointView, endpoints, endtime,
          endtimeArrow, endtimeView, forChangeFocus, headTitle, leftButton, leftButtonAvatar,
          leftButtonLayout, llBtnDelete, llBtnEdit, llBtnEnd, llBtnShare, binding_numberKeyboard,
          password, passwordView, remark, remarkView, rightButton, rightButtonAvatar,
          rightButtonLayout, scroll, starttime, starttimeArrow, starttimeView, title, titleBar,
          titleBarDivider, titleView);
    }
    // This line is reached only by a break. getResourceName turns the numeric ID into the
    // package:type/entry name, so the message identifies the view in the layout's own terms.
    String missingId = rootView.getResources().getResourceName(id);
    // The lookup fails at once, with the resource name, instead of leaving a null field for later
    // code to trip over. Callers of inflate and bind get this exception directly.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
