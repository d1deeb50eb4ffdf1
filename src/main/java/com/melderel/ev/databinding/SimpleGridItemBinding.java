/*
 * Binds the simple_grid_item layout: a RelativeLayout root holding a delete icon, an image of the
 * MLRoundedImageView type and a caption. inflate creates the tree, optionally inside a parent, and
 * bind resolves the three children in order. bind returns them only when all three exist and
 * otherwise throws with the missing id's name.
 */
package com.melderel.ev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melderel.ev.R;
import com.melderel.ev.utils.MLRoundedImageView;

public final class SimpleGridItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final MLRoundedImageView gridviewImg;

  @NonNull
  public final TextView gridviewText;

  private SimpleGridItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnDelete,
      @NonNull MLRoundedImageView gridviewImg, @NonNull TextView gridviewText) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.gridviewImg = gridviewImg;
    this.gridviewText = gridviewText;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a parent with attaching turned off still gives the root the parent's layout params
    // for a later add. attachToParent true adds it at once and then needs a non-null parent.
    View root = inflater.inflate(R.layout.simple_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleGridItemBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.btn_delete;
      ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.gridview_img;
      // The lookup is generic, so the found view is cast to MLRoundedImageView on assignment. A
      // view with this id but of an unrelated type throws a ClassCastException rather than taking
      // the missing-view path.
      MLRoundedImageView gridviewImg = ViewBindings.findChildViewById(rootView, id);
      if (gridviewImg == null) {
        break missingId;
      }

      id = R.id.gridview_text;
      TextView gridviewText = ViewBindings.findChildViewById(rootView, id);
      if (gridviewText == null) {
        break missingId;
      }

      return new SimpleGridItemBinding((RelativeLayout) rootView, btnDelete, gridviewImg,
          gridviewText);
    }
    // Reached only through a break, with id still holding the last id tried. For example, id is
    // gridview_text when the first two lookups succeed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
