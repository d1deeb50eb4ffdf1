/*
 * Binds the action_bar_title layout, whose LinearLayout root must contain a TextView with id
 * action_title. inflate builds the tree and passes it to bind, which returns the binding or throws
 * NullPointerException naming the missing id.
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

@SuppressWarnings("unused")
public final class ActionBarTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView actionTitle;

  private ActionBarTitleBinding(@NonNull LinearLayout rootView, @NonNull TextView actionTitle) {
    this.rootView = rootView;
    this.actionTitle = actionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionBarTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionBarTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and, when attachToParent is true, added with addView, so parent must then
    // be non-null.
    View root = inflater.inflate(R.layout.action_bar_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionBarTitleBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block and reports its id below.
    int id;
    missingId: {
      id = R.id.action_title;
      TextView actionTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionTitle == null) {
        break missingId;
      }

      // The root is cast unchecked, so a layout whose root is not a LinearLayout fails here with
      // ClassCastException.
      return new ActionBarTitleBinding((LinearLayout) rootView, actionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
