/*
 * Binds a group list row: a ConstraintLayout root with a name and count text, an arrow and a
 * select image, an avatar RelativeLayout and eight shaped avatar images named image1 to image8.
 * The inflate overloads both lead into bind, which fetches all thirteen children in a fixed order
 * and builds the binding only if each is present. A missing child ends the lookups at once and
 * turns into a NullPointerException naming that child's id.
 */
package com.melderel.ev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melderel.ev.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class GroupItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout avatarRow;

  @NonNull
  public final TextView count;

  @NonNull
  public final ImageView groupArrow;

  /**
   * image1 to image8 are separate fields, not an array; code that fills avatars must address each
   * by name, and bind requires all eight to exist in the layout.
   */
  @NonNull
  public final ShapeableImageView image1;

  @NonNull
  public final ShapeableImageView image2;

  @NonNull
  public final ShapeableImageView image3;

  @NonNull
  public final ShapeableImageView image4;

  @NonNull
  public final ShapeableImageView image5;

  @NonNull
  public final ShapeableImageView image6;

  @NonNull
  public final ShapeableImageView image7;

  @NonNull
  public final ShapeableImageView image8;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView select;

  private GroupItemBinding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout avatarRow,
      @NonNull TextView count, @NonNull ImageView groupArrow, @NonNull ShapeableImageView image1,
      @NonNull ShapeableImageView image2, @NonNull ShapeableImageView image3,
      @NonNull ShapeableImageView image4, @NonNull ShapeableImageView image5,
      @NonNull ShapeableImageView image6, @NonNull ShapeableImageView image7,
      @NonNull ShapeableImageView image8, @NonNull TextView name, @NonNull ImageView select) {
    this.rootView = rootView;
    this.avatarRow = avatarRow;
    this.count = count;
    this.groupArrow = groupArrow;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.image5 = image5;
    this.image6 = image6;
    this.image7 = image7;
    this.image8 = image8;
    this.name = name;
    this.select = select;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; parent is used only for layout parameters,
    // and addView below is the one place the view is attached, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.group_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Order of checks is avatar_row, count, group_arrow, image1 through image8, name, select.
    // Because id is reassigned before each lookup, after a break it holds the failing id: with
    // image3 and name both absent, the loop stops at image3 and that is the id reported.
    missingId: {
      id = R.id.avatar_row;
      RelativeLayout avatarRow = ViewBindings.findChildViewById(rootView, id);
      if (avatarRow == null) {
        break missingId;
      }

      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.group_arrow;
      ImageView groupArrow = ViewBindings.findChildViewById(rootView, id);
      if (groupArrow == null) {
        break missingId;
      }

      // Each image lookup repeats the same pattern; adding or removing an avatar means changing
      // the field, the constructor parameter, this lookup and the constructor call together.
      id = R.id.image1;
      ShapeableImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image2;
      ShapeableImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.image3;
      ShapeableImageView image3 = ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.image4;
      ShapeableImageView image4 = ViewBindings.findChildViewById(rootView, id);
      if (image4 == null) {
        break missingId;
      }

      id = R.id.image5;
      ShapeableImageView image5 = ViewBindings.findChildViewById(rootView, id);
      if (image5 == null) {
        break missingId;
      }

      id = R.id.image6;
      ShapeableImageView image6 = ViewBindings.findChildViewById(rootView, id);
      if (image6 == null) {
        break missingId;
      }

      id = R.id.image7;
      ShapeableImageView image7 = ViewBindings.findChildViewById(rootView, id);
      if (image7 == null) {
        break missingId;
      }

      id = R.id.image8;
      ShapeableImageView image8 = ViewBindings.findChildViewById(rootView, id);
      if (image8 == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.select;
      ImageView select = ViewBindings.findChildViewById(rootView, id);
      if (select == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order exactly, since several
      // parameters share the ShapeableImageView type and a swap would still compile.
      return new GroupItemBinding((ConstraintLayout) rootView, avatarRow, count, groupArrow, image1,
          image2, image3, image4, image5, image6, image7, image8, name, select);
    }
    // getResourceName gives the id's package:id/entry form; if the id is not a known resource it
    // throws instead of reaching the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
