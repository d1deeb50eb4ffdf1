/*
 * Binds the about_gallatra layout. inflate builds the view tree and passes it to bind, which looks
 * up each required child by id and creates a binding only when every lookup succeeds. The root
 * must be a LinearLayout, since bind casts it without checking. A missing child ends in a
 * NullPointerException naming the first absent id. All fields are final and set once in the
 * private constructor, so a binding keeps pointing at the tree it was built from.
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

/**
 * View binding for R.layout.about_gallatra. It holds the root LinearLayout and every child with an
 * id, and all of them are non-null once bind returns.
 */
@SuppressWarnings("unused")
public final class AboutGallatraBinding implements ViewBinding {
  /**
   * The view given to bind, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final LinearLayout backIcon;

  @NonNull
  public final TextView copyright1;

  @NonNull
  public final TextView copyright2;

  @NonNull
  public final TextView ev;

  @NonNull
  public final TextView introduction;

  @NonNull
  public final RelativeLayout introductionRow;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView privacy;

  @NonNull
  public final RelativeLayout privacyTerms;

  @NonNull
  public final TextView service;

  @NonNull
  public final RelativeLayout serviceTerms;

  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final TextView upgrade;

  @NonNull
  public final RelativeLayout upgradeRow;

  @NonNull
  public final TextView version;

  /**
   * Private, so instances come only from bind after every lookup has passed.
   */
  private AboutGallatraBinding(@NonNull LinearLayout rootView, @NonNull ImageView backBtn,
      @NonNull LinearLayout backIcon, @NonNull TextView copyright1, @NonNull TextView copyright2,
      @NonNull TextView ev, @NonNull TextView introduction,
      @NonNull RelativeLayout introductionRow, @NonNull ImageView logo, @NonNull TextView privacy,
      @NonNull RelativeLayout privacyTerms, @NonNull TextView service,
      @NonNull RelativeLayout serviceTerms, @NonNull RelativeLayout title, @NonNull TextView upgrade,
      @NonNull RelativeLayout upgradeRow, @NonNull TextView version) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.backIcon = backIcon;
    this.copyright1 = copyright1;
    this.copyright2 = copyright2;
    this.ev = ev;
    this.introduction = introduction;
    this.introductionRow = introductionRow;
    this.logo = logo;
    this.privacy = privacy;
    this.privacyTerms = privacyTerms;
    this.service = service;
    this.serviceTerms = serviceTerms;
    this.title = title;
    this.upgrade = upgrade;
    this.upgradeRow = upgradeRow;
    this.version = version;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent layout params and stays detached.
   */
  @NonNull
  public static AboutGallatraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets false, so parent only supplies layout params; attaching happens through
   * addView, so parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static AboutGallatraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.about_gallatra, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are checked in a fixed order, so when several are missing only the first one is reported,
   * back_btn before back_icon and so on.
   */
  @NonNull
  public static AboutGallatraBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block and reports its id below.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it holds exactly the id that failed.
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

      id = R.id.copyright1;
      TextView copyright1 = ViewBindings.findChildViewById(rootView, id);
      if (copyright1 == null) {
        break missingId;
      }

      id = R.id.copyright2;
      TextView copyright2 = ViewBindings.findChildViewById(rootView, id);
      if (copyright2 == null) {
        break missingId;
      }

      id = R.id.ev;
      TextView ev = ViewBindings.findChildViewById(rootView, id);
      if (ev == null) {
        break missingId;
      }

      id = R.id.introduction;
      TextView introduction = ViewBindings.findChildViewById(rootView, id);
      if (introduction == null) {
        break missingId;
      }

      id = R.id.introduction_row;
      RelativeLayout introductionRow = ViewBindings.findChildViewById(rootView, id);
      if (introductionRow == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.privacy;
      TextView privacy = ViewBindings.findChildViewById(rootView, id);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.privacy_terms;
      RelativeLayout privacyTerms = ViewBindings.findChildViewById(rootView, id);
      if (privacyTerms == null) {
        break missingId;
      }

      id = R.id.service;
      TextView service = ViewBindings.findChildViewById(rootView, id);
      if (service == null) {
        break missingId;
      }

      id = R.id.service_terms;
      RelativeLayout serviceTerms = ViewBindings.findChildViewById(rootView, id);
      if (serviceTerms == null) {
        break missingId;
      }

      id = R.id.title;
      RelativeLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.upgrade;
      TextView upgrade = ViewBindings.findChildViewById(rootView, id);
      if (upgrade == null) {
        break missingId;
      }

      id = R.id.upgrade_row;
      RelativeLayout upgradeRow = ViewBindings.findChildViewById(rootView, id);
      if (upgradeRow == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // Reached only when all sixteen children were found; the cast throws ClassCastException if
      // the layout root is not a LinearLayout.
      return new AboutGallatraBinding((LinearLayout) rootView, backBtn, backIcon, copyright1,
          copyright2, ev, introduction, introductionRow, logo, privacy, privacyTerms, service,
          serviceTerms, title, upgrade, upgradeRow, version);
    }
    // getResourceName returns the package:type/entry form, so the message names the view the
    // layout lacks, such as one ending in id/version.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
