/*
 * Binds a keypad layout with 19 referenced children under a LinearLayout root: 11 Buttons named
 * for the digits and star, four ImageButtons and four LinearLayout containers. inflate creates the
 * tree and calls bind. bind looks up the children in alphabetical order of their ids, not in
 * keypad order, and builds the binding only when all 19 were found. The instance keeps the
 * references, so callers reach every key through its public fields with no further lookups.
 */
package com.melderel.ev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melderel.ev.R;

public final class SipNumberKeyboardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton audioCallBtn;

  /**
   * This is a different view from backspaceBtn: this field holds the LinearLayout found by
   * R.id.backspace, while backspaceBtn is the ImageButton found by R.id.backspace_btn.
   */
  @NonNull
  public final LinearLayout backspace;

  @NonNull
  public final ImageButton backspaceBtn;

  @NonNull
  public final Button eight;

  /**
   * The same split applies here: exit is the LinearLayout found by R.id.exit, and exitBtn is the
   * ImageButton found by R.id.exit_btn.
   */
  @NonNull
  public final LinearLayout exit;

  @NonNull
  public final ImageButton exitBtn;

  @NonNull
  public final Button five;

  @NonNull
  public final Button four;

  /**
   * joinViaAudio and joinViaVideo are LinearLayout containers, and they are separate from the
   * audioCallBtn and videoCallBtn ImageButtons.
   */
  @NonNull
  public final LinearLayout joinViaAudio;

  @NonNull
  public final LinearLayout joinViaVideo;

  @NonNull
  public final Button nine;

  @NonNull
  public final Button one;

  @NonNull
  public final Button seven;

  @NonNull
  public final Button six;

  @NonNull
  public final Button star;

  @NonNull
  public final Button three;

  @NonNull
  public final Button two;

  @NonNull
  public final ImageButton videoCallBtn;

  @NonNull
  public final Button zero;

  /**
   * The parameters follow the same alphabetical order as the lookups in bind. Swapping two of the
   * same type, such as two Buttons, would still compile but would put digits in the wrong fields.
   */
  private SipNumberKeyboardBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton audioCallBtn, @NonNull LinearLayout backspace,
      @NonNull ImageButton backspaceBtn, @NonNull Button eight, @NonNull LinearLayout exit,
      @NonNull ImageButton exitBtn, @NonNull Button five, @NonNull Button four,
      @NonNull LinearLayout joinViaAudio, @NonNull LinearLayout joinViaVideo, @NonNull Button nine,
      @NonNull Button one, @NonNull Button seven, @NonNull Button six, @NonNull Button star,
      @NonNull Button three, @NonNull Button two, @NonNull ImageButton videoCallBtn,
      @NonNull Button zero) {
    this.rootView = rootView;
    this.audioCallBtn = audioCallBtn;
    this.backspace = backspace;
    this.backspaceBtn = backspaceBtn;
    this.eight = eight;
    this.exit = exit;
    this.exitBtn = exitBtn;
    this.five = five;
    this.four = four;
    this.joinViaAudio = joinViaAudio;
    this.joinViaVideo = joinViaVideo;
    this.nine = nine;
    this.one = one;
    this.seven = seven;
    this.six = six;
    this.star = star;
    this.three = three;
    this.two = two;
    this.videoCallBtn = videoCallBtn;
    this.zero = zero;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SipNumberKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SipNumberKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the layout params come from parent. attachToParent true then adds the root, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.sip_number_keyboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SipNumberKeyboardBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // With 19 checks in sequence, the reported id is the first absent one in alphabetical order.
    // For example, if both star and zero are missing, the checks for audio_call_btn through six
    // pass and the message names star.
    missingId: {
      id = R.id.audio_call_btn;
      ImageButton audioCallBtn = ViewBindings.findChildViewById(rootView, id);
      if (audioCallBtn == null) {
        break missingId;
      }

      id = R.id.backspace;
      LinearLayout backspace = ViewBindings.findChildViewById(rootView, id);
      if (backspace == null) {
        break missingId;
      }

      id = R.id.backspace_btn;
      ImageButton backspaceBtn = ViewBindings.findChildViewById(rootView, id);
      if (backspaceBtn == null) {
        break missingId;
      }

      id = R.id.eight;
      // The digit keys are plain Buttons. A view with one of these ids but of an incompatible type
      // fails with a ClassCastException at assignment, not with the missing-view error.
      Button eight = ViewBindings.findChildViewById(rootView, id);
      if (eight == null) {
        break missingId;
      }

      id = R.id.exit;
      LinearLayout exit = ViewBindings.findChildViewById(rootView, id);
      if (exit == null) {
        break missingId;
      }

      id = R.id.exit_btn;
      ImageButton exitBtn = ViewBindings.findChildViewById(rootView, id);
      if (exitBtn == null) {
        break missingId;
      }

      id = R.id.five;
      Button five = ViewBindings.findChildViewById(rootView, id);
      if (five == null) {
        break missingId;
      }

      id = R.id.four;
      Button four = ViewBindings.findChildViewById(rootView, id);
      if (four == null) {
        break missingId;
      }

      id = R.id.join_via_audio;
      LinearLayout joinViaAudio = ViewBindings.findChildViewById(rootView, id);
      if (joinViaAudio == null) {
        break missingId;
      }

      id = R.id.join_via_video;
      LinearLayout joinViaVideo = ViewBindings.findChildViewById(rootView, id);
      if (joinViaVideo == null) {
        break missingId;
      }

      id = R.id.nine;
      Button nine = ViewBindings.findChildViewById(rootView, id);
      if (nine == null) {
        break missingId;
      }

      id = R.id.one;
      Button one = ViewBindings.findChildViewById(rootView, id);
      if (one == null) {
        break missingId;
      }

      id = R.id.seven;
      Button seven = ViewBindings.findChildViewById(rootView, id);
      if (seven == null) {
        break missingId;
      }

      id = R.id.six;
      Button six = ViewBindings.findChildViewById(rootView, id);
      if (six == null) {
        break missingId;
      }

      id = R.id.star;
      Button star = ViewBindings.findChildViewById(rootView, id);
      if (star == null) {
        break missingId;
      }

      id = R.id.three;
      Button three = ViewBindings.findChildViewById(rootView, id);
      if (three == null) {
        break missingId;
      }

      id = R.id.two;
      Button two = ViewBindings.findChildViewById(rootView, id);
      if (two == null) {
        break missingId;
      }

      id = R.id.video_call_btn;
      ImageButton videoCallBtn = ViewBindings.findChildViewById(rootView, id);
      if (videoCallBtn == null) {
        break missingId;
      }

      id = R.id.zero;
      Button zero = ViewBindings.findChildViewById(rootView, id);
      if (zero == null) {
        break missingId;
      }

      // The arguments are passed in the constructor's parameter order, which must match the fields
      // one for one.
      return new SipNumberKeyboardBinding((LinearLayout) rootView, audioCallBtn, backspace,
          backspaceBtn, eight, exit, exitBtn, five, four, joinViaAudio, joinViaVideo, nine, one,
          seven, six, star, three, two, videoCallBtn, zero);
    }
    // getResourceName returns the full package, type and name form, so the message tells which key
    // or control is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
