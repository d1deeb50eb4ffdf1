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
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melderel.ev.R;

/**
 * Binding for popup_key_board. All nineteen child fields are required, and bind() sets them once.
 */
public final class PopupKeyBoardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout background;

  @NonNull
  public final LinearLayout backspace;

  @NonNull
  public final ImageButton backspaceBtn;

  @NonNull
  public final ImageButton callBtn;

  @NonNull
  public final TextView eight;

  @NonNull
  public final TextView five;

  @NonNull
  public final TextView four;

  @NonNull
  public final LinearLayout joinViaVideo;

  @NonNull
  public final LinearLayout keyBoardMain;

  @NonNull
  public final RelativeLayout keyBoardMainOutArea;

  @NonNull
  public final MotionLayout keyBoardMotion;

  @NonNull
  public final TextView nine;

  @NonNull
  public final TextView one;

  @NonNull
  public final TextView seven;

  @NonNull
  public final TextView six;

  @NonNull
  public final TextView star;

  @NonNull
  public final TextView three;

  @NonNull
  public final TextView two;

  @NonNull
  public final TextView zero;

  private PopupKeyBoardBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout background,
      @NonNull LinearLayout backspace, @NonNull ImageButton backspaceBtn,
      @NonNull ImageButton callBtn, @NonNull TextView eight, @NonNull TextView five,
      @NonNull TextView four, @NonNull LinearLayout joinViaVideo,
      @NonNull LinearLayout keyBoardMain, @NonNull RelativeLayout keyBoardMainOutArea,
      @NonNull MotionLayout keyBoardMotion, @NonNull TextView nine, @NonNull TextView one,
      @NonNull TextView seven, @NonNull TextView six, @NonNull TextView star,
      @NonNull TextView three, @NonNull TextView two, @NonNull TextView zero) {
    this.rootView = rootView;
    this.background = background;
    this.backspace = backspace;
    this.backspaceBtn = backspaceBtn;
    this.callBtn = callBtn;
    this.eight = eight;
    this.five = five;
    this.four = four;
    this.joinViaVideo = joinViaVideo;
    this.keyBoardMain = keyBoardMain;
    this.keyBoardMainOutArea = keyBoardMainOutArea;
    this.keyBoardMotion = keyBoardMotion;
    this.nine = nine;
    this.one = one;
    this.seven = seven;
    this.six = six;
    this.star = star;
    this.three = three;
    this.two = two;
    this.zero = zero;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupKeyBoardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from. A caller that
    // adds the root elsewhere must supply its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupKeyBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. Attaching happens separately below, so the root
    // is never added twice.
    View root = inflater.inflate(R.layout.popup_key_board, parent, false);
    // A true flag needs a non-null parent, otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupKeyBoardBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being looked up. On a break, the message names the first missing view
    // in this order, and later ones are not checked.
    missingId: {
      // background is the root itself rather than a lookup, so background and getRoot() are the
      // same LinearLayout. A root of another type throws ClassCastException here, before any ID is
      // checked.
      LinearLayout background = (LinearLayout) rootView;
      id = R.id.backspace;
      // A null result means the ID is absent. Control jumps to the error below instead of building
      // a binding with null fields.
      LinearLayout backspace = ViewBindings.findChildViewById(rootView, id);
      if (backspace == null) {
        break missingId;
      }

      id = R.id.backspace_btn;
      ImageButton backspaceBtn = ViewBindings.findChildViewById(rootView, id);
      if (backspaceBtn == null) {
        break missingId;
      }

      id = R.id.call_btn;
      ImageButton callBtn = ViewBindings.findChildViewById(rootView, id);
      if (callBtn == null) {
        break missingId;
      }

      id = R.id.eight;
      TextView eight = ViewBindings.findChildViewById(rootView, id);
      if (eight == null) {
        break missingId;
      }

      id = R.id.five;
      TextView five = ViewBindings.findChildViewById(rootView, id);
      if (five == null) {
        break missingId;
      }

      id = R.id.four;
      TextView four = ViewBindings.findChildViewById(rootView, id);
      if (four == null) {
        break missingId;
      }

      id = R.id.join_via_video;
      LinearLayout joinViaVideo = ViewBindings.findChildViewById(rootView, id);
      if (joinViaVideo == null) {
        break missingId;
      }

      id = R.id.key_board_main;
      LinearLayout keyBoardMain = ViewBindings.findChildViewById(rootView, id);
      if (keyBoardMain == null) {
        break missingId;
      }

      id = R.id.key_board_main_out_area;
      RelativeLayout keyBoardMainOutArea = ViewBindings.findChildViewById(rootView, id);
      if (keyBoardMainOutArea == null) {
        break missingId;
      }

      id = R.id.key_board_motion;
      // The generic result is cast on assignment. A view of another type under this ID throws
      // ClassCastException, not the missing-view error.
      MotionLayout keyBoardMotion = ViewBindings.findChildViewById(rootView, id);
      if (keyBoardMotion == null) {
        break missingId;
      }

      id = R.id.nine;
      TextView nine = ViewBindings.findChildViewById(rootView, id);
      if (nine == null) {
        break missingId;
      }

      id = R.id.one;
      TextView one = ViewBindings.findChildViewById(rootView, id);
      if (one == null) {
        break missingId;
      }

      id = R.id.seven;
      TextView seven = ViewBindings.findChildViewById(rootView, id);
      if (seven == null) {
        break missingId;
      }

      id = R.id.six;
      TextView six = ViewBindings.findChildViewById(rootView, id);
      if (six == null) {
        break missingId;
      }

      id = R.id.star;
      TextView star = ViewBindings.findChildViewById(rootView, id);
      if (star == null) {
        break missingId;
      }

      id = R.id.three;
      TextView three = ViewBindings.findChildViewById(rootView, id);
      if (three == null) {
        break missingId;
      }

      id = R.id.two;
      TextView two = ViewBindings.findChildViewById(rootView, id);
      if (two == null) {
        break missingId;
      }

      id = R.id.zero;
      TextView zero = ViewBindings.findChildViewById(rootView, id);
      if (zero == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned a view.
      return new PopupKeyBoardBinding((LinearLayout) rootView, background, backspace, backspaceBtn,
          callBtn, eight, five, four, joinViaVideo, keyBoardMain, keyBoardMainOutArea,
          keyBoardMotion, nine, one, seven, six, star, three, two, zero);
    }
    // getResourceName gives the package-qualified entry name, which makes the failing ID readable
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Any single missing view fails the whole bind, and no partial binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
