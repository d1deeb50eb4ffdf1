/*
 * Wraps the system_user_item layout, a ConstraintLayout root holding the add and added
 * LinearLayouts, a rounded avatar image and the displayName TextView, and exposes each view as a
 * final public field. Both inflate overloads end in bind, which looks up the four child views by
 * id in a fixed order and builds the object only once every lookup has succeeded. Callers either
 * inflate a new view tree or pass an already inflated root to bind. A missing child, or a root
 * that is not a ConstraintLayout, fails inside bind rather than later when a field is read.
 */
package com.melderel.ev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melderel.ev.R;
import com.melderel.ev.utils.MLRoundedImageView;

public final class SystemUserItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout add;

  @NonNull
  public final LinearLayout added;

  @NonNull
  public final MLRoundedImageView avatar;

  @NonNull
  public final TextView displayName;

  /**
   * Private, so every instance comes from bind after all four lookups have returned non-null
   * views.
   */
  private SystemUserItemBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout add,
      @NonNull LinearLayout added, @NonNull MLRoundedImageView avatar,
      @NonNull TextView displayName) {
    this.rootView = rootView;
    this.add = add;
    this.added = added;
    this.avatar = avatar;
    this.displayName = displayName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SystemUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SystemUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params generated from it, but with attachToRoot
    // false, because inflate would otherwise return the parent instead of the new root that bind
    // needs.
    View root = inflater.inflate(R.layout.system_user_item, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so that case needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SystemUserItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set just before each lookup, so when a lookup returns null and breaks out, id still
    // holds the id that failed; if add is found but added is not, id equals R.id.added.
    missingId: {
      id = R.id.add;
      LinearLayout add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.added;
      LinearLayout added = ViewBindings.findChildViewById(rootView, id);
      if (added == null) {
        break missingId;
      }

      id = R.id.avatar;
      MLRoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.display_name;
      TextView displayName = ViewBindings.findChildViewById(rootView, id);
      if (displayName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new SystemUserItemBinding((ConstraintLayout) rootView, add, added, avatar,
          displayName);
    }
    // Turns the failing numeric id into its resource name, so the exception names the first view
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
