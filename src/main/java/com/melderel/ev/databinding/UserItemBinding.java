/*
 * Wraps the user_item layout, a LinearLayout root with a rounded headPicture, a showName TextView,
 * and the contactIcon and layoutAlready LinearLayouts plus the alreadyIcon TextView, each exposed
 * as a final public field. inflate builds the view tree and hands its root to bind. bind finds the
 * five children in a fixed order and returns the binding only if every one exists; otherwise it
 * throws, naming the first missing id. Callers can reuse bind on a root inflated elsewhere, such
 * as a recycled list row, as long as it comes from this layout.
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
import com.melderel.ev.utils.MLRoundedImageView;

public final class UserItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alreadyIcon;

  @NonNull
  public final LinearLayout contactIcon;

  @NonNull
  public final MLRoundedImageView headPicture;

  @NonNull
  public final LinearLayout layoutAlready;

  @NonNull
  public final TextView showName;

  /**
   * Private; instances exist only after bind has found all five views.
   */
  private UserItemBinding(@NonNull LinearLayout rootView, @NonNull TextView alreadyIcon,
      @NonNull LinearLayout contactIcon, @NonNull MLRoundedImageView headPicture,
      @NonNull LinearLayout layoutAlready, @NonNull TextView showName) {
    this.rootView = rootView;
    this.alreadyIcon = alreadyIcon;
    this.contactIcon = contactIcon;
    this.headPicture = headPicture;
    this.layoutAlready = layoutAlready;
    this.showName = showName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the row's own root, which is what bind must receive; a parent
    // given here only supplies layout params.
    View root = inflater.inflate(R.layout.user_item, parent, false);
    if (attachToParent) {
      // This dereferences parent, so attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run already_icon, contact_icon, head_picture, layout_already, show_name; if
    // head_picture and show_name are both missing, id still equals R.id.head_picture when the
    // break happens, so that is the one reported.
    missingId: {
      id = R.id.already_icon;
      TextView alreadyIcon = ViewBindings.findChildViewById(rootView, id);
      if (alreadyIcon == null) {
        break missingId;
      }

      id = R.id.contact_icon;
      LinearLayout contactIcon = ViewBindings.findChildViewById(rootView, id);
      if (contactIcon == null) {
        break missingId;
      }

      id = R.id.head_picture;
      MLRoundedImageView headPicture = ViewBindings.findChildViewById(rootView, id);
      if (headPicture == null) {
        break missingId;
      }

      id = R.id.layout_already;
      LinearLayout layoutAlready = ViewBindings.findChildViewById(rootView, id);
      if (layoutAlready == null) {
        break missingId;
      }

      id = R.id.show_name;
      TextView showName = ViewBindings.findChildViewById(rootView, id);
      if (showName == null) {
        break missingId;
      }

      // contactIcon and layoutAlready are both LinearLayouts, so their argument order must match
      // the constructor; the cast also requires a LinearLayout root.
      return new UserItemBinding((LinearLayout) rootView, alreadyIcon, contactIcon, headPicture,
          layoutAlready, showName);
    }
    // The resource name of the failing id becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
