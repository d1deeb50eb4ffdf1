/*
 * Wraps the layout alertdialog_qos_audio. inflate builds the tree, and bind looks up five ids in
 * written order under its LinearLayout root: two containers, an EditText and two buttons. Any
 * absent view ends the lookups with a NullPointerException carrying its resource name; otherwise
 * the views become final fields. The code matches AlertdialogQosBinding except that the cancel
 * button uses the qos_audio_concel id.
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

public final class AlertdialogQosAudioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContent1;

  @NonNull
  public final LinearLayout llContent2;

  @NonNull
  public final Button qosAudioConcel;

  @NonNull
  public final EditText qosContent;

  @NonNull
  public final Button qosSubmit;

  /**
   * Only bind calls this, and only after it has checked each argument for null.
   */
  private AlertdialogQosAudioBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContent1, @NonNull LinearLayout llContent2,
      @NonNull Button qosAudioConcel, @NonNull EditText qosContent, @NonNull Button qosSubmit) {
    this.rootView = rootView;
    this.llContent1 = llContent1;
    this.llContent2 = llContent2;
    this.qosAudioConcel = qosAudioConcel;
    this.qosContent = qosContent;
    this.qosSubmit = qosSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertdialogQosAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertdialogQosAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.alertdialog_qos_audio, parent, false);
    // attachToParent set to true requires a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertdialogQosAudioBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Because id is set before every lookup, a break leaves it on the missing view. With
    // ll_content1 present and ll_content2 absent, the message names ll_content2 and the later ids
    // are never checked.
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

      id = R.id.qos_audio_concel;
      // This is the one id that differs from AlertdialogQosBinding, so a layout that provides
      // qos_concel instead fails at this lookup.
      Button qosAudioConcel = ViewBindings.findChildViewById(rootView, id);
      if (qosAudioConcel == null) {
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

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new AlertdialogQosAudioBinding((LinearLayout) rootView, llContent1, llContent2,
          qosAudioConcel, qosContent, qosSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
