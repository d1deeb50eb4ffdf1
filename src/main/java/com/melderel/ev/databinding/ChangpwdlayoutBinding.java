/*
 * Binds the changpwdlayout resource. It holds the RelativeLayout root, three ExTextEdit inputs,
 * two MaterialButtons and three TextViews as non-null fields. Instances come only from bind,
 * either called directly on a tree that already exists or through an inflate overload that builds
 * the tree first. bind stops at the first ID that cannot be found and reports it by name in a
 * NullPointerException, so partial bindings are never returned.
 */
package com.melderel.ev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melderel.ev.R;
import com.melderel.ev.components.textfield.ExTextEdit;
import com.google.android.material.button.MaterialButton;

public final class ChangpwdlayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnSavePwd;

  @NonNull
  public final MaterialButton btnSkipChange;

  @NonNull
  public final ExTextEdit currpwdInput;

  @NonNull
  public final ExTextEdit newPwdConfInput;

  @NonNull
  public final ExTextEdit newPwdInput;

  @NonNull
  public final TextView registerBtn;

  @NonNull
  public final TextView tips;

  @NonNull
  public final TextView titleChangePwd;

  private ChangpwdlayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnSavePwd, @NonNull MaterialButton btnSkipChange,
      @NonNull ExTextEdit currpwdInput, @NonNull ExTextEdit newPwdConfInput,
      @NonNull ExTextEdit newPwdInput, @NonNull TextView registerBtn, @NonNull TextView tips,
      @NonNull TextView titleChangePwd) {
    this.rootView = rootView;
    this.btnSavePwd = btnSavePwd;
    this.btnSkipChange = btnSkipChange;
    this.currpwdInput = currpwdInput;
    this.newPwdConfInput = newPwdConfInput;
    this.newPwdInput = newPwdInput;
    this.registerBtn = registerBtn;
    this.tips = tips;
    this.titleChangePwd = titleChangePwd;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangpwdlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangpwdlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to derive layout params; attachToRoot is false, so the returned
    // view is the inflated root itself.
    View root = inflater.inflate(R.layout.changpwdlayout, parent, false);
    if (attachToParent) {
      // Adding the view here, and not inside inflate, makes the returned root the layout's own
      // root in both cases. parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangpwdlayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in alphabetical order of ID name, and id is updated before each one. When
    // several views are missing, only the first in this order, btn_save_pwd, is reported.
    missingId: {
      id = R.id.btn_save_pwd;
      MaterialButton btnSavePwd = ViewBindings.findChildViewById(rootView, id);
      if (btnSavePwd == null) {
        break missingId;
      }

      id = R.id.btn_skip_change;
      MaterialButton btnSkipChange = ViewBindings.findChildViewById(rootView, id);
      if (btnSkipChange == null) {
        break missingId;
      }

      id = R.id.currpwd_input;
      // The result is typed by the variable, so a view with the ID currpwd_input that is not an
      // ExTextEdit causes a ClassCastException here, not a null break.
      ExTextEdit currpwdInput = ViewBindings.findChildViewById(rootView, id);
      if (currpwdInput == null) {
        break missingId;
      }

      id = R.id.new_pwd_conf_input;
      ExTextEdit newPwdConfInput = ViewBindings.findChildViewById(rootView, id);
      if (newPwdConfInput == null) {
        break missingId;
      }

      id = R.id.new_pwd_input;
      ExTextEdit newPwdInput = ViewBindings.findChildViewById(rootView, id);
      if (newPwdInput == null) {
        break missingId;
      }

      id = R.id.register_btn;
      TextView registerBtn = ViewBindings.findChildViewById(rootView, id);
      if (registerBtn == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.title_change_pwd;
      TextView titleChangePwd = ViewBindings.findChildViewById(rootView, id);
      if (titleChangePwd == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; any other root type throws ClassCastException after
      // all eight lookups have passed.
      return new ChangpwdlayoutBinding((RelativeLayout) rootView, btnSavePwd, btnSkipChange,
          currpwdInput, newPwdConfInput, newPwdInput, registerBtn, tips, titleChangePwd);
    }
    // Converts id into its package:type/entry resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
