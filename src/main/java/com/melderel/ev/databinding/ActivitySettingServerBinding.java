/*
 * Binds the activity_setting_server layout, rooted in a RelativeLayout, to seven typed final
 * fields. Among them are two ExTextEdit inputs (port, rcmServer), a MaterialButton save and an
 * ImageButton backBtn. Both inflate overloads feed the root to bind. bind resolves the ids in a
 * fixed order and throws a NullPointerException naming the first missing one; otherwise it builds
 * a binding that only returns the stored views.
 */
package com.melderel.ev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melderel.ev.R;
import com.melderel.ev.components.textfield.ExTextEdit;
import com.google.android.material.button.MaterialButton;

public final class ActivitySettingServerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as ImageButton here, while other bindings in this package type back_btn as ImageView.
   * The type must match this layout's own view, or the lookup's cast fails.
   */
  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final ExTextEdit port;

  @NonNull
  public final ExTextEdit rcmServer;

  @NonNull
  public final TextView registerBtn;

  @NonNull
  public final LinearLayout rlServer;

  @NonNull
  public final MaterialButton save;

  @NonNull
  public final TextView titleMoblieAccount;

  private ActivitySettingServerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton backBtn, @NonNull ExTextEdit port, @NonNull ExTextEdit rcmServer,
      @NonNull TextView registerBtn, @NonNull LinearLayout rlServer,
      @NonNull MaterialButton save, @NonNull TextView titleMoblieAccount) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.port = port;
    this.rcmServer = rcmServer;
    this.registerBtn = registerBtn;
    this.rlServer = rlServer;
    this.save = save;
    this.titleMoblieAccount = titleMoblieAccount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingServerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return this layout's root instead of parent, so bind receives the
    // RelativeLayout it casts. parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_setting_server, parent, false);
    // attachToParent true needs a non-null parent, as it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingServerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id is assigned before each lookup so that a break leaves it naming the missing view. The
      // order of these steps decides which id is reported when several are absent.
      id = R.id.back_btn;
      ImageButton backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.port;
      // Both ExTextEdit lookups cast to the declared class, so a view of another class under port
      // or rcmServer throws ClassCastException rather than the missing-id exception.
      ExTextEdit port = ViewBindings.findChildViewById(rootView, id);
      if (port == null) {
        break missingId;
      }

      id = R.id.rcmServer;
      ExTextEdit rcmServer = ViewBindings.findChildViewById(rootView, id);
      if (rcmServer == null) {
        break missingId;
      }

      id = R.id.register_btn;
      TextView registerBtn = ViewBindings.findChildViewById(rootView, id);
      if (registerBtn == null) {
        break missingId;
      }

      id = R.id.rl_server;
      LinearLayout rlServer = ViewBindings.findChildViewById(rootView, id);
      if (rlServer == null) {
        break missingId;
      }

      id = R.id.save;
      MaterialButton save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.title_moblieAccount;
      TextView titleMoblieAccount = ViewBindings.findChildViewById(rootView, id);
      if (titleMoblieAccount == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout.
      return new ActivitySettingServerBinding((RelativeLayout) rootView, backBtn, port, rcmServer,
          registerBtn, rlServer, save, titleMoblieAccount);
    }
    // For example, if only the save button is absent, id still holds R.id.save and the message
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
