/*
 * Binds the activity_logging_setting layout, whose root is a LinearLayout, to twelve typed final
 * fields, among them three RelativeLayouts (reAbount, reFeedback, reSetparameters) and their
 * neighbouring TextViews. Callers either inflate a fresh tree through the inflate overloads or
 * pass an existing root to bind. Both paths go through bind, which looks up the twelve ids in a
 * fixed order and constructs the binding only when every one is found. After construction the
 * object only hands out the stored views, plus the root through getRoot.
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

public final class ActivityLoggingSettingBinding implements ViewBinding {
  /**
   * The layout root, kept private and reached through getRoot, while the child views below are
   * public.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView aboutEv;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final LinearLayout backIcon;

  @NonNull
  public final RelativeLayout reAbount;

  @NonNull
  public final RelativeLayout reFeedback;

  @NonNull
  public final RelativeLayout reSetparameters;

  @NonNull
  public final TextView set;

  @NonNull
  public final TextView setAbout;

  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final TextView txAbount;

  @NonNull
  public final TextView txFeedback;

  @NonNull
  public final TextView txSetsetparameters;

  /**
   * Private so instances come only from bind, which has already checked that none of the twelve
   * views is null.
   */
  private ActivityLoggingSettingBinding(@NonNull LinearLayout rootView, @NonNull TextView aboutEv,
      @NonNull ImageView backBtn, @NonNull LinearLayout backIcon,
      @NonNull RelativeLayout reAbount, @NonNull RelativeLayout reFeedback,
      @NonNull RelativeLayout reSetparameters, @NonNull TextView set, @NonNull TextView setAbout,
      @NonNull RelativeLayout title, @NonNull TextView txAbount, @NonNull TextView txFeedback,
      @NonNull TextView txSetsetparameters) {
    this.rootView = rootView;
    this.aboutEv = aboutEv;
    this.backBtn = backBtn;
    this.backIcon = backIcon;
    this.reAbount = reAbount;
    this.reFeedback = reFeedback;
    this.reSetparameters = reSetparameters;
    this.set = set;
    this.setAbout = setAbout;
    this.title = title;
    this.txAbount = txAbount;
    this.txFeedback = txFeedback;
    this.txSetsetparameters = txSetsetparameters;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoggingSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached and gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoggingSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root instead of parent, so bind receives
    // the LinearLayout it casts. parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.activity_logging_setting, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoggingSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Each lookup stores its id before searching, so if the view is missing the code after the
      // block can report which id failed. When several views are absent, the order of these
      // lookups decides which one is reported.
      id = R.id.about_ev;
      TextView aboutEv = ViewBindings.findChildViewById(rootView, id);
      if (aboutEv == null) {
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

      id = R.id.re_abount;
      RelativeLayout reAbount = ViewBindings.findChildViewById(rootView, id);
      if (reAbount == null) {
        break missingId;
      }

      id = R.id.re_feedback;
      RelativeLayout reFeedback = ViewBindings.findChildViewById(rootView, id);
      if (reFeedback == null) {
        break missingId;
      }

      id = R.id.re_setparameters;
      RelativeLayout reSetparameters = ViewBindings.findChildViewById(rootView, id);
      if (reSetparameters == null) {
        break missingId;
      }

      id = R.id.set;
      TextView set = ViewBindings.findChildViewById(rootView, id);
      if (set == null) {
        break missingId;
      }

      id = R.id.set_about;
      TextView setAbout = ViewBindings.findChildViewById(rootView, id);
      if (setAbout == null) {
        break missingId;
      }

      // R.id.title is also used by other layouts in this package. The lookup only searches under
      // rootView, so it finds this layout's title.
      id = R.id.title;
      RelativeLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tx_abount;
      TextView txAbount = ViewBindings.findChildViewById(rootView, id);
      if (txAbount == null) {
        break missingId;
      }

      id = R.id.tx_feedback;
      TextView txFeedback = ViewBindings.findChildViewById(rootView, id);
      if (txFeedback == null) {
        break missingId;
      }

      id = R.id.tx_setsetparameters;
      TextView txSetsetparameters = ViewBindings.findChildViewById(rootView, id);
      if (txSetsetparameters == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout. A root of another type fails
      // here with ClassCastException rather than the missing-id exception.
      return new ActivityLoggingSettingBinding((LinearLayout) rootView, aboutEv, backBtn, backIcon,
          reAbount, reFeedback, reSetparameters, set, setAbout, title, txAbount, txFeedback,
          txSetsetparameters);
    }
    // getResourceName turns the failed int id into its full resource name. For example, if only
    // tx_feedback is absent, id still holds R.id.tx_feedback, so the exception points at that
    // exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
