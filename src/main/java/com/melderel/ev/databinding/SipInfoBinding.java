/*
 * Binds a screen of seven children under a LinearLayout root: a back container and six text views
 * for the addr, num, password, username, transport type and ucm addr entries. Both inflate
 * overloads produce the tree and call bind. bind resolves each child in a fixed order into final
 * public fields, so callers set or read the text directly. Any absent child stops binding with a
 * NullPointerException that names its resource.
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

public final class SipInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final TextView sipAddr;

  @NonNull
  public final TextView sipNum;

  @NonNull
  public final TextView sipPassword;

  @NonNull
  public final TextView sipUsername;

  @NonNull
  public final TextView transType;

  @NonNull
  public final TextView ucmAddr;

  private SipInfoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout back,
      @NonNull TextView sipAddr, @NonNull TextView sipNum, @NonNull TextView sipPassword,
      @NonNull TextView sipUsername, @NonNull TextView transType, @NonNull TextView ucmAddr) {
    this.rootView = rootView;
    this.back = back;
    this.sipAddr = sipAddr;
    this.sipNum = sipNum;
    this.sipPassword = sipPassword;
    this.sipUsername = sipUsername;
    this.transType = transType;
    this.ucmAddr = ucmAddr;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SipInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SipInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is decided after inflation: attachToParent true calls addView on parent, so a null
    // parent is only valid together with false.
    View root = inflater.inflate(R.layout.sip_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SipInfoBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Here R.id.back is expected to be a LinearLayout. StringPropertyEditorBinding binds the
      // same id as an ImageView, and neither is affected because each binding searches only its
      // own tree.
      id = R.id.back;
      LinearLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.sip_addr;
      TextView sipAddr = ViewBindings.findChildViewById(rootView, id);
      if (sipAddr == null) {
        break missingId;
      }

      id = R.id.sip_num;
      TextView sipNum = ViewBindings.findChildViewById(rootView, id);
      if (sipNum == null) {
        break missingId;
      }

      id = R.id.sip_password;
      TextView sipPassword = ViewBindings.findChildViewById(rootView, id);
      if (sipPassword == null) {
        break missingId;
      }

      id = R.id.sip_username;
      TextView sipUsername = ViewBindings.findChildViewById(rootView, id);
      if (sipUsername == null) {
        break missingId;
      }

      id = R.id.trans_type;
      TextView transType = ViewBindings.findChildViewById(rootView, id);
      if (transType == null) {
        break missingId;
      }

      id = R.id.ucm_addr;
      TextView ucmAddr = ViewBindings.findChildViewById(rootView, id);
      if (ucmAddr == null) {
        break missingId;
      }

      // All seven children must be found before the root is cast to LinearLayout and the binding
      // is built; there is no partial result.
      return new SipInfoBinding((LinearLayout) rootView, back, sipAddr, sipNum, sipPassword,
          sipUsername, transType, ucmAddr);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
