/*
 * Binds the six required children of the contact_selector_list layout, whose root is a
 * ConstraintLayout, to public fields. inflate builds the layout and forwards its root to bind.
 * bind looks up the children in declaration order and stops at the first one missing, reporting it
 * by resource name; otherwise it passes them all to the private constructor.
 */
package com.melderel.ev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melderel.ev.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ContactSelectorListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView selectContactGallaryMore;

  @NonNull
  public final ShapeableImageView selectContactGalleryBg;

  @NonNull
  public final ConstraintLayout selectContactGalleryMl;

  @NonNull
  public final ConstraintLayout selectContactListview;

  @NonNull
  public final TextView selectContactListviewCount;

  /**
   * bind only finds this RecyclerView; setting an adapter or layout manager is not done here.
   */
  @NonNull
  public final RecyclerView selectContactListviewRv;

  /**
   * Private, so instances come only from bind after every argument was found non-null.
   */
  private ContactSelectorListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView selectContactGallaryMore, @NonNull ShapeableImageView selectContactGalleryBg,
      @NonNull ConstraintLayout selectContactGalleryMl,
      @NonNull ConstraintLayout selectContactListview,
      @NonNull TextView selectContactListviewCount, @NonNull RecyclerView selectContactListviewRv) {
    this.rootView = rootView;
    this.selectContactGallaryMore = selectContactGallaryMore;
    this.selectContactGalleryBg = selectContactGalleryBg;
    this.selectContactGalleryMl = selectContactGalleryMl;
    this.selectContactListview = selectContactListview;
    this.selectContactListviewCount = selectContactListviewCount;
    this.selectContactListviewRv = selectContactListviewRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactSelectorListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and returns the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactSelectorListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the optional addView below does, which keeps bind operating on the
    // inflated root. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.contact_selector_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactSelectorListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // Lookup order decides which ID is reported when several are absent: if both
      // select_contact_gallery_bg and select_contact_listview_rv are missing, only the first is
      // named.
      id = R.id.select_contact_gallary_more;
      TextView selectContactGallaryMore = ViewBindings.findChildViewById(rootView, id);
      if (selectContactGallaryMore == null) {
        break missingId;
      }

      id = R.id.select_contact_gallery_bg;
      ShapeableImageView selectContactGalleryBg = ViewBindings.findChildViewById(rootView, id);
      if (selectContactGalleryBg == null) {
        break missingId;
      }

      id = R.id.select_contact_gallery_ml;
      ConstraintLayout selectContactGalleryMl = ViewBindings.findChildViewById(rootView, id);
      if (selectContactGalleryMl == null) {
        break missingId;
      }

      id = R.id.select_contact_listview;
      ConstraintLayout selectContactListview = ViewBindings.findChildViewById(rootView, id);
      if (selectContactListview == null) {
        break missingId;
      }

      id = R.id.select_contact_listview_count;
      TextView selectContactListviewCount = ViewBindings.findChildViewById(rootView, id);
      if (selectContactListviewCount == null) {
        break missingId;
      }

      id = R.id.select_contact_listview_rv;
      RecyclerView selectContactListviewRv = ViewBindings.findChildViewById(rootView, id);
      if (selectContactListviewRv == null) {
        break missingId;
      }

      // Reached only with all six views found; the root must be a ConstraintLayout or this cast
      // throws ClassCastException.
      return new ContactSelectorListBinding((ConstraintLayout) rootView, selectContactGallaryMore,
          selectContactGalleryBg, selectContactGalleryMl, selectContactListview,
          selectContactListviewCount, selectContactListviewRv);
    }
    // Converts the failing numeric ID into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
