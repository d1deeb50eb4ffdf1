/*
 * Binds the dialing screen: a ClearEditText for the number, layout blocks, camera and microphone
 * switches and an included keypad, under a ConstraintLayout root. Both inflate overloads call
 * bind, which checks each id in field order, wraps the keypad include in its own binding, and
 * exposes the root a second time as rootLayout. The first id not found stops binding with a
 * NullPointerException carrying its resource name.
 */
package com.melderel.ev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melderel.ev.R;
import com.melderel.ev.widget.ClearEditText;

public final class DialingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ClearEditText callNumber;

  @NonNull
  public final LinearLayout dialingBlock;

  @NonNull
  public final RelativeLayout dialingDivider;

  /**
   * Nested binding for the included keypad layout; its keys are reached through this object, not
   * through fields of this class.
   */
  @NonNull
  public final PopupKeyBoardBinding numberKeyboard;

  @NonNull
  public final LinearLayout optioinGroup;

  /**
   * Same instance as rootView, filled by casting the root in bind rather than by a lookup.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final SwitchCompat switchEnableCam;

  @NonNull
  public final SwitchCompat switchEnableMic;

  private DialingBinding(@NonNull ConstraintLayout rootView, @NonNull ClearEditText callNumber,
      @NonNull LinearLayout dialingBlock, @NonNull RelativeLayout dialingDivider,
      @NonNull PopupKeyBoardBinding numberKeyboard, @NonNull LinearLayout optioinGroup,
      @NonNull ConstraintLayout rootLayout, @NonNull SwitchCompat switchEnableCam,
      @NonNull SwitchCompat switchEnableMic) {
    this.rootView = rootView;
    this.callNumber = callNumber;
    this.dialingBlock = dialingBlock;
    this.dialingDivider = dialingDivider;
    this.numberKeyboard = numberKeyboard;
    this.optioinGroup = optioinGroup;
    this.rootLayout = rootLayout;
    this.switchEnableCam = switchEnableCam;
    this.switchEnableMic = switchEnableMic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout parameters at this point; attaching is done next and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.call_number;
      ClearEditText callNumber = ViewBindings.findChildViewById(rootView, id);
      if (callNumber == null) {
        break missingId;
      }

      id = R.id.dialing_block;
      LinearLayout dialingBlock = ViewBindings.findChildViewById(rootView, id);
      if (dialingBlock == null) {
        break missingId;
      }

      id = R.id.dialing_divider;
      RelativeLayout dialingDivider = ViewBindings.findChildViewById(rootView, id);
      if (dialingDivider == null) {
        break missingId;
      }

      id = R.id.number_keyboard;
      // Found as a plain View because the include is rebound by PopupKeyBoardBinding.bind below,
      // which maps the keypad's own children.
      View numberKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (numberKeyboard == null) {
        break missingId;
      }
      PopupKeyBoardBinding binding_numberKeyboard = PopupKeyBoardBinding.bind(numberKeyboard);

      id = R.id.optioin_group;
      LinearLayout optioinGroup = ViewBindings.findChildViewById(rootView, id);
      if (optioinGroup == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, after the
      // earlier lookups passed and before the switches are checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.switch_enable_cam;
      // The view under this id must be an AppCompat SwitchCompat; a platform Switch does not match
      // the declared type, so the assignment would throw ClassCastException.
      SwitchCompat switchEnableCam = ViewBindings.findChildViewById(rootView, id);
      if (switchEnableCam == null) {
        break missingId;
      }

      id = R.id.switch_enable_mic;
      SwitchCompat switchEnableMic = ViewBindings.findChildViewById(rootView, id);
      if (switchEnableMic == null) {
        break missingId;
      }

      return new DialingBinding((ConstraintLayout) rootView, callNumber, dialingBlock,
          dialingDivider, binding_numberKeyboard, optioinGroup, rootLayout, switchEnableCam,
          switchEnableMic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
