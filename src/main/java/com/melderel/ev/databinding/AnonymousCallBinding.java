/*
 * Wraps the anonymous_call layout, a RelativeLayout containing a LinearLayout joinCallEnd and a
 * TextView numberJoin, in typed fields. inflate builds the tree and delegates to bind, which finds
 * both children by id and throws naming the first that is absent.
 */
package com.melderel.ev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melderel.ev.R;

public final class AnonymousCallBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout joinCallEnd;

  @NonNull
  public final TextView numberJoin;

  private AnonymousCallBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout joinCallEnd, @NonNull TextView numberJoin) {
    this.rootView = rootView;
    this.joinCallEnd = joinCallEnd;
    this.numberJoin = numberJoin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnonymousCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnonymousCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent even though the inflater does not attach; attaching happens
    // below only on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.anonymous_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnonymousCallBinding bind(@NonNull View rootView) {
    // Tracks the id of the view being looked up so a missing one can be reported.
    int id;
    // join_callEnd is checked before number_join, so when both are gone the error names
    // join_callEnd.
    missingId: {
      id = R.id.join_callEnd;
      LinearLayout joinCallEnd = ViewBindings.findChildViewById(rootView, id);
      if (joinCallEnd == null) {
        break missingId;
      }

      id = R.id.number_join;
      TextView numberJoin = ViewBindings.findChildViewById(rootView, id);
      if (numberJoin == null) {
        break missingId;
      }

      // The layout root must be a RelativeLayout for this cast to succeed.
      return new AnonymousCallBinding((RelativeLayout) rootView, joinCallEnd, numberJoin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
