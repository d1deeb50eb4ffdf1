/*
 * Wraps the conference_editor layout so that callers get each needed child view as a typed,
 * non-null field instead of looking each one up. Callers get an instance through inflate, which
 * builds the view tree and hands its root to bind, or through bind directly on a tree that already
 * exists. bind walks a fixed list of IDs in order, stops at the first one it cannot find, and
 * throws with that ID's resource name, so a built instance never holds a missing view. The root is
 * held twice, as rootView and as myMeetingTipsMotion, and two nested layouts are held as their own
 * binding objects rather than as bare views.
 */
package com.melderel.ev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melderel.ev.R;
import com.melderel.ev.widget.ClearEditText;
import com.melderel.ev.widget.PasswordSwitch;
import com.melderel.ev.widget.button.HexButton;
import com.melderel.ev.widget.button.HexLoadingButton;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Every field is final and assigned once in the private constructor, which only bind calls, and
 * only after all lookups have succeeded.
 */
public final class ConferenceEditorBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind casts it to ConstraintLayout without a check.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final LinearLayout backIcon;

  @NonNull
  public final HexLoadingButton btnCommit;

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

  @NonNull
  public final ConstraintLayout contactGrid;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final LinearLayout conversationTitle;

  @NonNull
  public final TextView endpointView;

  @NonNull
  public final LinearLayout endpoints;

  @NonNull
  public final ImageView endtimeArrow;

  @NonNull
  public final ShapeableImageView ivInvite;

  @NonNull
  public final ShapeableImageView ivMore;

  /**
   * First of six avatar fields, ivUser0 through ivUser5, each filled from its own ID; tvNameUser0
   * through tvNameUser5 follow the same numbering.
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
  public final LinearLayout llConversationLength;

  @NonNull
  public final LinearLayout llConversationNum;

  @NonNull
  public final LinearLayout llParticipant;

  @NonNull
  public final LinearLayout llRemark;

  @NonNull
  public final LinearLayout llRemarkContent;

  @NonNull
  public final LinearLayout llStarttime;

  @NonNull
  public final MotionLayout mlRemark;

  /**
   * Not a separate child: bind assigns it the same root object as rootView, so both fields act on
   * one view.
   */
  @NonNull
  public final ConstraintLayout myMeetingTipsMotion;

  /**
   * Holds the binding that PopupKeyBoardBinding.bind builds from the view found under
   * number_keyboard, not that view itself; reach the view through this object.
   */
  @NonNull
  public final PopupKeyBoardBinding numberKeyboard;

  @NonNull
  public final ImageView participantArrow;

  @NonNull
  public final LinearLayout password;

  @NonNull
  public final PasswordSwitch pwdswitch;

  @NonNull
  public final ImageView remarkArrow;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final ImageView starttimeArrow;

  @NonNull
  public final TimePicker timePicker;

  @NonNull
  public final ConstraintLayout title;

  @NonNull
  public final TextView tvConversationLength;

  @NonNull
  public final ClearEditText tvConversationTitle;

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
  public final TextView tvParticipantNum;

  @NonNull
  public final TextView tvRemarkContent;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Like numberKeyboard, this holds the DialingButtonGroupBinding built from the view under
   * view_dialing_btn_group, not the raw view.
   */
  @NonNull
  public final DialingButtonGroupBinding viewDialingBtnGroup;

  /**
   * Private, so bind, called directly or through inflate, is the only way to get an instance.
   * Arguments are matched by position only, and many share a type, so the order must match the
   * field list exactly.
   */
  private ConferenceEditorBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backBtn,
      @NonNull LinearLayout backIcon, @NonNull HexLoadingButton btnCommit,
      @NonNull HexButton btnEdit, @NonNull ImageView btnMore, @NonNull HexButton btnStartNow,
      @NonNull TextView confNumLabel, @NonNull TextView confNumView,
      @NonNull ConstraintLayout contactGrid, @NonNull LinearLayout content,
      @NonNull LinearLayout conversationTitle, @NonNull TextView endpointView,
      @NonNull LinearLayout endpoints, @NonNull ImageView endtimeArrow,
      @NonNull ShapeableImageView ivInvite, @NonNull ShapeableImageView ivMore,
      @NonNull ShapeableImageView ivUser0, @NonNull ShapeableImageView ivUser1,
      @NonNull ShapeableImageView ivUser2, @NonNull ShapeableImageView ivUser3,
      @NonNull ShapeableImageView ivUser4, @NonNull ShapeableImageView ivUser5,
      @NonNull LinearLayout llConversationLength, @NonNull LinearLayout llConversationNum,
      @NonNull LinearLayout llParticipant, @NonNull LinearLayout llRemark,
      @NonNull LinearLayout llRemarkContent, @NonNull LinearLayout llStarttime,
      @NonNull MotionLayout mlRemark, @NonNull ConstraintLayout myMeetingTipsMotion,
      @NonNull PopupKeyBoardBinding numberKeyboard, @NonNull ImageView participantArrow,
      @NonNull LinearLayout password, @NonNull PasswordSwitch pwdswitch,
      @NonNull ImageView remarkArrow, @NonNull ScrollView scroll, @NonNull ImageView starttimeArrow,
      @NonNull TimePicker timePicker, @NonNull ConstraintLayout title,
      @NonNull TextView tvConversationLength, @NonNull ClearEditText tvConversationTitle,
      @NonNull TextView tvInvite, @NonNull TextView tvMore, @NonNull TextView tvNameUser0,
      @NonNull TextView tvNameUser1, @NonNull TextView tvNameUser2, @NonNull TextView tvNameUser3,
      @NonNull TextView tvNameUser4, @NonNull TextView tvNameUser5,
      @NonNull TextView tvParticipantNum, @NonNull TextView tvRemarkContent,
      @NonNull TextView tvStartTime, @NonNull TextView tvTitle,
      @NonNull DialingButtonGroupBinding viewDialingBtnGroup) {
    // No checks here; non-null holds because bind would already have thrown on any null lookup.
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.backIcon = backIcon;
    this.btnCommit = btnCommit;
    this.btnEdit = btnEdit;
    this.btnMore = btnMore;
    this.btnStartNow = btnStartNow;
    this.confNumLabel = confNumLabel;
    this.confNumView = confNumView;
    this.contactGrid = contactGrid;
    this.content = content;
    this.conversationTitle = conversationTitle;
    this.endpointView = endpointView;
    this.endpoints = endpoints;
    this.endtimeArrow = endtimeArrow;
    this.ivInvite = ivInvite;
    this.ivMore = ivMore;
    this.ivUser0 = ivUser0;
    this.ivUser1 = ivUser1;
    this.ivUser2 = ivUser2;
    this.ivUser3 = ivUser3;
    this.ivUser4 = ivUser4;
    this.ivUser5 = ivUser5;
    this.llConversationLength = llConversationLength;
    this.llConversationNum = llConversationNum;
    this.llParticipant = llParticipant;
    this.llRemark = llRemark;
    this.llRemarkContent = llRemarkContent;
    this.llStarttime = llStarttime;
    this.mlRemark = mlRemark;
    this.myMeetingTipsMotion = myMeetingTipsMotion;
    this.numberKeyboard = numberKeyboard;
    this.participantArrow = participantArrow;
    this.password = password;
    this.pwdswitch = pwdswitch;
    this.remarkArrow = remarkArrow;
    this.scroll = scroll;
    this.starttimeArrow = starttimeArrow;
    this.timePicker = timePicker;
    this.title = title;
    this.tvConversationLength = tvConversationLength;
    this.tvConversationTitle = tvConversationTitle;
    this.tvInvite = tvInvite;
    this.tvMore = tvMore;
    this.tvNameUser0 = tvNameUser0;
    this.tvNameUser1 = tvNameUser1;
    this.tvNameUser2 = tvNameUser2;
    this.tvNameUser3 = tvNameUser3;
    this.tvNameUser4 = tvNameUser4;
    this.tvNameUser5 = tvNameUser5;
    this.tvParticipantNum = tvParticipantNum;
    this.tvRemarkContent = tvRemarkContent;
    this.tvStartTime = tvStartTime;
    this.tvTitle = tvTitle;
    this.viewDialingBtnGroup = viewDialingBtnGroup;
  }

  /**
   * Narrows the View return type of ViewBinding to ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes do not become layout params and the
   * root stays detached. The caller must add getRoot() to a hierarchy or set it as content.
   */
  @NonNull
  public static ConferenceEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given, the inflater uses it only to build layout params for the root;
   * attachToParent then decides whether the root is added to it. With attachToParent true, parent
   * must be non-null or addView throws NullPointerException.
   */
  @NonNull
  public static ConferenceEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout's own root. With true, the inflater would
    // return parent instead, and bind would then search and cast parent rather than the editor
    // layout.
    View root = inflater.inflate(R.layout.conference_editor, parent, false);
    if (attachToParent) {
      // Attaching by hand afterwards gives the same result as the inflater's own attach, while
      // root still refers to the editor layout.
      parent.addView(root);
    }
    // Any required ID missing from the newly inflated tree makes bind throw here, on first
    // inflation.
    return bind(root);
  }

  /**
   * Also works on a tree inflated elsewhere, as long as the view passed is this layout's root. No
   * partial binding is ever returned: either every lookup succeeds or the method throws.
   */
  @NonNull
  public static ConferenceEditorBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block and set before each lookup, so after a break it still
    // holds the ID that failed, for the message below.
    int id;
    // Labeled block used as one exit for every failed lookup: each null check breaks out, skipping
    // the constructor call and falling through to the throw.
    missingId: {
      id = R.id.back_btn;
      // ViewBindings.findChildViewById returns null when no view under rootView has the ID. Its
      // result is cast to the declared variable type, so a view of another class under this ID
      // throws ClassCastException rather than returning null.
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.back_icon;
      LinearLayout backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.btn_commit;
      HexLoadingButton btnCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.btn_edit;
      HexButton btnEdit = ViewBindings.findChildViewById(rootView, id);
      // Example: if back_btn, back_icon and btn_commit exist but btn_edit does not, the first
      // three lookups succeed, id becomes R.id.btn_edit, and this check breaks. The message then
      // reads "Missing required view with ID: " followed by a name such as
      // com.melderel.ev:id/btn_edit.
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

      id = R.id.endtime_arrow;
      ImageView endtimeArrow = ViewBindings.findChildViewById(rootView, id);
      if (endtimeArrow == null) {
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

      // All six avatar IDs are required one by one, so the layout must contain iv_user0 through
      // iv_user5 for bind to succeed.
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

      id = R.id.ll_conversation_length;
      LinearLayout llConversationLength = ViewBindings.findChildViewById(rootView, id);
      if (llConversationLength == null) {
        break missingId;
      }

      id = R.id.ll_conversation_num;
      LinearLayout llConversationNum = ViewBindings.findChildViewById(rootView, id);
      if (llConversationNum == null) {
        break missingId;
      }

      id = R.id.ll_participant;
      LinearLayout llParticipant = ViewBindings.findChildViewById(rootView, id);
      if (llParticipant == null) {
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

      id = R.id.ll_starttime;
      LinearLayout llStarttime = ViewBindings.findChildViewById(rootView, id);
      if (llStarttime == null) {
        break missingId;
      }

      // Must resolve to a MotionLayout; a plain ConstraintLayout under this ID fails the cast.
      id = R.id.ml_remark;
      MotionLayout mlRemark = ViewBindings.findChildViewById(rootView, id);
      if (mlRemark == null) {
        break missingId;
      }

      // No lookup here: the root itself is used, so this cannot be missing, and the cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout myMeetingTipsMotion = (ConstraintLayout) rootView;

      // Found as a plain View, because only the binding built from it is stored.
      id = R.id.number_keyboard;
      View numberKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (numberKeyboard == null) {
        break missingId;
      }
      // Any exception from PopupKeyBoardBinding.bind is not caught here, so a failure inside it
      // also ends this bind before the remaining lookups run.
      PopupKeyBoardBinding binding_numberKeyboard = PopupKeyBoardBinding.bind(numberKeyboard);

      id = R.id.participant_arrow;
      ImageView participantArrow = ViewBindings.findChildViewById(rootView, id);
      if (participantArrow == null) {
        break missingId;
      }

      id = R.id.password;
      LinearLayout password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.pwdswitch;
      PasswordSwitch pwdswitch = ViewBindings.findChildViewById(rootView, id);
      if (pwdswitch == null) {
        break missingId;
      }

      id = R.id.remark_arrow;
      ImageView remarkArrow = ViewBindings.findChildViewById(rootView, id);
      if (remarkArrow == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.starttime_arrow;
      ImageView starttimeArrow = ViewBindings.findChildViewById(rootView, id);
      if (starttimeArrow == null) {
        break missingId;
      }

      id = R.id.time_picker;
      TimePicker timePicker = ViewBindings.findChildViewById(rootView, id);
      if (timePicker == null) {
        break missingId;
      }

      id = R.id.title;
      ConstraintLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_conversation_length;
      TextView tvConversationLength = ViewBindings.findChildViewById(rootView, id);
      if (tvConversationLength == null) {
        break missingId;
      }

      id = R.id.tv_conversation_title;
      ClearEditText tvConversationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvConversationTitle == null) {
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

      // This ID's resource name has a capital T, unlike the others, and the lookup must use
      // exactly that name.
      id = R.id.tv_startTime;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_dialing_btn_group;
      View viewDialingBtnGroup = ViewBindings.findChildViewById(rootView, id);
      if (viewDialingBtnGroup == null) {
        break missingId;
      }
      // Last lookup: once this nested bind returns, every required view has been found and the
      // instance can be built.
      DialingButtonGroupBinding binding_viewDialingBtnGroup = DialingButtonGroupBinding.bind(viewDialingBtnGroup);

      // Receives the root twice, as rootView and as myMeetingTipsMotion, and the two nested
      // bindings in place of their raw views, in the constructor's parameter order.
      return new ConferenceEditorBinding((ConstraintLayout) rootView, backBtn, backIcon, btnCommit,
          btnEdit, btnMore, btnStartNow, confNumLabel, confNumView, contactGrid, content,
          conversationTitle, endpointView, endpoints, endtimeArrow, ivInvite, ivMore, ivUser0,
          ivUser1, ivUser2, ivUser3, ivUser4, ivUser5, llConversationLength, llConversationNum,
          llParticipant, llRemark, llRemarkContent, llStarttime, mlRemark, myMeetingTipsMotion,
          binding_numberKeyboard, participantArrow, password, pwdswitch, remarkArrow, scroll,
          starttimeArrow, timePicker, title, tvConversationLength, tvConversationTitle, tvInvite,
          tvMore, tvNameUser0, tvNameUser1, tvNameUser2, tvNameUser3, tvNameUser4, tvNameUser5,
          tvParticipantNum, tvRemarkContent, tvStartTime, tvTitle, binding_viewDialingBtnGroup);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/entry name for a readable message, and throws Resources.NotFoundException if
    // the ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers need no try block, and inflate passes it on
    // unchanged.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
