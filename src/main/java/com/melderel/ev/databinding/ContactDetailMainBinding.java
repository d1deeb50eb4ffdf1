/*
 * Binds the contact_detail_main layout, a LinearLayout holding a contact's name, account and
 * weishi number, cellphone, telephone and email rows with icons, an add-contact button, and audio
 * and video call controls. It can be inflated alone, and ContactDetailBinding also reaches it by
 * passing its included view to bind. bind resolves twenty-two required children by id in a fixed
 * order and builds the holder only when all are present. The first absent child ends binding with
 * a NullPointerException naming it.
 */
package com.melderel.ev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melderel.ev.R;

public final class ContactDetailMainBinding implements ViewBinding {
  /**
   * The include root when reached via ContactDetailBinding; bind casts to LinearLayout, so that
   * include must resolve to one or binding fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * account and tvAccount are distinct views with distinct ids, and so are the
   * contactCellphone/tvContactCellphone, contactEmail/tvContactEmail,
   * contactTelephone/tvContactTelephone and weishiNumber/tvWeishiNumber pairs; updating one never
   * changes the other.
   */
  @NonNull
  public final TextView account;

  @NonNull
  public final Button addContact;

  /**
   * Two audio controls exist, this ImageButton and the startAudioCommunicationBtn LinearLayout,
   * each with its own id; the same holds for videoCallBtn and startVideoCommunicationBtn.
   */
  @NonNull
  public final ImageButton audioCallBtn;

  @NonNull
  public final TextView contactCellphone;

  @NonNull
  public final TextView contactDetailName;

  @NonNull
  public final TextView contactEmail;

  @NonNull
  public final LinearLayout contactLayout;

  @NonNull
  public final TextView contactTelephone;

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
  public final LinearLayout startAudioCommunicationBtn;

  @NonNull
  public final LinearLayout startVideoCommunicationBtn;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvContactCellphone;

  @NonNull
  public final TextView tvContactEmail;

  @NonNull
  public final TextView tvContactTelephone;

  @NonNull
  public final TextView tvWeishiNumber;

  @NonNull
  public final ImageButton videoCallBtn;

  @NonNull
  public final TextView weishiNumber;

  /**
   * Private, with twenty-two view arguments in field order; bind is the only caller and passes
   * only non-null references.
   */
  private ContactDetailMainBinding(@NonNull LinearLayout rootView, @NonNull TextView account,
      @NonNull Button addContact, @NonNull ImageButton audioCallBtn,
      @NonNull TextView contactCellphone, @NonNull TextView contactDetailName,
      @NonNull TextView contactEmail, @NonNull LinearLayout contactLayout,
      @NonNull TextView contactTelephone, @NonNull ImageView iconAccount,
      @NonNull ImageView iconEmail, @NonNull ImageView iconPhone, @NonNull ImageView iconTelephone,
      @NonNull ImageView iconVideo, @NonNull LinearLayout startAudioCommunicationBtn,
      @NonNull LinearLayout startVideoCommunicationBtn, @NonNull TextView tvAccount,
      @NonNull TextView tvContactCellphone, @NonNull TextView tvContactEmail,
      @NonNull TextView tvContactTelephone, @NonNull TextView tvWeishiNumber,
      @NonNull ImageButton videoCallBtn, @NonNull TextView weishiNumber) {
    this.rootView = rootView;
    this.account = account;
    this.addContact = addContact;
    this.audioCallBtn = audioCallBtn;
    this.contactCellphone = contactCellphone;
    this.contactDetailName = contactDetailName;
    this.contactEmail = contactEmail;
    this.contactLayout = contactLayout;
    this.contactTelephone = contactTelephone;
    this.iconAccount = iconAccount;
    this.iconEmail = iconEmail;
    this.iconPhone = iconPhone;
    this.iconTelephone = iconTelephone;
    this.iconVideo = iconVideo;
    this.startAudioCommunicationBtn = startAudioCommunicationBtn;
    this.startVideoCommunicationBtn = startVideoCommunicationBtn;
    this.tvAccount = tvAccount;
    this.tvContactCellphone = tvContactCellphone;
    this.tvContactEmail = tvContactEmail;
    this.tvContactTelephone = tvContactTelephone;
    this.tvWeishiNumber = tvWeishiNumber;
    this.videoCallBtn = videoCallBtn;
    this.weishiNumber = weishiNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactDetailMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the caller must place getRoot() itself, and the root's layout_
    // attributes are not turned into layout params here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactDetailMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value the LinearLayout root, which bind casts; parent is
    // used only for layout params.
    View root = inflater.inflate(R.layout.contact_detail_main, parent, false);
    // A non-null parent is required here; the root is added exactly once, after inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactDetailMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // Checks run alphabetically by id name, which is also the order of failure: with both
      // account and weishi_number absent, the message names account.
      id = R.id.account;
      TextView account = ViewBindings.findChildViewById(rootView, id);
      if (account == null) {
        break missingId;
      }

      id = R.id.add_contact;
      // Typed as Button; if the layout declares an unrelated view type under this id, the
      // assignment from findChildViewById fails with ClassCastException rather than returning
      // null.
      Button addContact = ViewBindings.findChildViewById(rootView, id);
      if (addContact == null) {
        break missingId;
      }

      id = R.id.audio_call_btn;
      ImageButton audioCallBtn = ViewBindings.findChildViewById(rootView, id);
      if (audioCallBtn == null) {
        break missingId;
      }

      id = R.id.contact_cellphone;
      TextView contactCellphone = ViewBindings.findChildViewById(rootView, id);
      if (contactCellphone == null) {
        break missingId;
      }

      id = R.id.contact_detail_name;
      TextView contactDetailName = ViewBindings.findChildViewById(rootView, id);
      if (contactDetailName == null) {
        break missingId;
      }

      id = R.id.contact_email;
      TextView contactEmail = ViewBindings.findChildViewById(rootView, id);
      if (contactEmail == null) {
        break missingId;
      }

      id = R.id.contact_layout;
      LinearLayout contactLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactLayout == null) {
        break missingId;
      }

      id = R.id.contact_telephone;
      TextView contactTelephone = ViewBindings.findChildViewById(rootView, id);
      if (contactTelephone == null) {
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

      id = R.id.start_audio_communication_btn;
      LinearLayout startAudioCommunicationBtn = ViewBindings.findChildViewById(rootView, id);
      if (startAudioCommunicationBtn == null) {
        break missingId;
      }

      id = R.id.start_video_communication_btn;
      LinearLayout startVideoCommunicationBtn = ViewBindings.findChildViewById(rootView, id);
      if (startVideoCommunicationBtn == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_contact_cellphone;
      TextView tvContactCellphone = ViewBindings.findChildViewById(rootView, id);
      if (tvContactCellphone == null) {
        break missingId;
      }

      id = R.id.tv_contact_email;
      TextView tvContactEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvContactEmail == null) {
        break missingId;
      }

      id = R.id.tv_contact_telephone;
      TextView tvContactTelephone = ViewBindings.findChildViewById(rootView, id);
      if (tvContactTelephone == null) {
        break missingId;
      }

      id = R.id.tv_weishi_number;
      TextView tvWeishiNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvWeishiNumber == null) {
        break missingId;
      }

      id = R.id.video_call_btn;
      ImageButton videoCallBtn = ViewBindings.findChildViewById(rootView, id);
      if (videoCallBtn == null) {
        break missingId;
      }

      id = R.id.weishi_number;
      TextView weishiNumber = ViewBindings.findChildViewById(rootView, id);
      if (weishiNumber == null) {
        break missingId;
      }

      // All twenty-two lookups passed; arguments follow constructor order, so adding a view means
      // adding it to the fields, the constructor and this call together.
      return new ContactDetailMainBinding((LinearLayout) rootView, account, addContact,
          audioCallBtn, contactCellphone, contactDetailName, contactEmail, contactLayout,
          contactTelephone, iconAccount, iconEmail, iconPhone, iconTelephone, iconVideo,
          startAudioCommunicationBtn, startVideoCommunicationBtn, tvAccount, tvContactCellphone,
          tvContactEmail, tvContactTelephone, tvWeishiNumber, videoCallBtn, weishiNumber);
    }
    // getResourceName turns the failed id into package:id/name form, e.g. a missing video_call_btn
    // is reported by its full name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // This exception also propagates out of ContactDetailBinding.bind when this binding is built
    // for its include.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
