/*
 * Binds the contact_detail screen, whose CoordinatorLayout root holds an app bar, a title bar with
 * back and delete controls, header images, a floating action button, a FloatLayout and an included
 * detail section. bind looks up thirteen children by id. For the include, it hands the found view
 * to ContactDetailMainBinding.bind, so the nested section is exposed as its own binding object
 * rather than a bare view. Any missing child, at either level, ends binding with a
 * NullPointerException naming the absent id.
 */
package com.melderel.ev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melderel.ev.R;
import com.melderel.ev.view.layout.FloatLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;

public final class ContactDetailBinding implements ViewBinding {
  /**
   * Holds the CoordinatorLayout that getRoot returns; bind casts to it, so another root type
   * throws ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout alTitle;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final LinearLayout backIcon;

  @NonNull
  public final ImageView background;

  @NonNull
  public final ShapeableImageView contactHeadPicture;

  /**
   * Nested binding for the included section, not a View; its own fields reach the inner views, and
   * its getRoot gives the included LinearLayout.
   */
  @NonNull
  public final ContactDetailMainBinding contactInclude;

  @NonNull
  public final LinearLayout deleteIcon;

  @NonNull
  public final ImageView deleteImage;

  @NonNull
  public final FloatingActionButton fabUserAvatar;

  @NonNull
  public final FloatLayout floatLayout;

  @NonNull
  public final RelativeLayout rlBackground;

  @NonNull
  public final RelativeLayout rlName;

  @NonNull
  public final RelativeLayout titleBar;

  /**
   * Private; bind is the only caller, passing references it has already checked for null.
   */
  private ContactDetailBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout alTitle,
      @NonNull ImageView backBtn, @NonNull LinearLayout backIcon, @NonNull ImageView background,
      @NonNull ShapeableImageView contactHeadPicture, @NonNull ContactDetailMainBinding contactInclude,
      @NonNull LinearLayout deleteIcon, @NonNull ImageView deleteImage,
      @NonNull FloatingActionButton fabUserAvatar, @NonNull FloatLayout floatLayout,
      @NonNull RelativeLayout rlBackground, @NonNull RelativeLayout rlName,
      @NonNull RelativeLayout titleBar) {
    this.rootView = rootView;
    this.alTitle = alTitle;
    this.backBtn = backBtn;
    this.backIcon = backIcon;
    this.background = background;
    this.contactHeadPicture = contactHeadPicture;
    this.contactInclude = contactInclude;
    this.deleteIcon = deleteIcon;
    this.deleteImage = deleteImage;
    this.fabUserAvatar = fabUserAvatar;
    this.floatLayout = floatLayout;
    this.rlBackground = rlBackground;
    this.rlName = rlName;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the CoordinatorLayout itself, which bind needs;
    // parent, when given, only shapes layout params before the manual addView.
    View root = inflater.inflate(R.layout.contact_detail, parent, false);
    if (attachToParent) {
      // parent may be null only when attachToParent is false; the single-argument overload always
      // passes false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.al_title;
      AppBarLayout alTitle = ViewBindings.findChildViewById(rootView, id);
      if (alTitle == null) {
        break missingId;
      }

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

      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.contact_headPicture;
      ShapeableImageView contactHeadPicture = ViewBindings.findChildViewById(rootView, id);
      if (contactHeadPicture == null) {
        break missingId;
      }

      id = R.id.contact_include;
      // Fetched as a plain View because the nested bind checks its type, casting it to
      // LinearLayout.
      View contactInclude = ViewBindings.findChildViewById(rootView, id);
      if (contactInclude == null) {
        break missingId;
      }
      // The nested bind throws its own NullPointerException if any of its views are missing,
      // bypassing missingId; it runs before delete_icon and later ids are checked, so an inner
      // miss is reported even when an outer view after it is also absent.
      ContactDetailMainBinding binding_contactInclude = ContactDetailMainBinding.bind(contactInclude);

      id = R.id.delete_icon;
      LinearLayout deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.delete_image;
      ImageView deleteImage = ViewBindings.findChildViewById(rootView, id);
      if (deleteImage == null) {
        break missingId;
      }

      id = R.id.fab_user_avatar;
      FloatingActionButton fabUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (fabUserAvatar == null) {
        break missingId;
      }

      id = R.id.floatLayout;
      FloatLayout floatLayout = ViewBindings.findChildViewById(rootView, id);
      if (floatLayout == null) {
        break missingId;
      }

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

      id = R.id.title_bar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Passes the nested binding, not the included View, into the constructor.
      return new ContactDetailBinding((CoordinatorLayout) rootView, alTitle, backBtn, backIcon,
          background, contactHeadPicture, binding_contactInclude, deleteIcon, deleteImage,
          fabUserAvatar, floatLayout, rlBackground, rlName, titleBar);
    }
    // id is the failed outer lookup's id; misses inside the include never reach here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
