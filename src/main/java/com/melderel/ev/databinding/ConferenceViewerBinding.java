/*
 * Binds the views of the conference_viewer layout to typed final fields, so callers can reach them
 * without looking each one up again. Both inflate overloads lead to bind, which finds each
 * required view by id under the root. It also wraps three included sub-layouts in their own
 * binding objects and passes everything to the private constructor. If any id is absent, bind
 * throws a NullPointerException naming that resource, so an instance only exists when every view
 * was found. The root must be a ConstraintLayout, because bind casts it to one before
 * construction.
 */
package com.melderel.ev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melderel.ev.R;
import com.melderel.ev.widget.ClearEditText;
import com.melderel.ev.widget.button.HexButton;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Each public field refers to a view inside the inflated tree, or to a nested binding. Fields are
 * assigned once in the constructor and never reassigned, so they stay valid for as long as the
 * view tree they came from.
 */
public final class ConferenceViewerBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the same ConstraintLayout that bind
   * received and cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final LinearLayout backIcon;

  @NonNull
  public final HexButton btnEdit;

  @NonNull
  public final ImageView btnMore;

  @NonNull
  public final HexButton btnStartNow;

  @NonNull
  public final TextView confNumLabel;

  @NonNull
  public final TextView confNumView;

  /**
   * Holds a binding object, not a view. It reaches the views of the included password layout, and
   * its own getRoot gives the view found under the conference_pwd_label id.
   */
  @NonNull
  public final ConferencePwdViewBinding conferencePwdLabel;

  @NonNull
  public final ConstraintLayout contactGrid;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final LinearLayout conversationTitle;

  @NonNull
  public final ShapeableImageView ivInvite;

  @NonNull
  public final ShapeableImageView ivMore;

  /**
   * The six avatar slots ivUser0 to ivUser5 sit alongside the six name fields tvNameUser0 to
   * tvNameUser5 and are looked up in that numeric order.
   */
  @NonNull
  public final ShapeableImageView ivUser0;

  @NonNull
  public final ShapeableImageView ivUser1;

  @NonNull
  public final ShapeableImageView ivUser2;

  @NonNull
  public final ShapeableImageView ivUser3;

  @NonNull
  public final ShapeableImageView ivUser4;

  @NonNull
  public final ShapeableImageView ivUser5;

  @NonNull
  public final ConstraintLayout llConferenceTime;

  @NonNull
  public final LinearLayout llConversationNum;

  /**
   * Like conferencePwdLabel, this field holds the binding of an included layout rather than the
   * divider view itself.
   */
  @NonNull
  public final PublicItemDivider21Binding llConversationNumDivider;

  @NonNull
  public final LinearLayout llParticipant;

  @NonNull
  public final LinearLayout llPwd;

  @NonNull
  public final LinearLayout llRemark;

  @NonNull
  public final LinearLayout llRemarkContent;

  /**
   * Typed as MotionLayout, so the remark area's transitions can be driven through this field
   * without a cast.
   */
  @NonNull
  public final MotionLayout mlRemark;

  @NonNull
  public final ImageView participantArrow;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final LinearLayout title;

  /**
   * Despite its prefix this field is an ImageView, not a TextView, and bind casts it to that type.
   */
  @NonNull
  public final ImageView tvConversationArrow;

  @NonNull
  public final TextView tvConversationLength;

  @NonNull
  public final TextView tvConversationStatus;

  /**
   * This is a ClearEditText rather than a plain TextView, so the title field is the editable one
   * among the tv-prefixed members.
   */
  @NonNull
  public final ClearEditText tvConversationTitle;

  @NonNull
  public final TextView tvEndDate;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvInvite;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvNameUser0;

  @NonNull
  public final TextView tvNameUser1;

  @NonNull
  public final TextView tvNameUser2;

  @NonNull
  public final TextView tvNameUser3;

  @NonNull
  public final TextView tvNameUser4;

  @NonNull
  public final TextView tvNameUser5;

  @NonNull
  public final TextView tvNoPwdFlag;

  @NonNull
  public final TextView tvNoRemarkFlag;

  @NonNull
  public final TextView tvParticipantNum;

  @NonNull
  public final TextView tvRemarkContent;

  @NonNull
  public final TextView tvRemarkShowFlag;

  @NonNull
  public final TextView tvStartDate;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Nested binding for the included dialing-button layout, built from the view found under
   * view_dialing_btn_group.
   */
  @NonNull
  public final DialingButtonGroupBinding viewDialingBtnGroup;

  private ConferenceViewerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backBtn,
      @NonNull LinearLayout backIcon, @NonNull HexButton btnEdit, @NonNull ImageView btnMore,
      @NonNull HexButton btnStartNow, @NonNull TextView confNumLabel, @NonNull TextView confNumView,
      @NonNull ConferencePwdViewBinding conferencePwdLabel, @NonNull ConstraintLayout contactGrid,
      @NonNull LinearLayout content, @NonNull LinearLayout conversationTitle,
      @NonNull ShapeableImageView ivInvite, @NonNull ShapeableImageView ivMore,
      @NonNull ShapeableImageView ivUser0, @NonNull ShapeableImageView ivUser1,
      @NonNull ShapeableImageView ivUser2, @NonNull ShapeableImageView ivUser3,
      @NonNull ShapeableImageView ivUser4, @NonNull ShapeableImageView ivUser5,
      @NonNull ConstraintLayout llConferenceTime, @NonNull LinearLayout llConversationNum,
      @NonNull PublicItemDivider21Binding llConversationNumDivider,
      @NonNull LinearLayout llParticipant, @NonNull LinearLayout llPwd, @NonNull LinearLayout llRemark,
      @NonNull LinearLayout llRemarkContent, @NonNull MotionLayout mlRemark,
      @NonNull ImageView participantArrow, @NonNull ScrollView scroll, @NonNull LinearLayout title,
      @NonNull ImageView tvConversationArrow, @NonNull TextView tvConversationLength,
      @NonNull TextView tvConversationStatus, @NonNull ClearEditText tvConversationTitle,
      @NonNull TextView tvEndDate, @NonNull TextView tvEndTime, @NonNull TextView tvInvite,
      @NonNull TextView tvMore, @NonNull TextView tvNameUser0, @NonNull TextView tvNameUser1,
      @NonNull TextView tvNameUser2, @NonNull TextView tvNameUser3, @NonNull TextView tvNameUser4,
      @NonNull TextView tvNameUser5, @NonNull TextView tvNoPwdFlag,
      @NonNull TextView tvNoRemarkFlag, @NonNull TextView tvParticipantNum,
      @NonNull TextView tvRemarkContent, @NonNull TextView tvRemarkShowFlag,
      @NonNull TextView tvStartDate, @NonNull TextView tvStartTime, @NonNull TextView tvTitle,
      @NonNull DialingButtonGroupBinding viewDialingBtnGroup) {
    // Many parameters share a type, such as the many TextViews, so swapping two arguments in
    // bind's call would still compile but silently attach a field to the wrong view; the argument
    // order there must match this parameter list.
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.backIcon = backIcon;
    this.btnEdit = btnEdit;
    this.btnMore = btnMore;
    this.btnStartNow = btnStartNow;
    this.confNumLabel = confNumLabel;
    this.confNumView = confNumView;
    this.conferencePwdLabel = conferencePwdLabel;
    this.contactGrid = contactGrid;
    this.content = content;
    this.conversationTitle = conversationTitle;
    this.ivInvite = ivInvite;
    this.ivMore = ivMore;
    this.ivUser0 = ivUser0;
    this.ivUser1 = ivUser1;
    this.ivUser2 = ivUser2;
    this.ivUser3 = ivUser3;
    this.ivUser4 = ivUser4;
    this.ivUser5 = ivUser5;
    this.llConferenceTime = llConferenceTime;
    this.llConversationNum = llConversationNum;
    this.llConversationNumDivider = llConversationNumDivider;
    this.llParticipant = llParticipant;
    this.llPwd = llPwd;
    this.llRemark = llRemark;
    this.llRemarkContent = llRemarkContent;
    this.mlRemark = mlRemark;
    this.participantArrow = participantArrow;
    this.scroll = scroll;
    this.title = title;
    this.tvConversationArrow = tvConversationArrow;
    this.tvConversationLength = tvConversationLength;
    this.tvConversationStatus = tvConversationStatus;
    this.tvConversationTitle = tvConversationTitle;
    this.tvEndDate = tvEndDate;
    this.tvEndTime = tvEndTime;
    this.tvInvite = tvInvite;
    this.tvMore = tvMore;
    this.tvNameUser0 = tvNameUser0;
    this.tvNameUser1 = tvNameUser1;
    this.tvNameUser2 = tvNameUser2;
    this.tvNameUser3 = tvNameUser3;
    this.tvNameUser4 = tvNameUser4;
    this.tvNameUser5 = tvNameUser5;
    this.tvNoPwdFlag = tvNoPwdFlag;
    this.tvNoRemarkFlag = tvNoRemarkFlag;
    this.tvParticipantNum = tvParticipantNum;
    this.tvRemarkContent = tvRemarkContent;
    this.tvRemarkShowFlag = tvRemarkShowFlag;
    this.tvStartDate = tvStartDate;
    this.tvStartTime = tvStartTime;
    this.tvTitle = tvTitle;
    this.viewDialingBtnGroup = viewDialingBtnGroup;
  }

  /**
   * Narrows the View return type declared by ViewBinding to ConstraintLayout, so callers can use
   * layout-specific methods on the root without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root's layout parameters from the XML are not resolved
   * against any parent, and the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ConferenceViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, supplies layout parameters during inflation even if attachToParent is
   * false.
   */
  @NonNull
  public static ConferenceViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, because LayoutInflater returns the parent instead of
    // the new view when asked to attach; attaching by hand afterwards keeps root as the inflated
    // layout itself, which bind needs.
    View root = inflater.inflate(R.layout.conference_viewer, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent set to true throws a NullPointerException here,
      // before any binding is made.
      parent.addView(root);
    }
    // Binding happens after attachment, so when this throws for a missing view, the root has
    // already been added to the parent.
    return bind(root);
  }

  /**
   * Requires rootView to be the root of a conference_viewer layout; any other view type fails the
   * ConstraintLayout cast at construction, or fails an id lookup first.
   */
  @NonNull
  public static ConferenceViewerBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    // The labelled block is the only exit for a failed lookup: a break jumps past the block with
    // id still holding the id that was not found. For example, if back_btn is present but
    // back_icon is not, id equals R.id.back_icon at the break, and the exception below names
    // back_icon.
    missingId: {
      id = R.id.back_btn;
      // ViewBindings.findChildViewById searches the children of rootView, so the root itself is
      // not matched. Its generic result is cast to the declared type, so a view with this id but
      // another class fails with a ClassCastException instead of the missing-view error.
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.back_icon;
      LinearLayout backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.btn_edit;
      HexButton btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btn_more;
      ImageView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.btn_start_now;
      HexButton btnStartNow = ViewBindings.findChildViewById(rootView, id);
      if (btnStartNow == null) {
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

      id = R.id.conference_pwd_label;
      // Looked up as a plain View, because only the included layout's binding needs it; the field
      // stores the binding built on the next step.
      View conferencePwdLabel = ViewBindings.findChildViewById(rootView, id);
      if (conferencePwdLabel == null) {
        break missingId;
      }
      // The nested binding is created only after the null check, so its bind never receives null.
      ConferencePwdViewBinding binding_conferencePwdLabel = ConferencePwdViewBinding.bind(conferencePwdLabel);

      id = R.id.contact_grid;
      ConstraintLayout contactGrid = ViewBindings.findChildViewById(rootView, id);
      if (contactGrid == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.conversation_title;
      LinearLayout conversationTitle = ViewBindings.findChildViewById(rootView, id);
      if (conversationTitle == null) {
        break missingId;
      }

      id = R.id.iv_invite;
      ShapeableImageView ivInvite = ViewBindings.findChildViewById(rootView, id);
      if (ivInvite == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ShapeableImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      // The six avatar views are checked in order from 0 to 5, and the first missing one ends the
      // search; later ones are not examined.
      id = R.id.iv_user0;
      ShapeableImageView ivUser0 = ViewBindings.findChildViewById(rootView, id);
      if (ivUser0 == null) {
        break missingId;
      }

      id = R.id.iv_user1;
      ShapeableImageView ivUser1 = ViewBindings.findChildViewById(rootView, id);
      if (ivUser1 == null) {
        break missingId;
      }

      id = R.id.iv_user2;
      ShapeableImageView ivUser2 = ViewBindings.findChildViewById(rootView, id);
      if (ivUser2 == null) {
        break missingId;
      }

      id = R.id.iv_user3;
      ShapeableImageView ivUser3 = ViewBindings.findChildViewById(rootView, id);
      if (ivUser3 == null) {
        break missingId;
      }

      id = R.id.iv_user4;
      ShapeableImageView ivUser4 = ViewBindings.findChildViewById(rootView, id);
      if (ivUser4 == null) {
        break missingId;
      }

      id = R.id.iv_user5;
      ShapeableImageView ivUser5 = ViewBindings.findChildViewById(rootView, id);
      if (ivUser5 == null) {
        break missingId;
      }

      id = R.id.ll_conference_time;
      ConstraintLayout llConferenceTime = ViewBindings.findChildViewById(rootView, id);
      if (llConferenceTime == null) {
        break missingId;
      }

      id = R.id.ll_conversation_num;
      LinearLayout llConversationNum = ViewBindings.findChildViewById(rootView, id);
      if (llConversationNum == null) {
        break missingId;
      }

      // The divider is fetched as a plain View and handed to its layout's binding, just as the
      // password label is.
      id = R.id.ll_conversation_num_divider;
      View llConversationNumDivider = ViewBindings.findChildViewById(rootView, id);
      if (llConversationNumDivider == null) {
        break missingId;
      }
      // If this nested bind throws, none of the later ids in this method are checked.
      PublicItemDivider21Binding binding_llConversationNumDivider = PublicItemDivider21Binding.bind(llConversationNumDivider);

      id = R.id.ll_participant;
      LinearLayout llParticipant = ViewBindings.findChildViewById(rootView, id);
      if (llParticipant == null) {
        break missingId;
      }

      id = R.id.ll_pwd;
      LinearLayout llPwd = ViewBindings.findChildViewById(rootView, id);
      if (llPwd == null) {
        break missingId;
      }

      id = R.id.ll_remark;
      LinearLayout llRemark = ViewBindings.findChildViewById(rootView, id);
      if (llRemark == null) {
        break missingId;
      }

      id = R.id.ll_remark_content;
      LinearLayout llRemarkContent = ViewBindings.findChildViewById(rootView, id);
      if (llRemarkContent == null) {
        break missingId;
      }

      // Assigning to a MotionLayout variable means a view with this id of any other class fails
      // with a ClassCastException.
      id = R.id.ml_remark;
      MotionLayout mlRemark = ViewBindings.findChildViewById(rootView, id);
      if (mlRemark == null) {
        break missingId;
      }

      id = R.id.participant_arrow;
      ImageView participantArrow = ViewBindings.findChildViewById(rootView, id);
      if (participantArrow == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.title;
      LinearLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_conversation_arrow;
      ImageView tvConversationArrow = ViewBindings.findChildViewById(rootView, id);
      if (tvConversationArrow == null) {
        break missingId;
      }

      id = R.id.tv_conversation_length;
      TextView tvConversationLength = ViewBindings.findChildViewById(rootView, id);
      if (tvConversationLength == null) {
        break missingId;
      }

      id = R.id.tv_conversation_status;
      TextView tvConversationStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvConversationStatus == null) {
        break missingId;
      }

      // The title view must be a ClearEditText in the layout, not just a TextView, for this
      // assignment to succeed.
      id = R.id.tv_conversation_title;
      ClearEditText tvConversationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvConversationTitle == null) {
        break missingId;
      }

      id = R.id.tv_endDate;
      TextView tvEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDate == null) {
        break missingId;
      }

      id = R.id.tv_endTime;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_invite;
      TextView tvInvite = ViewBindings.findChildViewById(rootView, id);
      if (tvInvite == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_name_user0;
      TextView tvNameUser0 = ViewBindings.findChildViewById(rootView, id);
      if (tvNameUser0 == null) {
        break missingId;
      }

      id = R.id.tv_name_user1;
      TextView tvNameUser1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNameUser1 == null) {
        break missingId;
      }

      id = R.id.tv_name_user2;
      TextView tvNameUser2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNameUser2 == null) {
        break missingId;
      }

      id = R.id.tv_name_user3;
      TextView tvNameUser3 = ViewBindings.findChildViewById(rootView, id);
      if (tvNameUser3 == null) {
        break missingId;
      }

      id = R.id.tv_name_user4;
      TextView tvNameUser4 = ViewBindings.findChildViewById(rootView, id);
      if (tvNameUser4 == null) {
        break missingId;
      }

      id = R.id.tv_name_user5;
      TextView tvNameUser5 = ViewBindings.findChildViewById(rootView, id);
      if (tvNameUser5 == null) {
        break missingId;
      }

      id = R.id.tv_no_pwd_flag;
      TextView tvNoPwdFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvNoPwdFlag == null) {
        break missingId;
      }

      id = R.id.tv_no_remark_flag;
      TextView tvNoRemarkFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvNoRemarkFlag == null) {
        break missingId;
      }

      id = R.id.tv_participant_num;
      TextView tvParticipantNum = ViewBindings.findChildViewById(rootView, id);
      if (tvParticipantNum == null) {
        break missingId;
      }

      id = R.id.tv_remark_content;
      TextView tvRemarkContent = ViewBindings.findChildViewById(rootView, id);
      if (tvRemarkContent == null) {
        break missingId;
      }

      id = R.id.tv_remark_show_flag;
      TextView tvRemarkShowFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvRemarkShowFlag == null) {
        break missingId;
      }

      id = R.id.tv_startDate;
      TextView tvStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDate == null) {
        break missingId;
      }

      id = R.id.tv_startTime;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      // tv_title is the last plain view checked before the included dialing-button group.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This is the final required lookup, so reaching the next step means every id in the layout
      // was found.
      id = R.id.view_dialing_btn_group;
      View viewDialingBtnGroup = ViewBindings.findChildViewById(rootView, id);
      if (viewDialingBtnGroup == null) {
        break missingId;
      }
      // Built last, and only after all earlier lookups succeeded.
      DialingButtonGroupBinding binding_viewDialingBtnGroup = DialingButtonGroupBinding.bind(viewDialingBtnGroup);

      // Reached only when no break fired. The cast of rootView to ConstraintLayout happens here,
      // and the arguments follow the constructor's parameter order one to one.
      return new ConferenceViewerBinding((ConstraintLayout) rootView, backBtn, backIcon, btnEdit,
          btnMore, btnStartNow, confNumLabel, confNumView, binding_conferencePwdLabel, contactGrid,
          content, conversationTitle, ivInvite, ivMore, ivUser0, ivUser1, ivUser2, ivUser3, ivUser4,
          ivUser5, llConferenceTime, llConversationNum, binding_llConversationNumDivider,
          llParticipant, llPwd, llRemark, llRemarkContent, mlRemark, participantArrow, scroll,
          title, tvConversationArrow, tvConversationLength, tvConversationStatus, tvConversationTitle,
          tvEndDate, tvEndTime, tvInvite, tvMore, tvNameUser0, tvNameUser1, tvNameUser2, tvNameUser3,
          tvNameUser4, tvNameUser5, tvNoPwdFlag, tvNoRemarkFlag, tvParticipantNum, tvRemarkContent,
          tvRemarkShowFlag, tvStartDate, tvStartTime, tvTitle, binding_viewDialingBtnGroup);
    }
    // Only reached through a break, with id set to the failed lookup. getResourceName gives the
    // full resource name, in the form package:id/entry, so the message identifies the exact view
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, which ends binding without ever creating an instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
