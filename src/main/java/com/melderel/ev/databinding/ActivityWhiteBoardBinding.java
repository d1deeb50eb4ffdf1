/*
 * Builds the whiteboard screen's view tree from activity_white_board and exposes each required
 * child as a public final field, so callers reach the views without repeated lookups. inflate
 * creates the tree and passes it to bind, which looks up every id in a fixed order under the root.
 * The first absent view stops the lookups with a NullPointerException naming its id, so no field
 * is ever left null. The root must be a FrameLayout, and it serves both as getRoot() and as
 * rootWhiteBoard. Instances do not change after construction.
 */
package com.melderel.ev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melderel.ev.R;

/**
 * Holds one reference per required view. Every field is set once in the constructor from a lookup
 * that bind has already checked for null.
 */
public final class ActivityWhiteBoardBinding implements ViewBinding {
  /**
   * Private and reached through getRoot(). It is the same object that bind stores in
   * rootWhiteBoard.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout bgButton;

  @NonNull
  public final Button changeBackground;

  @NonNull
  public final ImageView dummyview;

  @NonNull
  public final Button erase;

  @NonNull
  public final LinearLayout eraseButton;

  @NonNull
  public final Button eraseLine;

  @NonNull
  public final TextView eraseText;

  @NonNull
  public final LinearLayout litePenButton;

  @NonNull
  public final Button litePenLine;

  @NonNull
  public final Button litePenSetting;

  @NonNull
  public final TextView litePenText;

  @NonNull
  public final Button packupImage;

  @NonNull
  public final LinearLayout packupWhiteBoard;

  @NonNull
  public final LinearLayout penButton;

  @NonNull
  public final Button penLine;

  @NonNull
  public final Button penSetting;

  @NonNull
  public final TextView penText;

  /**
   * Not looked up by id. bind assigns the root view itself here, so this field and getRoot()
   * return one FrameLayout.
   */
  @NonNull
  public final FrameLayout rootWhiteBoard;

  @NonNull
  public final Button undo;

  @NonNull
  public final LinearLayout undoButton;

  @NonNull
  public final LinearLayout whiteBoardToolbar;

  @NonNull
  public final WebView wvWhiteBoard;

  /**
   * Private, so an instance can only come from bind after every view has been found. The argument
   * order must match the call at the end of bind, because several neighbouring parameters share a
   * type and a swap would still compile.
   */
  private ActivityWhiteBoardBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout bgButton,
      @NonNull Button changeBackground, @NonNull ImageView dummyview, @NonNull Button erase,
      @NonNull LinearLayout eraseButton, @NonNull Button eraseLine, @NonNull TextView eraseText,
      @NonNull LinearLayout litePenButton, @NonNull Button litePenLine,
      @NonNull Button litePenSetting, @NonNull TextView litePenText, @NonNull Button packupImage,
      @NonNull LinearLayout packupWhiteBoard, @NonNull LinearLayout penButton,
      @NonNull Button penLine, @NonNull Button penSetting, @NonNull TextView penText,
      @NonNull FrameLayout rootWhiteBoard, @NonNull Button undo, @NonNull LinearLayout undoButton,
      @NonNull LinearLayout whiteBoardToolbar, @NonNull WebView wvWhiteBoard) {
    this.rootView = rootView;
    this.bgButton = bgButton;
    this.changeBackground = changeBackground;
    this.dummyview = dummyview;
    this.erase = erase;
    this.eraseButton = eraseButton;
    this.eraseLine = eraseLine;
    this.eraseText = eraseText;
    this.litePenButton = litePenButton;
    this.litePenLine = litePenLine;
    this.litePenSetting = litePenSetting;
    this.litePenText = litePenText;
    this.packupImage = packupImage;
    this.packupWhiteBoard = packupWhiteBoard;
    this.penButton = penButton;
    this.penLine = penLine;
    this.penSetting = penSetting;
    this.penText = penText;
    this.rootWhiteBoard = rootWhiteBoard;
    this.undo = undo;
    this.undoButton = undoButton;
    this.whiteBoardToolbar = whiteBoardToolbar;
    this.wvWhiteBoard = wvWhiteBoard;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the view passed to bind, which bind has already cast to FrameLayout.
    return rootView;
  }

  @NonNull
  public static ActivityWhiteBoardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWhiteBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The parent only supplies layout params, and this
    // call returns the layout's own root, whereas attaching here would return the parent instead.
    View root = inflater.inflate(R.layout.activity_white_board, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if a view is missing the exception is thrown after the
    // root has already been added to parent.
    return bind(root);
  }

  /**
   * Accepts any view tree whose root is a FrameLayout holding all the ids below; the tree does not
   * have to come from inflate. Each typed local casts the generic lookup result, so a view of the
   * wrong class under an id throws ClassCastException.
   */
  @NonNull
  public static ActivityWhiteBoardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup. When a lookup returns null, the break leaves the
    // labelled block with id still naming that view, and later ids are never checked. For example,
    // with bg_button present and change_background absent, the message names change_background.
    missingId: {
      id = R.id.bg_button;
      LinearLayout bgButton = ViewBindings.findChildViewById(rootView, id);
      if (bgButton == null) {
        break missingId;
      }

      id = R.id.change_background;
      Button changeBackground = ViewBindings.findChildViewById(rootView, id);
      if (changeBackground == null) {
        break missingId;
      }

      id = R.id.dummyview;
      ImageView dummyview = ViewBindings.findChildViewById(rootView, id);
      if (dummyview == null) {
        break missingId;
      }

      id = R.id.erase;
      Button erase = ViewBindings.findChildViewById(rootView, id);
      if (erase == null) {
        break missingId;
      }

      id = R.id.erase_button;
      LinearLayout eraseButton = ViewBindings.findChildViewById(rootView, id);
      if (eraseButton == null) {
        break missingId;
      }

      id = R.id.erase_line;
      Button eraseLine = ViewBindings.findChildViewById(rootView, id);
      if (eraseLine == null) {
        break missingId;
      }

      id = R.id.erase_text;
      TextView eraseText = ViewBindings.findChildViewById(rootView, id);
      if (eraseText == null) {
        break missingId;
      }

      id = R.id.lite_pen_button;
      LinearLayout litePenButton = ViewBindings.findChildViewById(rootView, id);
      if (litePenButton == null) {
        break missingId;
      }

      id = R.id.lite_pen_line;
      Button litePenLine = ViewBindings.findChildViewById(rootView, id);
      if (litePenLine == null) {
        break missingId;
      }

      id = R.id.lite_pen_setting;
      Button litePenSetting = ViewBindings.findChildViewById(rootView, id);
      if (litePenSetting == null) {
        break missingId;
      }

      id = R.id.lite_pen_text;
      TextView litePenText = ViewBindings.findChildViewById(rootView, id);
      if (litePenText == null) {
        break missingId;
      }

      id = R.id.packup_image;
      Button packupImage = ViewBindings.findChildViewById(rootView, id);
      if (packupImage == null) {
        break missingId;
      }

      id = R.id.packup_white_board;
      LinearLayout packupWhiteBoard = ViewBindings.findChildViewById(rootView, id);
      if (packupWhiteBoard == null) {
        break missingId;
      }

      id = R.id.pen_button;
      LinearLayout penButton = ViewBindings.findChildViewById(rootView, id);
      if (penButton == null) {
        break missingId;
      }

      id = R.id.pen_line;
      Button penLine = ViewBindings.findChildViewById(rootView, id);
      if (penLine == null) {
        break missingId;
      }

      id = R.id.pen_setting;
      Button penSetting = ViewBindings.findChildViewById(rootView, id);
      if (penSetting == null) {
        break missingId;
      }

      id = R.id.pen_text;
      TextView penText = ViewBindings.findChildViewById(rootView, id);
      if (penText == null) {
        break missingId;
      }

      // Taking the root as rootWhiteBoard needs no lookup, so this step cannot break out. The cast
      // throws ClassCastException if the root is not a FrameLayout.
      FrameLayout rootWhiteBoard = (FrameLayout) rootView;

      id = R.id.undo;
      Button undo = ViewBindings.findChildViewById(rootView, id);
      if (undo == null) {
        break missingId;
      }

      id = R.id.undo_button;
      LinearLayout undoButton = ViewBindings.findChildViewById(rootView, id);
      if (undoButton == null) {
        break missingId;
      }

      id = R.id.white_board_toolbar;
      LinearLayout whiteBoardToolbar = ViewBindings.findChildViewById(rootView, id);
      if (whiteBoardToolbar == null) {
        break missingId;
      }

      id = R.id.wv_white_board;
      WebView wvWhiteBoard = ViewBindings.findChildViewById(rootView, id);
      if (wvWhiteBoard == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded. The root is cast again here, for the private
      // rootView field.
      return new ActivityWhiteBoardBinding((FrameLayout) rootView, bgButton, changeBackground,
          dummyview, erase, eraseButton, eraseLine, eraseText, litePenButton, litePenLine,
          litePenSetting, litePenText, packupImage, packupWhiteBoard, penButton, penLine, penSetting,
          penText, rootWhiteBoard, undo, undoButton, whiteBoardToolbar, wvWhiteBoard);
    }
    // id still holds the last id tried, which is the missing one. Its resource name becomes the
    // message, for example "Missing required view with ID: com.melderel.ev:id/undo".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
