/*
 * Binds R.layout.login_setserver, a LinearLayout with two required TextViews, to typed fields.
 * Inflate inflates the layout and calls bind. LoginBinding also calls bind directly on the
 * included row. Bind either returns a complete binding or throws naming the missing id.
 */
package com.melderel.ev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melderel.ev.R;

public final class LoginSetserverBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView goServerSetting;

  @NonNull
  public final TextView serverText;

  private LoginSetserverBinding(@NonNull LinearLayout rootView,
      @NonNull TextView goServerSetting, @NonNull TextView serverText) {
    this.rootView = rootView;
    this.goServerSetting = goServerSetting;
    this.serverText = serverText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginSetserverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginSetserverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.login_setserver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginSetserverBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.go_server_setting;
      TextView goServerSetting = ViewBindings.findChildViewById(rootView, id);
      if (goServerSetting == null) {
        break missingId;
      }

      id = R.id.server_text;
      TextView serverText = ViewBindings.findChildViewById(rootView, id);
      if (serverText == null) {
        break missingId;
      }

      // The cast requires the root, which is the included row when LoginBinding calls this, to be
      // a LinearLayout.
      return new LoginSetserverBinding((LinearLayout) rootView, goServerSetting, serverText);
    }
    // If server_text is absent, the message ends in id/server_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
