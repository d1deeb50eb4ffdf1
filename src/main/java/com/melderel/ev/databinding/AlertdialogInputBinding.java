/*
 * Builds the view tree from alertdialog_input, which holds a TextView title, an EditText and two
 * HexButton views, inside LinearLayout containers. inflate creates the tree, and bind looks up
 * seven ids in a fixed order under the LinearLayout root, then hands the views to the private
 * constructor. The first absent view stops the lookups with a NullPointerException carrying its
 * resource name. All fields are final and non-null, so callers can read etContent or submit
 * without checks.
 */
package com.melderel.ev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melderel.ev.R;
import com.melderel.ev.widget.button.HexButton;

/**
 * Each public field is assigned once, from a lookup that bind has already checked, so none of them
 * can be null.
 */
public final class AlertdialogInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HexButton concel;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final LinearLayout llContent1;

  @NonNull
  public final LinearLayout llContent2;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final HexButton submit;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, whose argument order must match this signature.
   */
  private AlertdialogInputBinding(@NonNull LinearLayout rootView, @NonNull HexButton concel,
      @NonNull EditText etContent, @NonNull LinearLayout llContent1, @NonNull LinearLayout llContent2,
      @NonNull LinearLayout llTitle, @NonNull HexButton submit, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.concel = concel;
    this.etContent = etContent;
    this.llContent1 = llContent1;
    this.llContent2 = llContent2;
    this.llTitle = llTitle;
    this.submit = submit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertdialogInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertdialogInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then calling addView keeps the returned view as the layout's
    // own root, while the parent still supplies layout params.
    View root = inflater.inflate(R.layout.alertdialog_input, parent, false);
    if (attachToParent) {
      // addView throws a NullPointerException here if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertdialogInputBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the view being sought, and a null result breaks out of the labelled block with id
    // still set. For example, a layout that has concel through ll_title but lacks submit reports
    // the submit id, and tv_title is never checked.
    missingId: {
      id = R.id.concel;
      // The typed local casts the lookup result, so a view under concel that is not a HexButton
      // throws ClassCastException.
      HexButton concel = ViewBindings.findChildViewById(rootView, id);
      if (concel == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.ll_content1;
      LinearLayout llContent1 = ViewBindings.findChildViewById(rootView, id);
      if (llContent1 == null) {
        break missingId;
      }

      id = R.id.ll_content2;
      LinearLayout llContent2 = ViewBindings.findChildViewById(rootView, id);
      if (llContent2 == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.submit;
      HexButton submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all seven lookups have passed. The cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new AlertdialogInputBinding((LinearLayout) rootView, concel, etContent, llContent1,
          llContent2, llTitle, submit, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
