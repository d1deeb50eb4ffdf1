/*
 * Binds the network_information layout into typed fields: a back button and its container, a title
 * bar, and four RelativeLayout rows plus a register-state row, each with its TextView fields.
 * inflate builds the tree from the layout resource and passes the root to bind. bind can also be
 * called on any tree already inflated from that layout. bind runs eighteen child lookups in a
 * fixed order and builds the instance only if every one succeeds. Otherwise it throws with the
 * resource name of the first missing ID.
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

public final class NetworkInformationBinding implements ViewBinding {
  /**
   * Not looked up in bind; it is the view passed to bind, cast to LinearLayout, and returned by
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final LinearLayout backIcon;

  @NonNull
  public final TextView externalServer;

  @NonNull
  public final TextView internalServer;

  @NonNull
  public final TextView netType;

  /**
   * Each re* field and rowRegisterState is a RelativeLayout found by its own ID. Nothing in this
   * class ties a row to the TextViews inside it.
   */
  @NonNull
  public final RelativeLayout reExternalServer;

  @NonNull
  public final RelativeLayout reInternalServer;

  @NonNull
  public final RelativeLayout reNetType;

  @NonNull
  public final RelativeLayout reTransProtocol;

  @NonNull
  public final TextView registerStatus;

  @NonNull
  public final RelativeLayout rowRegisterState;

  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final TextView transProtocol;

  @NonNull
  public final TextView tvExternalServer;

  @NonNull
  public final TextView tvInternalServer;

  @NonNull
  public final TextView tvRegisterStatus;

  @NonNull
  public final TextView tvTransProtocol;

  @NonNull
  public final TextView tvUserInternalServer;

  private NetworkInformationBinding(@NonNull LinearLayout rootView, @NonNull ImageView backBtn,
      @NonNull LinearLayout backIcon, @NonNull TextView externalServer,
      @NonNull TextView internalServer, @NonNull TextView netType,
      @NonNull RelativeLayout reExternalServer, @NonNull RelativeLayout reInternalServer,
      @NonNull RelativeLayout reNetType, @NonNull RelativeLayout reTransProtocol,
      @NonNull TextView registerStatus, @NonNull RelativeLayout rowRegisterState,
      @NonNull RelativeLayout title, @NonNull TextView transProtocol,
      @NonNull TextView tvExternalServer, @NonNull TextView tvInternalServer,
      @NonNull TextView tvRegisterStatus, @NonNull TextView tvTransProtocol,
      @NonNull TextView tvUserInternalServer) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.backIcon = backIcon;
    this.externalServer = externalServer;
    this.internalServer = internalServer;
    this.netType = netType;
    this.reExternalServer = reExternalServer;
    this.reInternalServer = reInternalServer;
    this.reNetType = reNetType;
    this.reTransProtocol = reTransProtocol;
    this.registerStatus = registerStatus;
    this.rowRegisterState = rowRegisterState;
    this.title = title;
    this.transProtocol = transProtocol;
    this.tvExternalServer = tvExternalServer;
    this.tvInternalServer = tvInternalServer;
    this.tvRegisterStatus = tvRegisterStatus;
    this.tvTransProtocol = tvTransProtocol;
    this.tvUserInternalServer = tvUserInternalServer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NetworkInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the returned root has no parent and no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NetworkInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so inflate returns the layout root itself. Attaching is done
    // separately below, and bind always receives the right view.
    View root = inflater.inflate(R.layout.network_information, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NetworkInformationBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so when a lookup fails it still holds the ID that failed.
    int id;
    // Each lookup assigns to a variable of a fixed type. If a view with the ID exists but has
    // another type, the assignment throws ClassCastException instead of reaching the missing-ID
    // path.
    missingId: {
      // Lookups follow the field declaration order. A break at any step skips every later lookup
      // and the constructor.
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

      id = R.id.external_server;
      TextView externalServer = ViewBindings.findChildViewById(rootView, id);
      if (externalServer == null) {
        break missingId;
      }

      id = R.id.internal_server;
      TextView internalServer = ViewBindings.findChildViewById(rootView, id);
      if (internalServer == null) {
        break missingId;
      }

      id = R.id.net_type;
      TextView netType = ViewBindings.findChildViewById(rootView, id);
      if (netType == null) {
        break missingId;
      }

      id = R.id.re_external_server;
      RelativeLayout reExternalServer = ViewBindings.findChildViewById(rootView, id);
      if (reExternalServer == null) {
        break missingId;
      }

      id = R.id.re_internal_server;
      RelativeLayout reInternalServer = ViewBindings.findChildViewById(rootView, id);
      if (reInternalServer == null) {
        break missingId;
      }

      id = R.id.re_net_type;
      RelativeLayout reNetType = ViewBindings.findChildViewById(rootView, id);
      if (reNetType == null) {
        break missingId;
      }

      id = R.id.re_trans_protocol;
      RelativeLayout reTransProtocol = ViewBindings.findChildViewById(rootView, id);
      if (reTransProtocol == null) {
        break missingId;
      }

      id = R.id.register_status;
      TextView registerStatus = ViewBindings.findChildViewById(rootView, id);
      if (registerStatus == null) {
        break missingId;
      }

      id = R.id.row_register_state;
      RelativeLayout rowRegisterState = ViewBindings.findChildViewById(rootView, id);
      if (rowRegisterState == null) {
        break missingId;
      }

      // The title ID is also resolved by the two myprofile bindings. Each bind searches only
      // beneath the root it is given, so those lookups stay separate.
      id = R.id.title;
      RelativeLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.trans_protocol;
      TextView transProtocol = ViewBindings.findChildViewById(rootView, id);
      if (transProtocol == null) {
        break missingId;
      }

      id = R.id.tv_external_server;
      TextView tvExternalServer = ViewBindings.findChildViewById(rootView, id);
      if (tvExternalServer == null) {
        break missingId;
      }

      id = R.id.tv_internal_server;
      TextView tvInternalServer = ViewBindings.findChildViewById(rootView, id);
      if (tvInternalServer == null) {
        break missingId;
      }

      id = R.id.tv_register_status;
      TextView tvRegisterStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterStatus == null) {
        break missingId;
      }

      id = R.id.tv_trans_protocol;
      TextView tvTransProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvTransProtocol == null) {
        break missingId;
      }

      id = R.id.tv_user_internal_server;
      TextView tvUserInternalServer = ViewBindings.findChildViewById(rootView, id);
      if (tvUserInternalServer == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups returned non-null. The cast fails with
      // ClassCastException if the root is not a LinearLayout.
      return new NetworkInformationBinding((LinearLayout) rootView, backBtn, backIcon,
          externalServer, internalServer, netType, reExternalServer, reInternalServer, reNetType,
          reTransProtocol, registerStatus, rowRegisterState, title, transProtocol, tvExternalServer,
          tvInternalServer, tvRegisterStatus, tvTransProtocol, tvUserInternalServer);
    }
    // Example: if back_btn and title are both absent, the first step breaks, id is R.id.back_btn,
    // and only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
