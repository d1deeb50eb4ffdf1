/*
 * Binds the activity_type layout, rooted in a LinearLayout, to seven typed final fields. These are
 * the RelativeLayouts reTypeDiffserv, reTypePrecedence and title, the TextViews typeDiffserv and
 * typePrecedence, the LinearLayout typeIcon and the ImageView backBtn. bind resolves each id in
 * turn and throws on the first missing one. The two inflate overloads differ only in whether a
 * parent supplies layout params and whether the root gets attached to it.
 */
package com.melderel.ev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melderel.ev.R;

public final class ActivityTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final RelativeLayout reTypeDiffserv;

  @NonNull
  public final RelativeLayout reTypePrecedence;

  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final TextView typeDiffserv;

  @NonNull
  public final LinearLayout typeIcon;

  @NonNull
  public final TextView typePrecedence;

  /**
   * Private so every instance comes from bind, which has already checked each view for null.
   */
  private ActivityTypeBinding(@NonNull LinearLayout rootView, @NonNull ImageView backBtn,
      @NonNull RelativeLayout reTypeDiffserv, @NonNull RelativeLayout reTypePrecedence,
      @NonNull RelativeLayout title, @NonNull TextView typeDiffserv,
      @NonNull LinearLayout typeIcon, @NonNull TextView typePrecedence) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.reTypeDiffserv = reTypeDiffserv;
    this.reTypePrecedence = reTypePrecedence;
    this.title = title;
    this.typeDiffserv = typeDiffserv;
    this.typeIcon = typeIcon;
    this.typePrecedence = typePrecedence;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout's LinearLayout root instead of parent. Attaching, when
    // asked, is done below.
    View root = inflater.inflate(R.layout.activity_type, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTypeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Setting id before each lookup lets the failure path name exactly the view that was not
      // found.
      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.re_type_diffserv;
      RelativeLayout reTypeDiffserv = ViewBindings.findChildViewById(rootView, id);
      if (reTypeDiffserv == null) {
        break missingId;
      }

      id = R.id.re_type_precedence;
      RelativeLayout reTypePrecedence = ViewBindings.findChildViewById(rootView, id);
      if (reTypePrecedence == null) {
        break missingId;
      }

      // R.id.title also appears in other layouts of this package. The search is limited to
      // rootView's subtree, so it picks this layout's title.
      id = R.id.title;
      RelativeLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.type_diffserv;
      TextView typeDiffserv = ViewBindings.findChildViewById(rootView, id);
      if (typeDiffserv == null) {
        break missingId;
      }

      id = R.id.type_icon;
      LinearLayout typeIcon = ViewBindings.findChildViewById(rootView, id);
      if (typeIcon == null) {
        break missingId;
      }

      id = R.id.type_precedence;
      TextView typePrecedence = ViewBindings.findChildViewById(rootView, id);
      if (typePrecedence == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, or it throws ClassCastException.
      return new ActivityTypeBinding((LinearLayout) rootView, backBtn, reTypeDiffserv,
          reTypePrecedence, title, typeDiffserv, typeIcon, typePrecedence);
    }
    // For example, if only type_precedence is absent, id still holds R.id.type_precedence and its
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
