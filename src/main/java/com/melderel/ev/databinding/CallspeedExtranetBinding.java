/*
 * Binds the callspeed_extranet screen to typed fields: a back image and its container, a title
 * container, and eight numbered rows. Each row is a RelativeLayout paired with a TextView whose
 * name carries the same number. inflate builds the layout and passes its root to bind. bind looks
 * up all nineteen child views by id in a fixed order and constructs the binding only if each one
 * is found. A missing id stops the lookups at that point and raises a NullPointerException that
 * names it, so a constructed binding has every field set.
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

public final class CallspeedExtranetBinding implements ViewBinding {
  /**
   * Root of the screen, cast to LinearLayout inside bind after all lookups pass.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backBtn;

  /**
   * A LinearLayout found by the back_icon id; backBtn is a separate ImageView with its own id.
   */
  @NonNull
  public final LinearLayout backIcon;

  /**
   * The eight reCallspeed fields are separate fields, not an array. Adding a row therefore means
   * adding a new field, a constructor parameter, a lookup and an argument.
   */
  @NonNull
  public final RelativeLayout reCallspeedEight;

  @NonNull
  public final RelativeLayout reCallspeedFive;

  @NonNull
  public final RelativeLayout reCallspeedFour;

  @NonNull
  public final RelativeLayout reCallspeedOne;

  @NonNull
  public final RelativeLayout reCallspeedSeven;

  @NonNull
  public final RelativeLayout reCallspeedSix;

  @NonNull
  public final RelativeLayout reCallspeedThree;

  @NonNull
  public final RelativeLayout reCallspeedTwo;

  /**
   * Despite its name, this is a RelativeLayout container, not a TextView.
   */
  @NonNull
  public final RelativeLayout title;

  /**
   * Each tvCallspeed field is the TextView whose number matches a reCallspeed field. The binding
   * stores them separately and does not link a row to its text.
   */
  @NonNull
  public final TextView tvCallspeedEight;

  @NonNull
  public final TextView tvCallspeedFive;

  @NonNull
  public final TextView tvCallspeedFour;

  @NonNull
  public final TextView tvCallspeedOne;

  @NonNull
  public final TextView tvCallspeedSeven;

  @NonNull
  public final TextView tvCallspeedSix;

  @NonNull
  public final TextView tvCallspeedThree;

  @NonNull
  public final TextView tvCallspeedTwo;

  /**
   * Argument order must match the call in bind exactly. Many parameters share a type, so a swap
   * would still compile and bind the wrong view.
   */
  private CallspeedExtranetBinding(@NonNull LinearLayout rootView, @NonNull ImageView backBtn,
      @NonNull LinearLayout backIcon, @NonNull RelativeLayout reCallspeedEight,
      @NonNull RelativeLayout reCallspeedFive, @NonNull RelativeLayout reCallspeedFour,
      @NonNull RelativeLayout reCallspeedOne, @NonNull RelativeLayout reCallspeedSeven,
      @NonNull RelativeLayout reCallspeedSix, @NonNull RelativeLayout reCallspeedThree,
      @NonNull RelativeLayout reCallspeedTwo, @NonNull RelativeLayout title,
      @NonNull TextView tvCallspeedEight, @NonNull TextView tvCallspeedFive,
      @NonNull TextView tvCallspeedFour, @NonNull TextView tvCallspeedOne,
      @NonNull TextView tvCallspeedSeven, @NonNull TextView tvCallspeedSix,
      @NonNull TextView tvCallspeedThree, @NonNull TextView tvCallspeedTwo) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.backIcon = backIcon;
    this.reCallspeedEight = reCallspeedEight;
    this.reCallspeedFive = reCallspeedFive;
    this.reCallspeedFour = reCallspeedFour;
    this.reCallspeedOne = reCallspeedOne;
    this.reCallspeedSeven = reCallspeedSeven;
    this.reCallspeedSix = reCallspeedSix;
    this.reCallspeedThree = reCallspeedThree;
    this.reCallspeedTwo = reCallspeedTwo;
    this.title = title;
    this.tvCallspeedEight = tvCallspeedEight;
    this.tvCallspeedFive = tvCallspeedFive;
    this.tvCallspeedFour = tvCallspeedFour;
    this.tvCallspeedOne = tvCallspeedOne;
    this.tvCallspeedSeven = tvCallspeedSeven;
    this.tvCallspeedSix = tvCallspeedSix;
    this.tvCallspeedThree = tvCallspeedThree;
    this.tvCallspeedTwo = tvCallspeedTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallspeedExtranetBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallspeedExtranetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as this layout's root, which bind needs. Attaching
    // happens through addView below, which throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.callspeed_extranet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallspeedExtranetBinding bind(@NonNull View rootView) {
    // Carries the id of the lookup in progress out of the block when one fails.
    int id;
    // Every break jumps past the constructor call to the exception code. Only a run in which all
    // nineteen lookups succeed reaches the return.
    missingId: {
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

      // Rows are looked up in alphabetical order of their id names, not numeric order. With
      // several rows missing, the one reported is the alphabetically first, for example eight
      // before one.
      id = R.id.re_callspeed_eight;
      RelativeLayout reCallspeedEight = ViewBindings.findChildViewById(rootView, id);
      if (reCallspeedEight == null) {
        break missingId;
      }

      id = R.id.re_callspeed_five;
      RelativeLayout reCallspeedFive = ViewBindings.findChildViewById(rootView, id);
      if (reCallspeedFive == null) {
        break missingId;
      }

      id = R.id.re_callspeed_four;
      RelativeLayout reCallspeedFour = ViewBindings.findChildViewById(rootView, id);
      if (reCallspeedFour == null) {
        break missingId;
      }

      id = R.id.re_callspeed_one;
      RelativeLayout reCallspeedOne = ViewBindings.findChildViewById(rootView, id);
      if (reCallspeedOne == null) {
        break missingId;
      }

      id = R.id.re_callspeed_seven;
      RelativeLayout reCallspeedSeven = ViewBindings.findChildViewById(rootView, id);
      if (reCallspeedSeven == null) {
        break missingId;
      }

      id = R.id.re_callspeed_six;
      RelativeLayout reCallspeedSix = ViewBindings.findChildViewById(rootView, id);
      if (reCallspeedSix == null) {
        break missingId;
      }

      id = R.id.re_callspeed_three;
      RelativeLayout reCallspeedThree = ViewBindings.findChildViewById(rootView, id);
      if (reCallspeedThree == null) {
        break missingId;
      }

      id = R.id.re_callspeed_two;
      RelativeLayout reCallspeedTwo = ViewBindings.findChildViewById(rootView, id);
      if (reCallspeedTwo == null) {
        break missingId;
      }

      id = R.id.title;
      RelativeLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // TextView lookups start only after all the RelativeLayout rows and the title are found. A
      // missing row is therefore reported even when its text view is also missing.
      id = R.id.tv_callspeed_eight;
      TextView tvCallspeedEight = ViewBindings.findChildViewById(rootView, id);
      if (tvCallspeedEight == null) {
        break missingId;
      }

      id = R.id.tv_callspeed_five;
      TextView tvCallspeedFive = ViewBindings.findChildViewById(rootView, id);
      if (tvCallspeedFive == null) {
        break missingId;
      }

      id = R.id.tv_callspeed_four;
      TextView tvCallspeedFour = ViewBindings.findChildViewById(rootView, id);
      if (tvCallspeedFour == null) {
        break missingId;
      }

      id = R.id.tv_callspeed_one;
      TextView tvCallspeedOne = ViewBindings.findChildViewById(rootView, id);
      if (tvCallspeedOne == null) {
        break missingId;
      }

      id = R.id.tv_callspeed_seven;
      TextView tvCallspeedSeven = ViewBindings.findChildViewById(rootView, id);
      if (tvCallspeedSeven == null) {
        break missingId;
      }

      id = R.id.tv_callspeed_six;
      TextView tvCallspeedSix = ViewBindings.findChildViewById(rootView, id);
      if (tvCallspeedSix == null) {
        break missingId;
      }

      id = R.id.tv_callspeed_three;
      TextView tvCallspeedThree = ViewBindings.findChildViewById(rootView, id);
      if (tvCallspeedThree == null) {
        break missingId;
      }

      id = R.id.tv_callspeed_two;
      TextView tvCallspeedTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvCallspeedTwo == null) {
        break missingId;
      }

      // rootView is cast only now, so a root that is not a LinearLayout passes every id check and
      // then fails here with ClassCastException.
      return new CallspeedExtranetBinding((LinearLayout) rootView, backBtn, backIcon,
          reCallspeedEight, reCallspeedFive, reCallspeedFour, reCallspeedOne, reCallspeedSeven,
          reCallspeedSix, reCallspeedThree, reCallspeedTwo, title, tvCallspeedEight, tvCallspeedFive,
          tvCallspeedFour, tvCallspeedOne, tvCallspeedSeven, tvCallspeedSix, tvCallspeedThree,
          tvCallspeedTwo);
    }
    // Example: a layout lacking only tv_callspeed_two runs all eighteen earlier lookups and breaks
    // with id equal to R.id.tv_callspeed_two. The message then ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
