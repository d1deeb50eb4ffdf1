/*
 * Gives typed access to the ConstraintLayout root of the activity_hex_meet_main3 layout and to a
 * TextView and a BottomNavigationView inside it. inflate builds that layout and passes its root to
 * bind. bind treats the root itself as the container and looks up only the other two views,
 * throwing with the missing id's name if either is absent.
 */
package com.melderel.ev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melderel.ev.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ActivityGallaTraMain3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, cast once in bind; it is not looked up by id.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView globalStatusTips;

  @NonNull
  public final BottomNavigationView navView;

  private ActivityGallaTraMain3Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull TextView globalStatusTips,
      @NonNull BottomNavigationView navView) {
    this.rootView = rootView;
    this.container = container;
    this.globalStatusTips = globalStatusTips;
    this.navView = navView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGallaTraMain3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGallaTraMain3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout inflated is activity_hex_meet_main3; since nothing is attached here, bind
    // receives that layout's root even when a parent is given.
    View root = inflater.inflate(R.layout.activity_hex_meet_main3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGallaTraMain3Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root view is itself the container.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Only the two lookups below can break out; a root of the wrong type has already thrown
      // ClassCastException on the cast above.
      id = R.id.global_status_tips;
      TextView globalStatusTips = ViewBindings.findChildViewById(rootView, id);
      if (globalStatusTips == null) {
        break missingId;
      }

      id = R.id.nav_view;
      BottomNavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      return new ActivityGallaTraMain3Binding((ConstraintLayout) rootView, container,
          globalStatusTips, navView);
    }
    // id names whichever of the two lookups failed; global_status_tips is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
