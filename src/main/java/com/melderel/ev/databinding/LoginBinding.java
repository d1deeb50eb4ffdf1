/*
 * Binds R.layout.login to typed fields, including a nested LoginSetserverBinding for the included
 * server-setting row. Inflate inflates the layout and calls bind. Bind walks the required ids in
 * order and binds the included subtree through LoginSetserverBinding.bind. It treats the root view
 * itself as the rootLayout field. The result is either a complete binding or a
 * NullPointerException naming the first id not found.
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
import com.melderel.ev.components.textfield.ExTextEdit;
import com.melderel.ev.widget.button.HexLoadingButton;

public final class LoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HexLoadingButton btnLogin;

  @NonNull
  public final TextView company;

  @NonNull
  public final LinearLayout info;

  @NonNull
  public final LinearLayout joinMeeting;

  /**
   * Built by LoginSetserverBinding.bind, so its own fields are already checked when this binding
   * exists.
   */
  @NonNull
  public final LoginSetserverBinding loginSetServer;

  @NonNull
  public final ExTextEdit password;

  @NonNull
  public final TextView registerBtn;

  /**
   * Refers to the same object as rootView; bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ImageView setting;

  @NonNull
  public final TextView titleMoblieAccount;

  @NonNull
  public final ExTextEdit username;

  private LoginBinding(@NonNull RelativeLayout rootView, @NonNull HexLoadingButton btnLogin,
      @NonNull TextView company, @NonNull LinearLayout info, @NonNull LinearLayout joinMeeting,
      @NonNull LoginSetserverBinding loginSetServer, @NonNull ExTextEdit password,
      @NonNull TextView registerBtn, @NonNull RelativeLayout rootLayout, @NonNull ImageView setting,
      @NonNull TextView titleMoblieAccount, @NonNull ExTextEdit username) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.company = company;
    this.info = info;
    this.joinMeeting = joinMeeting;
    this.loginSetServer = loginSetServer;
    this.password = password;
    this.registerBtn = registerBtn;
    this.rootLayout = rootLayout;
    this.setting = setting;
    this.titleMoblieAccount = titleMoblieAccount;
    this.username = username;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater always gets false; attaching is done separately, and attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_login;
      HexLoadingButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.company;
      TextView company = ViewBindings.findChildViewById(rootView, id);
      if (company == null) {
        break missingId;
      }

      id = R.id.info;
      LinearLayout info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.join_meeting;
      LinearLayout joinMeeting = ViewBindings.findChildViewById(rootView, id);
      if (joinMeeting == null) {
        break missingId;
      }

      id = R.id.login_setServer;
      View loginSetServer = ViewBindings.findChildViewById(rootView, id);
      if (loginSetServer == null) {
        break missingId;
      }
      // Any missing view inside the included row is reported here with that row's id, before
      // password and the later ids are checked.
      LoginSetserverBinding binding_loginSetServer = LoginSetserverBinding.bind(loginSetServer);

      id = R.id.password;
      ExTextEdit password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.register_btn;
      TextView registerBtn = ViewBindings.findChildViewById(rootView, id);
      if (registerBtn == null) {
        break missingId;
      }

      // This cast runs in the middle of the lookups, so a root that is not a RelativeLayout throws
      // ClassCastException here, before setting, title_moblieAccount and username are looked up.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.setting;
      ImageView setting = ViewBindings.findChildViewById(rootView, id);
      if (setting == null) {
        break missingId;
      }

      id = R.id.title_moblieAccount;
      TextView titleMoblieAccount = ViewBindings.findChildViewById(rootView, id);
      if (titleMoblieAccount == null) {
        break missingId;
      }

      id = R.id.username;
      ExTextEdit username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // rootView is passed twice in effect: once as the private root and once as rootLayout.
      return new LoginBinding((RelativeLayout) rootView, btnLogin, company, info, joinMeeting,
          binding_loginSetServer, password, registerBtn, rootLayout, setting, titleMoblieAccount,
          username);
    }
    // If register_btn is the first absent view, the message ends in id/register_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
