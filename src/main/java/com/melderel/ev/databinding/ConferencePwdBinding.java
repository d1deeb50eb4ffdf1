/*
 * Binds the conference_pwd layout, whose MotionLayout root contains an ExTextEdit input, a
 * LinearLayout content area and a SwitchCompat. inflate creates the tree and bind resolves the
 * three children by id. The root MotionLayout is exposed both through getRoot() and through
 * conferencePwdMotion.
 */
package com.melderel.ev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melderel.ev.R;
import com.melderel.ev.components.textfield.ExTextEdit;

public final class ConferencePwdBinding implements ViewBinding {
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final MotionLayout conferencePwdMotion;

  @NonNull
  public final ExTextEdit exInputPWd;

  @NonNull
  public final LinearLayout pwdContent;

  @NonNull
  public final SwitchCompat pwdSwitch;

  private ConferencePwdBinding(@NonNull MotionLayout rootView,
      @NonNull MotionLayout conferencePwdMotion, @NonNull ExTextEdit exInputPWd,
      @NonNull LinearLayout pwdContent, @NonNull SwitchCompat pwdSwitch) {
    this.rootView = rootView;
    this.conferencePwdMotion = conferencePwdMotion;
    this.exInputPWd = exInputPWd;
    this.pwdContent = pwdContent;
    this.pwdSwitch = pwdSwitch;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConferencePwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConferencePwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false. A given parent supplies layout params, and it must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.conference_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConferencePwdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast first, so a root that is not a MotionLayout fails with ClassCastException before any
      // child is checked.
      MotionLayout root = (MotionLayout) rootView;

      id = R.id.ex_input_PWd;
      ExTextEdit exInputPWd = ViewBindings.findChildViewById(rootView, id);
      if (exInputPWd == null) {
        break missingId;
      }

      id = R.id.pwd_content;
      LinearLayout pwdContent = ViewBindings.findChildViewById(rootView, id);
      if (pwdContent == null) {
        break missingId;
      }

      id = R.id.pwd_switch;
      SwitchCompat pwdSwitch = ViewBindings.findChildViewById(rootView, id);
      if (pwdSwitch == null) {
        break missingId;
      }

      // root is passed twice, filling both rootView and conferencePwdMotion with the same view.
      return new ConferencePwdBinding(root, root, exInputPWd, pwdContent, pwdSwitch);
    }
    // id holds the first child that was not found, checked in the order input, content area,
    // switch, and its resource name is put into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
