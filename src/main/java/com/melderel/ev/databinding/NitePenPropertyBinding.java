/*
 * Binds the nite_pen_property layout: two RadioGroups, each with four RadioButtons, one set for
 * pen colours and one for line widths. inflate builds the view tree from the layout resource and
 * passes its root to bind. bind can also be called directly on a tree that is already inflated.
 * bind looks up each button and group by ID, reuses the root itself as nitePenPropertyView, and
 * builds the instance only when every lookup succeeds. If one fails, it throws with the missing
 * view's resource name.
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

public final class NitePenPropertyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The four colour buttons are bound separately, and each keeps its own ID. This class does not
   * read or set which one is checked.
   */
  @NonNull
  public final RadioButton ivNiteColorGreen;

  @NonNull
  public final RadioButton ivNiteColorLake;

  @NonNull
  public final RadioButton ivNiteColorPink;

  @NonNull
  public final RadioButton ivNiteColorYellow;

  /**
   * The width buttons are numbered 1 to 4 by name only. No width value is attached to them here.
   */
  @NonNull
  public final RadioButton ivNiteLineWidth1;

  @NonNull
  public final RadioButton ivNiteLineWidth2;

  @NonNull
  public final RadioButton ivNiteLineWidth3;

  @NonNull
  public final RadioButton ivNiteLineWidth4;

  /**
   * Same object as the root. bind assigns it from the cast root instead of by a child lookup.
   */
  @NonNull
  public final LinearLayout nitePenPropertyView;

  /**
   * Bound as a RadioGroup. Per the platform's RadioGroup, checked state is kept exclusive only
   * among RadioButtons that are its children in the layout.
   */
  @NonNull
  public final RadioGroup rgNitePenColor;

  @NonNull
  public final RadioGroup rgNitePenLineWidth;

  private NitePenPropertyBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton ivNiteColorGreen, @NonNull RadioButton ivNiteColorLake,
      @NonNull RadioButton ivNiteColorPink, @NonNull RadioButton ivNiteColorYellow,
      @NonNull RadioButton ivNiteLineWidth1, @NonNull RadioButton ivNiteLineWidth2,
      @NonNull RadioButton ivNiteLineWidth3, @NonNull RadioButton ivNiteLineWidth4,
      @NonNull LinearLayout nitePenPropertyView, @NonNull RadioGroup rgNitePenColor,
      @NonNull RadioGroup rgNitePenLineWidth) {
    this.rootView = rootView;
    this.ivNiteColorGreen = ivNiteColorGreen;
    this.ivNiteColorLake = ivNiteColorLake;
    this.ivNiteColorPink = ivNiteColorPink;
    this.ivNiteColorYellow = ivNiteColorYellow;
    this.ivNiteLineWidth1 = ivNiteLineWidth1;
    this.ivNiteLineWidth2 = ivNiteLineWidth2;
    this.ivNiteLineWidth3 = ivNiteLineWidth3;
    this.ivNiteLineWidth4 = ivNiteLineWidth4;
    this.nitePenPropertyView = nitePenPropertyView;
    this.rgNitePenColor = rgNitePenColor;
    this.rgNitePenLineWidth = rgNitePenLineWidth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NitePenPropertyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NitePenPropertyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root. When attachToParent is true,
    // parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.nite_pen_property, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NitePenPropertyBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up. After a break, it is the first ID that was not found.
    int id;
    // The buttons are looked up before their groups. The first null ends the block, so later
    // lookups do not run.
    missingId: {
      id = R.id.iv_nite_color_green;
      RadioButton ivNiteColorGreen = ViewBindings.findChildViewById(rootView, id);
      if (ivNiteColorGreen == null) {
        break missingId;
      }

      id = R.id.iv_nite_color_lake;
      RadioButton ivNiteColorLake = ViewBindings.findChildViewById(rootView, id);
      if (ivNiteColorLake == null) {
        break missingId;
      }

      id = R.id.iv_nite_color_pink;
      RadioButton ivNiteColorPink = ViewBindings.findChildViewById(rootView, id);
      if (ivNiteColorPink == null) {
        break missingId;
      }

      id = R.id.iv_nite_color_yellow;
      RadioButton ivNiteColorYellow = ViewBindings.findChildViewById(rootView, id);
      if (ivNiteColorYellow == null) {
        break missingId;
      }

      id = R.id.iv_nite_line_width_1;
      RadioButton ivNiteLineWidth1 = ViewBindings.findChildViewById(rootView, id);
      if (ivNiteLineWidth1 == null) {
        break missingId;
      }

      id = R.id.iv_nite_line_width_2;
      RadioButton ivNiteLineWidth2 = ViewBindings.findChildViewById(rootView, id);
      if (ivNiteLineWidth2 == null) {
        break missingId;
      }

      id = R.id.iv_nite_line_width_3;
      RadioButton ivNiteLineWidth3 = ViewBindings.findChildViewById(rootView, id);
      if (ivNiteLineWidth3 == null) {
        break missingId;
      }

      id = R.id.iv_nite_line_width_4;
      RadioButton ivNiteLineWidth4 = ViewBindings.findChildViewById(rootView, id);
      if (ivNiteLineWidth4 == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout, before the two group
      // lookups run.
      LinearLayout nitePenPropertyView = (LinearLayout) rootView;

      id = R.id.rg_nite_pen_color;
      RadioGroup rgNitePenColor = ViewBindings.findChildViewById(rootView, id);
      if (rgNitePenColor == null) {
        break missingId;
      }

      id = R.id.rg_nite_pen_line_width;
      RadioGroup rgNitePenLineWidth = ViewBindings.findChildViewById(rootView, id);
      if (rgNitePenLineWidth == null) {
        break missingId;
      }

      // Reached only when all ten child lookups returned non-null.
      return new NitePenPropertyBinding((LinearLayout) rootView, ivNiteColorGreen, ivNiteColorLake,
          ivNiteColorPink, ivNiteColorYellow, ivNiteLineWidth1, ivNiteLineWidth2, ivNiteLineWidth3,
          ivNiteLineWidth4, nitePenPropertyView, rgNitePenColor, rgNitePenLineWidth);
    }
    // Example: if rg_nite_pen_color is missing but every button exists, id is
    // R.id.rg_nite_pen_color here, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
