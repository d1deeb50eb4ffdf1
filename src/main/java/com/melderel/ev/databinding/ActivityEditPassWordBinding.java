/*
 * Gives typed access to the views of the activity_edit_pass_word layout: back controls, a
 * HexLoadingButton, three ExTextEdit inputs, a tips text and a title bar. inflate builds the
 * layout and passes its root to bind. bind looks up the eight children in a fixed order and calls
 * the private constructor only when all are present. A missing view stops the search at once and
 * raises an exception with that view's resource name.
 */
package com.melderel.ev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melderel.ev.R;
import com.melderel.ev.components.textfield.ExTextEdit;
import com.melderel.ev.widget.button.HexLoadingButton;

public final class ActivityEditPassWordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final LinearLayout backIcon;

  @NonNull
  public final HexLoadingButton btnSubPwd;

  /**
   * The three ExTextEdit fields differ only by id: ex_input_currPwd, ex_input_newPWd and
   * ex_input_newPWd_conf. Each field holds whatever view carries its id in the layout.
   */
  @NonNull
  public final ExTextEdit exInputCurrPwd;

  @NonNull
  public final ExTextEdit exInputNewPWd;

  @NonNull
  public final ExTextEdit exInputNewPWdConf;

  @NonNull
  public final TextView tips;

  @NonNull
  public final ConstraintLayout title;

  private ActivityEditPassWordBinding(@NonNull LinearLayout rootView, @NonNull ImageView backBtn,
      @NonNull LinearLayout backIcon, @NonNull HexLoadingButton btnSubPwd,
      @NonNull ExTextEdit exInputCurrPwd, @NonNull ExTextEdit exInputNewPWd,
      @NonNull ExTextEdit exInputNewPWdConf, @NonNull TextView tips,
      @NonNull ConstraintLayout title) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.backIcon = backIcon;
    this.btnSubPwd = btnSubPwd;
    this.exInputCurrPwd = exInputCurrPwd;
    this.exInputNewPWd = exInputNewPWd;
    this.exInputNewPWdConf = exInputNewPWdConf;
    this.tips = tips;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditPassWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditPassWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind casts and searches this layout's own root; addView
    // attaches it afterwards when requested.
    View root = inflater.inflate(R.layout.activity_edit_pass_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditPassWordBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: the first null lookup breaks to the throw below, with id still set to that
    // lookup.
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

      // Ids mix underscores and camel case, as in btn_subPwd; the name must match the layout entry
      // exactly, or the lookup returns null and bind throws.
      id = R.id.btn_subPwd;
      HexLoadingButton btnSubPwd = ViewBindings.findChildViewById(rootView, id);
      if (btnSubPwd == null) {
        break missingId;
      }

      id = R.id.ex_input_currPwd;
      ExTextEdit exInputCurrPwd = ViewBindings.findChildViewById(rootView, id);
      if (exInputCurrPwd == null) {
        break missingId;
      }

      id = R.id.ex_input_newPWd;
      ExTextEdit exInputNewPWd = ViewBindings.findChildViewById(rootView, id);
      if (exInputNewPWd == null) {
        break missingId;
      }

      id = R.id.ex_input_newPWd_conf;
      ExTextEdit exInputNewPWdConf = ViewBindings.findChildViewById(rootView, id);
      if (exInputNewPWdConf == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.title;
      ConstraintLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ActivityEditPassWordBinding((LinearLayout) rootView, backBtn, backIcon, btnSubPwd,
          exInputCurrPwd, exInputNewPWd, exInputNewPWdConf, tips, title);
    }
    // Example: with tips absent, every earlier lookup succeeds, id is R.id.tips here, and the
    // message ends with its resource name, id/tips.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
