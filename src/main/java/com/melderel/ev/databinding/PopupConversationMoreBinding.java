/*
 * Gives typed access to the views of the popup_conversation_more layout: a LinearLayout and two
 * TextViews below a LinearLayout root. The inflate methods build the tree and hand it to bind,
 * which checks the three children in a fixed order. It either returns a binding holding all of
 * them or throws a NullPointerException naming the first ID it could not find. The binding only
 * stores references and sets up no behavior.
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

public final class PopupConversationMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by ID, so it is a descendant distinct from the root even though both are LinearLayouts;
   * getRoot() and this field never refer to the same object.
   */
  @NonNull
  public final LinearLayout llMoreSetlocalwindow;

  @NonNull
  public final TextView tvMoreConfManage;

  @NonNull
  public final TextView tvMoreSetlocalwindow;

  private PopupConversationMoreBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llMoreSetlocalwindow, @NonNull TextView tvMoreConfManage,
      @NonNull TextView tvMoreSetlocalwindow) {
    this.rootView = rootView;
    this.llMoreSetlocalwindow = llMoreSetlocalwindow;
    this.tvMoreConfManage = tvMoreConfManage;
    this.tvMoreSetlocalwindow = tvMoreSetlocalwindow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupConversationMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupConversationMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_conversation_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupConversationMoreBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ll_more_setlocalwindow;
      LinearLayout llMoreSetlocalwindow = ViewBindings.findChildViewById(rootView, id);
      if (llMoreSetlocalwindow == null) {
        break missingId;
      }

      id = R.id.tv_more_conf_manage;
      TextView tvMoreConfManage = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreConfManage == null) {
        break missingId;
      }

      id = R.id.tv_more_setlocalwindow;
      TextView tvMoreSetlocalwindow = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreSetlocalwindow == null) {
        break missingId;
      }

      return new PopupConversationMoreBinding((LinearLayout) rootView, llMoreSetlocalwindow,
          tvMoreConfManage, tvMoreSetlocalwindow);
    }
    // id holds the last ID assigned before the break; for example, if ll_more_setlocalwindow and
    // tv_more_conf_manage exist but tv_more_setlocalwindow does not, the message names
    // tv_more_setlocalwindow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
