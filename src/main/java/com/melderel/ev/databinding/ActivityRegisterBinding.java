/*
 * Binds the activity_register layout, rooted in a RelativeLayout, to thirteen typed final fields.
 * These are four EditTextWithDel inputs (server, port, username, password), the LinearLayouts
 * rlServer, rlPort, rlUsername, rlPassword and LinearLayout01, a plain View rlServerUnderline, a
 * Button, an ImageView, and rootLayout. Every path ends in bind, which resolves twelve ids in a
 * fixed order and reuses the root itself as rootLayout. It then either constructs the binding or
 * throws a NullPointerException naming the first missing id.
 */
package com.melderel.ev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melderel.ev.R;
import com.melderel.ev.login.EditTextWithDel;

public final class ActivityRegisterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout LinearLayout01;

  @NonNull
  public final EditTextWithDel password;

  @NonNull
  public final EditTextWithDel port;

  @NonNull
  public final Button register;

  @NonNull
  public final ImageView registerBack;

  @NonNull
  public final LinearLayout rlPassword;

  @NonNull
  public final LinearLayout rlPort;

  @NonNull
  public final LinearLayout rlServer;

  /**
   * Declared as plain View, so the lookup accepts any view class for rl_server_underline and
   * callers get no type-specific methods.
   */
  @NonNull
  public final View rlServerUnderline;

  @NonNull
  public final LinearLayout rlUsername;

  /**
   * Same object as rootView: bind fills it from the root cast, not from a lookup, so getRoot() and
   * rootLayout return one view.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final EditTextWithDel server;

  @NonNull
  public final EditTextWithDel username;

  /**
   * rootView and rootLayout receive the same reference from bind.
   */
  private ActivityRegisterBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout LinearLayout01, @NonNull EditTextWithDel password,
      @NonNull EditTextWithDel port, @NonNull Button register, @NonNull ImageView registerBack,
      @NonNull LinearLayout rlPassword, @NonNull LinearLayout rlPort,
      @NonNull LinearLayout rlServer, @NonNull View rlServerUnderline,
      @NonNull LinearLayout rlUsername, @NonNull RelativeLayout rootLayout,
      @NonNull EditTextWithDel server, @NonNull EditTextWithDel username) {
    this.rootView = rootView;
    this.LinearLayout01 = LinearLayout01;
    this.password = password;
    this.port = port;
    this.register = register;
    this.registerBack = registerBack;
    this.rlPassword = rlPassword;
    this.rlPort = rlPort;
    this.rlServer = rlServer;
    this.rlServerUnderline = rlServerUnderline;
    this.rlUsername = rlUsername;
    this.rootLayout = rootLayout;
    this.server = server;
    this.username = username;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's RelativeLayout root, which bind casts
    // twice, instead of parent.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Each step sets id before searching, so a break leaves id naming the view that was missing.
      // The lookup order decides which id is reported if several are absent.
      id = R.id.LinearLayout01;
      LinearLayout LinearLayout01 = ViewBindings.findChildViewById(rootView, id);
      if (LinearLayout01 == null) {
        break missingId;
      }

      id = R.id.password;
      // The result is cast to the declared type, so the view with id password must be an
      // EditTextWithDel or a subclass, or this throws ClassCastException.
      EditTextWithDel password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.port;
      EditTextWithDel port = ViewBindings.findChildViewById(rootView, id);
      if (port == null) {
        break missingId;
      }

      id = R.id.register;
      Button register = ViewBindings.findChildViewById(rootView, id);
      if (register == null) {
        break missingId;
      }

      id = R.id.register_back;
      ImageView registerBack = ViewBindings.findChildViewById(rootView, id);
      if (registerBack == null) {
        break missingId;
      }

      id = R.id.rl_password;
      LinearLayout rlPassword = ViewBindings.findChildViewById(rootView, id);
      if (rlPassword == null) {
        break missingId;
      }

      id = R.id.rl_port;
      LinearLayout rlPort = ViewBindings.findChildViewById(rootView, id);
      if (rlPort == null) {
        break missingId;
      }

      id = R.id.rl_server;
      LinearLayout rlServer = ViewBindings.findChildViewById(rootView, id);
      if (rlServer == null) {
        break missingId;
      }

      id = R.id.rl_server_underline;
      View rlServerUnderline = ViewBindings.findChildViewById(rootView, id);
      if (rlServerUnderline == null) {
        break missingId;
      }

      id = R.id.rl_username;
      LinearLayout rlUsername = ViewBindings.findChildViewById(rootView, id);
      if (rlUsername == null) {
        break missingId;
      }

      // There is no lookup or null check here, because rootView is itself the view this field
      // refers to. id is left unchanged, so later failures still report their own ids.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.server;
      EditTextWithDel server = ViewBindings.findChildViewById(rootView, id);
      if (server == null) {
        break missingId;
      }

      id = R.id.username;
      EditTextWithDel username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      return new ActivityRegisterBinding((RelativeLayout) rootView, LinearLayout01, password, port,
          register, registerBack, rlPassword, rlPort, rlServer, rlServerUnderline, rlUsername,
          rootLayout, server, username);
    }
    // For example, with only the username view absent, id still holds R.id.username and its full
    // resource name ends up in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
