/*
 * Wraps the system_user_list layout, a LinearLayout root with a title bar (backBtn, backIcon,
 * titleName), a SearchView2 search area and the systemUserListView ListView. Each view is exposed
 * as a final public field so callers can wire up clicks, search input and the list adapter without
 * calling findViewById. Both inflate overloads inflate R.layout.system_user_list and hand the root
 * to bind. bind resolves the six children in a set order and stops at the first one it cannot
 * find, throwing an exception that names it. The back_btn, back_icon and title_bar ids are the
 * same R.id constants that UserDetailsBinding looks up.
 */
package com.melderel.ev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melderel.ev.R;
import com.melderel.ev.view.mainpage.contact.SearchView2;

public final class SystemUserListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final LinearLayout backIcon;

  @NonNull
  public final SearchView2 mainSearchLayout;

  @NonNull
  public final ListView systemUserListView;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView titleName;

  /**
   * Private; the only way to get an instance is through bind or inflate, which guarantee all six
   * arguments are non-null.
   */
  private SystemUserListBinding(@NonNull LinearLayout rootView, @NonNull ImageView backBtn,
      @NonNull LinearLayout backIcon, @NonNull SearchView2 mainSearchLayout,
      @NonNull ListView systemUserListView, @NonNull RelativeLayout titleBar,
      @NonNull TextView titleName) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.backIcon = backIcon;
    this.mainSearchLayout = mainSearchLayout;
    this.systemUserListView = systemUserListView;
    this.titleBar = titleBar;
    this.titleName = titleName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SystemUserListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SystemUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from the parent while
    // still returning the inflated root itself; attaching is done separately below.
    View root = inflater.inflate(R.layout.system_user_list, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with a NullPointerException, so callers
      // wanting attachment must supply a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SystemUserListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run backBtn, backIcon, mainSearchLayout, systemUserListView, titleBar, titleName; id
    // always holds the current one, so if both the search layout and the title bar are missing,
    // only main_search_layout is reported.
    missingId: {
      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.back_icon;
      LinearLayout backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.main_search_layout;
      SearchView2 mainSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainSearchLayout == null) {
        break missingId;
      }

      id = R.id.system_user_list_view;
      ListView systemUserListView = ViewBindings.findChildViewById(rootView, id);
      if (systemUserListView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.title_name;
      TextView titleName = ViewBindings.findChildViewById(rootView, id);
      if (titleName == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast requires the layout's root element
      // to be a LinearLayout.
      return new SystemUserListBinding((LinearLayout) rootView, backBtn, backIcon,
          mainSearchLayout, systemUserListView, titleBar, titleName);
    }
    // getResourceName turns the stored id into a readable name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
