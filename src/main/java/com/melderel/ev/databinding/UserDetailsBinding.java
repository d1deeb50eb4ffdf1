/*
 * Wraps the user_details layout and exposes its 25 child views as final public fields, under a
 * LinearLayout root. The views form a title bar with back controls, a background image and name
 * area, a rounded head picture, an add-contact button inside addLayout, and pairs such as account
 * and tvAccount or cellphone and tvCellphone, each looked up under its own id. Both inflate
 * overloads inflate R.layout.user_details and pass the root to bind. bind resolves every child in
 * alphabetical order of resource name and builds the binding only when all 25 are found. The first
 * missing id in that order is the one reported.
 */
package com.melderel.ev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melderel.ev.R;
import com.melderel.ev.utils.MLRoundedImageView;

public final class UserDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView account;

  @NonNull
  public final Button addContact;

  @NonNull
  public final LinearLayout addLayout;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final LinearLayout backIcon;

  @NonNull
  public final ImageView background;

  @NonNull
  public final TextView cellphone;

  @NonNull
  public final ImageView iconAccount;

  @NonNull
  public final ImageView iconEmail;

  @NonNull
  public final ImageView iconPhone;

  @NonNull
  public final ImageView iconTelephone;

  @NonNull
  public final ImageView iconVideo;

  @NonNull
  public final RelativeLayout rlBackground;

  @NonNull
  public final RelativeLayout rlName;

  @NonNull
  public final TextView telephone;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvCellphone;

  @NonNull
  public final TextView tvTelephone;

  @NonNull
  public final TextView tvUserEmail;

  @NonNull
  public final TextView tvWeishiNumber;

  @NonNull
  public final TextView userEmail;

  @NonNull
  public final MLRoundedImageView userHeadPicture;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView weishiNumber;

  /**
   * Takes the root plus 25 views; eleven are TextViews and seven are ImageViews, so a reordered
   * argument at the call in bind still compiles but binds the wrong view to a field.
   */
  private UserDetailsBinding(@NonNull LinearLayout rootView, @NonNull TextView account,
      @NonNull Button addContact, @NonNull LinearLayout addLayout, @NonNull ImageView backBtn,
      @NonNull LinearLayout backIcon, @NonNull ImageView background, @NonNull TextView cellphone,
      @NonNull ImageView iconAccount, @NonNull ImageView iconEmail, @NonNull ImageView iconPhone,
      @NonNull ImageView iconTelephone, @NonNull ImageView iconVideo,
      @NonNull RelativeLayout rlBackground, @NonNull RelativeLayout rlName,
      @NonNull TextView telephone, @NonNull RelativeLayout titleBar, @NonNull TextView tvAccount,
      @NonNull TextView tvCellphone, @NonNull TextView tvTelephone, @NonNull TextView tvUserEmail,
      @NonNull TextView tvWeishiNumber, @NonNull TextView userEmail,
      @NonNull MLRoundedImageView userHeadPicture, @NonNull TextView userName,
      @NonNull TextView weishiNumber) {
    this.rootView = rootView;
    this.account = account;
    this.addContact = addContact;
    this.addLayout = addLayout;
    this.backBtn = backBtn;
    this.backIcon = backIcon;
    this.background = background;
    this.cellphone = cellphone;
    this.iconAccount = iconAccount;
    this.iconEmail = iconEmail;
    this.iconPhone = iconPhone;
    this.iconTelephone = iconTelephone;
    this.iconVideo = iconVideo;
    this.rlBackground = rlBackground;
    this.rlName = rlName;
    this.telephone = telephone;
    this.titleBar = titleBar;
    this.tvAccount = tvAccount;
    this.tvCellphone = tvCellphone;
    this.tvTelephone = tvTelephone;
    this.tvUserEmail = tvUserEmail;
    this.tvWeishiNumber = tvWeishiNumber;
    this.userEmail = userEmail;
    this.userHeadPicture = userHeadPicture;
    this.userName = userName;
    this.weishiNumber = weishiNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root is returned, with layout params taken from parent
    // when one is given.
    View root = inflater.inflate(R.layout.user_details, parent, false);
    if (attachToParent) {
      // Dereferences parent, so attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is overwritten before every lookup, so on a break it holds the id that failed; with
    // icon_email and telephone both missing, icon_email comes first alphabetically and is the one
    // reported.
    missingId: {
      id = R.id.account;
      TextView account = ViewBindings.findChildViewById(rootView, id);
      if (account == null) {
        break missingId;
      }

      id = R.id.add_contact;
      Button addContact = ViewBindings.findChildViewById(rootView, id);
      if (addContact == null) {
        break missingId;
      }

      id = R.id.add_layout;
      LinearLayout addLayout = ViewBindings.findChildViewById(rootView, id);
      if (addLayout == null) {
        break missingId;
      }

      // back_btn, back_icon and title_bar are the same R.id constants SystemUserListBinding uses,
      // so both layouts must declare views with these ids.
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

      // The local name background is only a variable here; it is the ImageView found under
      // R.id.background.
      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.cellphone;
      TextView cellphone = ViewBindings.findChildViewById(rootView, id);
      if (cellphone == null) {
        break missingId;
      }

      id = R.id.icon_account;
      ImageView iconAccount = ViewBindings.findChildViewById(rootView, id);
      if (iconAccount == null) {
        break missingId;
      }

      id = R.id.icon_email;
      ImageView iconEmail = ViewBindings.findChildViewById(rootView, id);
      if (iconEmail == null) {
        break missingId;
      }

      id = R.id.icon_phone;
      ImageView iconPhone = ViewBindings.findChildViewById(rootView, id);
      if (iconPhone == null) {
        break missingId;
      }

      id = R.id.icon_telephone;
      ImageView iconTelephone = ViewBindings.findChildViewById(rootView, id);
      if (iconTelephone == null) {
        break missingId;
      }

      id = R.id.icon_video;
      ImageView iconVideo = ViewBindings.findChildViewById(rootView, id);
      if (iconVideo == null) {
        break missingId;
      }

      // rlBackground and rlName must both be RelativeLayouts under their ids, or the generic
      // lookup returns a view of another type and the assignment throws ClassCastException.
      id = R.id.rl_background;
      RelativeLayout rlBackground = ViewBindings.findChildViewById(rootView, id);
      if (rlBackground == null) {
        break missingId;
      }

      id = R.id.rl_name;
      RelativeLayout rlName = ViewBindings.findChildViewById(rootView, id);
      if (rlName == null) {
        break missingId;
      }

      id = R.id.telephone;
      TextView telephone = ViewBindings.findChildViewById(rootView, id);
      if (telephone == null) {
        break missingId;
      }

      id = R.id.title_bar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The tv_ ids (tv_account, tv_cellphone, tv_telephone, tv_user_email, tv_weishi_number) are
      // separate views from account, cellphone, telephone, user_email and weishi_number, and each
      // must be present on its own.
      id = R.id.tv_account;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_cellphone;
      TextView tvCellphone = ViewBindings.findChildViewById(rootView, id);
      if (tvCellphone == null) {
        break missingId;
      }

      id = R.id.tv_telephone;
      TextView tvTelephone = ViewBindings.findChildViewById(rootView, id);
      if (tvTelephone == null) {
        break missingId;
      }

      id = R.id.tv_user_email;
      TextView tvUserEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvUserEmail == null) {
        break missingId;
      }

      id = R.id.tv_weishi_number;
      TextView tvWeishiNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvWeishiNumber == null) {
        break missingId;
      }

      id = R.id.user_email;
      TextView userEmail = ViewBindings.findChildViewById(rootView, id);
      if (userEmail == null) {
        break missingId;
      }

      // The resource name user_headPicture is mixed case; it sorts after user_email and before
      // user_name, which fixes where it falls in the lookup order.
      id = R.id.user_headPicture;
      MLRoundedImageView userHeadPicture = ViewBindings.findChildViewById(rootView, id);
      if (userHeadPicture == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The last lookup; passing it means all 25 children were found.
      id = R.id.weishi_number;
      TextView weishiNumber = ViewBindings.findChildViewById(rootView, id);
      if (weishiNumber == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly; the cast requires the layout
      // root to be a LinearLayout.
      return new UserDetailsBinding((LinearLayout) rootView, account, addContact, addLayout,
          backBtn, backIcon, background, cellphone, iconAccount, iconEmail, iconPhone,
          iconTelephone, iconVideo, rlBackground, rlName, telephone, titleBar, tvAccount,
          tvCellphone, tvTelephone, tvUserEmail, tvWeishiNumber, userEmail, userHeadPicture,
          userName, weishiNumber);
    }
    // getResourceName gives a readable id name for the exception message in place of the integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
