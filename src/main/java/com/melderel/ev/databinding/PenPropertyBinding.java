/*
 * Gives typed access to the views of the pen_property layout: two radio groups, eight radio
 * buttons and the root LinearLayout. Callers get an instance from inflate, which builds the tree
 * and passes it to bind, or call bind on an existing tree. bind checks each child in a fixed order
 * and throws, naming the first missing ID, if any lookup fails. The binding only holds references;
 * it does not read or change checked state or link the buttons to their groups.
 */
package com.melderel.ev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melderel.ev.R;

public final class PenPropertyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton ivColorBlack;

  @NonNull
  public final RadioButton ivColorBlue;

  @NonNull
  public final RadioButton ivColorRed;

  @NonNull
  public final RadioButton ivColorYellow;

  @NonNull
  public final RadioButton ivLineWidth1;

  @NonNull
  public final RadioButton ivLineWidth2;

  @NonNull
  public final RadioButton ivLineWidth3;

  @NonNull
  public final RadioButton ivLineWidth4;

  /**
   * The same object as getRoot(), exposed again under its own field name because the layout gives
   * the root an ID.
   */
  @NonNull
  public final LinearLayout pencilPropertyView;

  @NonNull
  public final RadioGroup rgLineWidth;

  @NonNull
  public final RadioGroup rgPencilColor;

  private PenPropertyBinding(@NonNull LinearLayout rootView, @NonNull RadioButton ivColorBlack,
      @NonNull RadioButton ivColorBlue, @NonNull RadioButton ivColorRed,
      @NonNull RadioButton ivColorYellow, @NonNull RadioButton ivLineWidth1,
      @NonNull RadioButton ivLineWidth2, @NonNull RadioButton ivLineWidth3,
      @NonNull RadioButton ivLineWidth4, @NonNull LinearLayout pencilPropertyView,
      @NonNull RadioGroup rgLineWidth, @NonNull RadioGroup rgPencilColor) {
    this.rootView = rootView;
    this.ivColorBlack = ivColorBlack;
    this.ivColorBlue = ivColorBlue;
    this.ivColorRed = ivColorRed;
    this.ivColorYellow = ivColorYellow;
    this.ivLineWidth1 = ivLineWidth1;
    this.ivLineWidth2 = ivLineWidth2;
    this.ivLineWidth3 = ivLineWidth3;
    this.ivLineWidth4 = ivLineWidth4;
    this.pencilPropertyView = pencilPropertyView;
    this.rgLineWidth = rgLineWidth;
    this.rgPencilColor = rgPencilColor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PenPropertyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PenPropertyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used to give the root fitting layout params; the root is added to it
    // below, only when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.pen_property, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, so when several views are missing the error always names the first
   * one checked; for example, with iv_color_red and rg_line_width both absent, the message names
   * iv_color_red.
   */
  @NonNull
  public static PenPropertyBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_color_black;
      RadioButton ivColorBlack = ViewBindings.findChildViewById(rootView, id);
      if (ivColorBlack == null) {
        break missingId;
      }

      id = R.id.iv_color_blue;
      RadioButton ivColorBlue = ViewBindings.findChildViewById(rootView, id);
      if (ivColorBlue == null) {
        break missingId;
      }

      id = R.id.iv_color_red;
      RadioButton ivColorRed = ViewBindings.findChildViewById(rootView, id);
      if (ivColorRed == null) {
        break missingId;
      }

      id = R.id.iv_color_yellow;
      RadioButton ivColorYellow = ViewBindings.findChildViewById(rootView, id);
      if (ivColorYellow == null) {
        break missingId;
      }

      id = R.id.iv_line_width_1;
      RadioButton ivLineWidth1 = ViewBindings.findChildViewById(rootView, id);
      if (ivLineWidth1 == null) {
        break missingId;
      }

      id = R.id.iv_line_width_2;
      RadioButton ivLineWidth2 = ViewBindings.findChildViewById(rootView, id);
      if (ivLineWidth2 == null) {
        break missingId;
      }

      id = R.id.iv_line_width_3;
      RadioButton ivLineWidth3 = ViewBindings.findChildViewById(rootView, id);
      if (ivLineWidth3 == null) {
        break missingId;
      }

      id = R.id.iv_line_width_4;
      RadioButton ivLineWidth4 = ViewBindings.findChildViewById(rootView, id);
      if (ivLineWidth4 == null) {
        break missingId;
      }

      // Assigned by casting the root instead of by ID lookup, since the lookup only searches below
      // the root; this step leaves id unchanged, so a failure in the next lookups still reports a
      // radio group ID.
      LinearLayout pencilPropertyView = (LinearLayout) rootView;

      id = R.id.rg_line_width;
      RadioGroup rgLineWidth = ViewBindings.findChildViewById(rootView, id);
      if (rgLineWidth == null) {
        break missingId;
      }

      id = R.id.rg_pencil_color;
      RadioGroup rgPencilColor = ViewBindings.findChildViewById(rootView, id);
      if (rgPencilColor == null) {
        break missingId;
      }

      return new PenPropertyBinding((LinearLayout) rootView, ivColorBlack, ivColorBlue, ivColorRed,
          ivColorYellow, ivLineWidth1, ivLineWidth2, ivLineWidth3, ivLineWidth4, pencilPropertyView,
          rgLineWidth, rgPencilColor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
