/*
 * Wraps the layout alertdialog_verstion. Unlike the other dialog bindings here, its root is a
 * RelativeLayout. inflate builds the tree, and bind finds two TextViews (content and title) and
 * two buttons in a fixed order, storing them in final fields. The first absent view raises a
 * NullPointerException naming its id.
 */
package com.melderel.ev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melderel.ev.R;

/**
 * Each field is set once from a checked lookup, so none of them is null on a built instance.
 */
public final class AlertdialogVerstionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final Button oneWeekLater;

  @NonNull
  public final TextView title;

  @NonNull
  public final Button upgradeNow;

  /**
   * Private, so only bind builds an instance, passing the views in this parameter order.
   */
  private AlertdialogVerstionBinding(@NonNull RelativeLayout rootView, @NonNull TextView content,
      @NonNull Button oneWeekLater, @NonNull TextView title, @NonNull Button upgradeNow) {
    this.rootView = rootView;
    this.content = content;
    this.oneWeekLater = oneWeekLater;
    this.title = title;
    this.upgradeNow = upgradeNow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertdialogVerstionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertdialogVerstionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the returned view the RelativeLayout root itself, not the
    // parent. addView then attaches it when that is asked for.
    View root = inflater.inflate(R.layout.alertdialog_verstion, parent, false);
    // attachToParent set to true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertdialogVerstionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the view currently being sought, so a break out of this block reports that
    // view. If content is missing, no other id is checked.
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.one_week_later;
      Button oneWeekLater = ViewBindings.findChildViewById(rootView, id);
      if (oneWeekLater == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.upgrade_now;
      Button upgradeNow = ViewBindings.findChildViewById(rootView, id);
      if (upgradeNow == null) {
        break missingId;
      }

      // Reached only after all four lookups have passed. The cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new AlertdialogVerstionBinding((RelativeLayout) rootView, content, oneWeekLater, title,
          upgradeNow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
