/*
 * Binds the activity_participant_manage layout, rooted in a ConstraintLayout, to nine typed final
 * fields, including a RecyclerView, a HexLoadingButton and the ImageViews ivAdd and ivDel.
 * Inflating through either inflate overload and wrapping an existing root both end in bind. bind
 * resolves the nine ids in a fixed order and builds the binding only if all are present. Otherwise
 * it throws a NullPointerException carrying the name of the first absent id. The binding holds no
 * state beyond these fixed references.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melderel.ev.R;
import com.melderel.ev.widget.button.HexLoadingButton;

public final class ActivityParticipantManageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final LinearLayout backIcon;

  @NonNull
  public final HexLoadingButton btnCommit;

  @NonNull
  public final RecyclerView contactListview;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivDel;

  @NonNull
  public final ConstraintLayout llAddDelGroup;

  @NonNull
  public final ConstraintLayout title;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reachable only from bind, which has verified that each argument is non-null. The fields are
   * final, so a binding's set of views cannot change later.
   */
  private ActivityParticipantManageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backBtn, @NonNull LinearLayout backIcon,
      @NonNull HexLoadingButton btnCommit, @NonNull RecyclerView contactListview,
      @NonNull ImageView ivAdd, @NonNull ImageView ivDel,
      @NonNull ConstraintLayout llAddDelGroup, @NonNull ConstraintLayout title,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.backIcon = backIcon;
    this.btnCommit = btnCommit;
    this.contactListview = contactListview;
    this.ivAdd = ivAdd;
    this.ivDel = ivDel;
    this.llAddDelGroup = llAddDelGroup;
    this.title = title;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityParticipantManageBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent. The result is not attached to any view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityParticipantManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as this layout's ConstraintLayout root rather than the parent.
    // Attaching, when requested, happens below.
    View root = inflater.inflate(R.layout.activity_participant_manage, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityParticipantManageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id is set before every lookup so the failure path below can name the view that was not
      // found.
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

      id = R.id.btn_commit;
      // The result is cast to the declared type, so the view with id btn_commit must be a
      // HexLoadingButton or a subclass, or this line throws ClassCastException.
      HexLoadingButton btnCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.contact_listview;
      RecyclerView contactListview = ViewBindings.findChildViewById(rootView, id);
      if (contactListview == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_del;
      ImageView ivDel = ViewBindings.findChildViewById(rootView, id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.ll_add_del_group;
      ConstraintLayout llAddDelGroup = ViewBindings.findChildViewById(rootView, id);
      if (llAddDelGroup == null) {
        break missingId;
      }

      // R.id.title is shared with other layouts in this package. Searching only under rootView
      // keeps the match inside this layout.
      id = R.id.title;
      ConstraintLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout.
      return new ActivityParticipantManageBinding((ConstraintLayout) rootView, backBtn, backIcon,
          btnCommit, contactListview, ivAdd, ivDel, llAddDelGroup, title, tvTitle);
    }
    // For example, if only tv_title is absent, id still holds R.id.tv_title and the message
    // carries that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
