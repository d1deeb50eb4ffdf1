/*
 * Binds an editor layout for one named text value: a LinearLayout root with a ConstraintLayout
 * title bar, a back image, a right text button, a name label and an EditText for the value.
 * inflate builds the tree and calls bind. bind finds the five children in order and fails with the
 * resource name of the first one missing. The returned instance holds only references, so reading
 * or changing the value goes through propertyValue.
 */
package com.melderel.ev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melderel.ev.R;

public final class StringPropertyEditorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView propertyName;

  @NonNull
  public final EditText propertyValue;

  @NonNull
  public final TextView rightBtn;

  @NonNull
  public final ConstraintLayout titleBar;

  private StringPropertyEditorBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull TextView propertyName, @NonNull EditText propertyValue, @NonNull TextView rightBtn,
      @NonNull ConstraintLayout titleBar) {
    this.rootView = rootView;
    this.back = back;
    this.propertyName = propertyName;
    this.propertyValue = propertyValue;
    this.rightBtn = rightBtn;
    this.titleBar = titleBar;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StringPropertyEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StringPropertyEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. With attachToParent true the root is then added by
    // hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.string_property_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StringPropertyEditorBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // This is the first lookup. If back is absent, id still equals R.id.back when control leaves
      // the block, so the message names back even when other views are missing too.
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.property_name;
      TextView propertyName = ViewBindings.findChildViewById(rootView, id);
      if (propertyName == null) {
        break missingId;
      }

      id = R.id.property_value;
      EditText propertyValue = ViewBindings.findChildViewById(rootView, id);
      if (propertyValue == null) {
        break missingId;
      }

      id = R.id.right_btn;
      TextView rightBtn = ViewBindings.findChildViewById(rootView, id);
      if (rightBtn == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // titleBar is a ConstraintLayout below the LinearLayout root, and ConstraintLayout is
      // imported only for this field.
      ConstraintLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new StringPropertyEditorBinding((LinearLayout) rootView, back, propertyName,
          propertyValue, rightBtn, titleBar);
    }
    // Reached only via break. getResourceName converts the stored int id into its readable name
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
