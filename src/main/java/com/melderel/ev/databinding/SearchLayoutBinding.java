/*
 * Binds a search layout: a LinearLayout root with a back text view, an input field, a delete icon
 * and a list of tips. Either inflate overload builds the tree and defers to bind. bind resolves
 * the four children in a fixed order and returns a binding only when all of them are present.
 * Otherwise it throws with the resource name of the first one missing.
 */
package com.melderel.ev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melderel.ev.R;

public final class SearchLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView searchBtnBack;

  @NonNull
  public final EditText searchEtInput;

  @NonNull
  public final ImageView searchIvDelete;

  @NonNull
  public final ListView searchLvTips;

  private SearchLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView searchBtnBack,
      @NonNull EditText searchEtInput, @NonNull ImageView searchIvDelete,
      @NonNull ListView searchLvTips) {
    this.rootView = rootView;
    this.searchBtnBack = searchBtnBack;
    this.searchEtInput = searchEtInput;
    this.searchIvDelete = searchIvDelete;
    this.searchLvTips = searchLvTips;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the plain overload can pass a null parent. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.search_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchLayoutBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.search_btn_back;
      // findChildViewById searches the views below rootView, so the root's own id is never matched
      // by these lookups.
      TextView searchBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (searchBtnBack == null) {
        break missingId;
      }

      id = R.id.search_et_input;
      EditText searchEtInput = ViewBindings.findChildViewById(rootView, id);
      if (searchEtInput == null) {
        break missingId;
      }

      id = R.id.search_iv_delete;
      ImageView searchIvDelete = ViewBindings.findChildViewById(rootView, id);
      if (searchIvDelete == null) {
        break missingId;
      }

      id = R.id.search_lv_tips;
      ListView searchLvTips = ViewBindings.findChildViewById(rootView, id);
      if (searchLvTips == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout. Binding any other view throws
      // a ClassCastException here, after all four lookups have succeeded.
      return new SearchLayoutBinding((LinearLayout) rootView, searchBtnBack, searchEtInput,
          searchIvDelete, searchLvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
