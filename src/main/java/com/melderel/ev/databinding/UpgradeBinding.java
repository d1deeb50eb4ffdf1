/*
 * Wraps the upgrade layout, a RelativeLayout root holding title and content TextViews and the
 * oneWeekLater and upgradeNow Buttons, each exposed as a final public field. inflate builds the
 * view tree from R.layout.upgrade and passes its root to bind. bind looks up the four children in
 * a fixed order and returns the binding only when all of them exist; otherwise it throws, naming
 * the first id it failed to find.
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

public final class UpgradeBinding implements ViewBinding {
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
   * Private, so a binding cannot exist with any of the four views missing.
   */
  private UpgradeBinding(@NonNull RelativeLayout rootView, @NonNull TextView content,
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
  public static UpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpgradeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the call returns the inflated root, not the parent; attachment, if
    // requested, happens on the next lines.
    View root = inflater.inflate(R.layout.upgrade, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpgradeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Order is content, one_week_later, title, upgrade_now; id keeps the current one, so with both
    // title and upgrade_now missing the error names title.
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

      // Both Buttons and both TextViews share a type, so argument order must match the
      // constructor's parameter order or fields are swapped silently; the cast also requires a
      // RelativeLayout root.
      return new UpgradeBinding((RelativeLayout) rootView, content, oneWeekLater, title,
          upgradeNow);
    }
    // The exception message is the resource name of the id that failed, not the raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
