/*
 * Wraps the layout alertdialog_qos. inflate builds the tree, and bind finds five views under the
 * LinearLayout root: two containers, an EditText and two buttons. The views are found in a fixed
 * order and stored in final fields. The first absent view raises a NullPointerException with its
 * resource name, so a built instance never holds a null field. Apart from the qos_concel id, its
 * lookups match AlertdialogQosAudioBinding.
 */
package com.melderel.ev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melderel.ev.R;

public final class AlertdialogQosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContent1;

  @NonNull
  public final LinearLayout llContent2;

  @NonNull
  public final Button qosConcel;

  @NonNull
  public final EditText qosContent;

  @NonNull
  public final Button qosSubmit;

  /**
   * Private, so an instance exists only after bind has found every view. The argument order must
   * match the call in bind.
   */
  private AlertdialogQosBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llContent1,
      @NonNull LinearLayout llContent2, @NonNull Button qosConcel, @NonNull EditText qosContent,
      @NonNull Button qosSubmit) {
    this.rootView = rootView;
    this.llContent1 = llContent1;
    this.llContent2 = llContent2;
    this.qosConcel = qosConcel;
    this.qosContent = qosContent;
    this.qosSubmit = qosSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertdialogQosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertdialogQosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as this layout's root. addView below
    // does the attaching when it is asked for.
    View root = inflater.inflate(R.layout.alertdialog_qos, parent, false);
    // parent must be non-null here, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertdialogQosBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first records its id, so a break leaves id on the missing view. If several views
    // are absent, only the first in this order is reported.
    missingId: {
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

      // The cancel button is looked up as qos_concel. A layout that uses qos_audio_concel instead
      // stops here.
      id = R.id.qos_concel;
      Button qosConcel = ViewBindings.findChildViewById(rootView, id);
      if (qosConcel == null) {
        break missingId;
      }

      id = R.id.qos_content;
      EditText qosContent = ViewBindings.findChildViewById(rootView, id);
      if (qosContent == null) {
        break missingId;
      }

      id = R.id.qos_submit;
      Button qosSubmit = ViewBindings.findChildViewById(rootView, id);
      if (qosSubmit == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout root is a LinearLayout.
      return new AlertdialogQosBinding((LinearLayout) rootView, llContent1, llContent2, qosConcel,
          qosContent, qosSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
