/*
 * Binds the views of the contact_list layout, whose root is a RelativeLayout, to typed public
 * fields. inflate creates the layout, optionally adds it to a parent, and passes the root to bind.
 * bind looks up nineteen required children by ID in a fixed order and hands them to the private
 * constructor only when all are present. The first child not found stops the lookups and raises an
 * exception naming its resource, so a half-filled binding is never returned. Fields are final and
 * set once, so one binding stays tied to the root it was built from.
 */
package com.melderel.ev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melderel.ev.R;
import com.melderel.ev.widget.RefreshableView;
import com.google.android.material.imageview.ShapeableImageView;
import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;

public final class ContactListBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the view passed to bind, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout addContactRow;

  @NonNull
  public final TextView alphabetTextbar;

  @NonNull
  public final LinearLayout confacNoNetwork;

  /**
   * Typed with CircleProgressBar from the imported materialloadingprogressbar package, so the view
   * under confact_progressBar must be that class.
   */
  @NonNull
  public final CircleProgressBar confactProgressBar;

  @NonNull
  public final LinearLayout confactProgressLayout;

  @NonNull
  public final Button confactReload;

  @NonNull
  public final RelativeLayout contactList;

  @NonNull
  public final ListView contactListview;

  @NonNull
  public final TextView contactListviewHeaderKey;

  @NonNull
  public final LinearLayout contactListviewHeaderLl;

  @NonNull
  public final RelativeLayout contactMettingWeb;

  @NonNull
  public final WebView contactWeb;

  @NonNull
  public final ShapeableImageView groupImage;

  @NonNull
  public final ShapeableImageView leftIcon;

  @NonNull
  public final RelativeLayout myGroupRow;

  @NonNull
  public final LinearLayout noContacts;

  /**
   * Typed as the app's RefreshableView, so the view found under refreshable_view must be of that
   * class for bind to succeed.
   */
  @NonNull
  public final RefreshableView refreshableView;

  @NonNull
  public final RelativeLayout sectionToastBlock;

  @NonNull
  public final TextView sectionToastText;

  /**
   * Many neighbouring parameters share a type, such as the runs of RelativeLayout and
   * LinearLayout, so swapping two arguments in the call from bind would compile and silently bind
   * the wrong views.
   */
  private ContactListBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout addContactRow, @NonNull TextView alphabetTextbar,
      @NonNull LinearLayout confacNoNetwork, @NonNull CircleProgressBar confactProgressBar,
      @NonNull LinearLayout confactProgressLayout, @NonNull Button confactReload,
      @NonNull RelativeLayout contactList, @NonNull ListView contactListview,
      @NonNull TextView contactListviewHeaderKey, @NonNull LinearLayout contactListviewHeaderLl,
      @NonNull RelativeLayout contactMettingWeb, @NonNull WebView contactWeb,
      @NonNull ShapeableImageView groupImage, @NonNull ShapeableImageView leftIcon,
      @NonNull RelativeLayout myGroupRow, @NonNull LinearLayout noContacts,
      @NonNull RefreshableView refreshableView, @NonNull RelativeLayout sectionToastBlock,
      @NonNull TextView sectionToastText) {
    this.rootView = rootView;
    this.addContactRow = addContactRow;
    this.alphabetTextbar = alphabetTextbar;
    this.confacNoNetwork = confacNoNetwork;
    this.confactProgressBar = confactProgressBar;
    this.confactProgressLayout = confactProgressLayout;
    this.confactReload = confactReload;
    this.contactList = contactList;
    this.contactListview = contactListview;
    this.contactListviewHeaderKey = contactListviewHeaderKey;
    this.contactListviewHeaderLl = contactListviewHeaderLl;
    this.contactMettingWeb = contactMettingWeb;
    this.contactWeb = contactWeb;
    this.groupImage = groupImage;
    this.leftIcon = leftIcon;
    this.myGroupRow = myGroupRow;
    this.noContacts = noContacts;
    this.refreshableView = refreshableView;
    this.sectionToastBlock = sectionToastBlock;
    this.sectionToastText = sectionToastText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the returned root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching is asked for. parent only shapes the
    // root's layout parameters, and the explicit addView below keeps the inflated root, not the
    // parent, as the view given to bind.
    View root = inflater.inflate(R.layout.contact_list, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // Each result is cast to the declared local type at the assignment, so a view of the wrong
      // class under an ID throws ClassCastException here instead of reaching the missing-ID
      // report.
      id = R.id.add_contact_row;
      RelativeLayout addContactRow = ViewBindings.findChildViewById(rootView, id);
      if (addContactRow == null) {
        break missingId;
      }

      id = R.id.alphabet_textbar;
      TextView alphabetTextbar = ViewBindings.findChildViewById(rootView, id);
      if (alphabetTextbar == null) {
        break missingId;
      }

      id = R.id.confac_no_network;
      LinearLayout confacNoNetwork = ViewBindings.findChildViewById(rootView, id);
      if (confacNoNetwork == null) {
        break missingId;
      }

      id = R.id.confact_progressBar;
      CircleProgressBar confactProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (confactProgressBar == null) {
        break missingId;
      }

      id = R.id.confact_progress_layout;
      LinearLayout confactProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (confactProgressLayout == null) {
        break missingId;
      }

      id = R.id.confact_reload;
      Button confactReload = ViewBindings.findChildViewById(rootView, id);
      if (confactReload == null) {
        break missingId;
      }

      id = R.id.contact_list;
      RelativeLayout contactList = ViewBindings.findChildViewById(rootView, id);
      if (contactList == null) {
        break missingId;
      }

      id = R.id.contact_listview;
      ListView contactListview = ViewBindings.findChildViewById(rootView, id);
      if (contactListview == null) {
        break missingId;
      }

      id = R.id.contact_listview_header_key;
      TextView contactListviewHeaderKey = ViewBindings.findChildViewById(rootView, id);
      if (contactListviewHeaderKey == null) {
        break missingId;
      }

      id = R.id.contact_listview_header_ll;
      LinearLayout contactListviewHeaderLl = ViewBindings.findChildViewById(rootView, id);
      if (contactListviewHeaderLl == null) {
        break missingId;
      }

      id = R.id.contact_metting_web;
      RelativeLayout contactMettingWeb = ViewBindings.findChildViewById(rootView, id);
      if (contactMettingWeb == null) {
        break missingId;
      }

      // contact_web is bound as a WebView; bind only finds it and applies no settings to it.
      id = R.id.contact_web;
      WebView contactWeb = ViewBindings.findChildViewById(rootView, id);
      if (contactWeb == null) {
        break missingId;
      }

      id = R.id.group_image;
      ShapeableImageView groupImage = ViewBindings.findChildViewById(rootView, id);
      if (groupImage == null) {
        break missingId;
      }

      id = R.id.left_icon;
      ShapeableImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.my_group_row;
      RelativeLayout myGroupRow = ViewBindings.findChildViewById(rootView, id);
      if (myGroupRow == null) {
        break missingId;
      }

      id = R.id.no_contacts;
      LinearLayout noContacts = ViewBindings.findChildViewById(rootView, id);
      if (noContacts == null) {
        break missingId;
      }

      id = R.id.refreshable_view;
      RefreshableView refreshableView = ViewBindings.findChildViewById(rootView, id);
      if (refreshableView == null) {
        break missingId;
      }

      id = R.id.section_toast_block;
      RelativeLayout sectionToastBlock = ViewBindings.findChildViewById(rootView, id);
      if (sectionToastBlock == null) {
        break missingId;
      }

      id = R.id.section_toast_text;
      TextView sectionToastText = ViewBindings.findChildViewById(rootView, id);
      if (sectionToastText == null) {
        break missingId;
      }

      // Runs only when all nineteen lookups found a view; a root that is not a RelativeLayout
      // fails this cast.
      return new ContactListBinding((RelativeLayout) rootView, addContactRow, alphabetTextbar,
          confacNoNetwork, confactProgressBar, confactProgressLayout, confactReload, contactList,
          contactListview, contactListviewHeaderKey, contactListviewHeaderLl, contactMettingWeb,
          contactWeb, groupImage, leftIcon, myGroupRow, noContacts, refreshableView,
          sectionToastBlock, sectionToastText);
    }
    // id still holds the failed lookup's value, which getResourceName turns into the full
    // package:type/entry name; for example, a layout lacking no_contacts yields a message ending
    // in that entry's full name.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null so callers cannot hold a binding with an absent field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
