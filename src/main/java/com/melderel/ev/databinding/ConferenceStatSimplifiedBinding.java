/*
 * Binds the views of the conference_stat_simplified layout, including a custom
 * StatisticSimplifiedView, to typed final fields. The inflate overloads inflate the layout and
 * pass its root to bind, which resolves the required children in a fixed order and builds an
 * instance only when all are found. Unlike the other fields, background is not looked up: it is
 * the root LinearLayout itself, so background and getRoot return the same object. A missing child
 * ends binding with a NullPointerException naming the first absent id.
 */
package com.melderel.ev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melderel.ev.R;
import com.melderel.ev.view.StatisticSimplifiedView;

public final class ConferenceStatSimplifiedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HorizontalScrollView HorizontalScrollView01;

  @NonNull
  public final ImageView back;

  /**
   * Same object as rootView; bind sets it from the cast root rather than finding it by id.
   */
  @NonNull
  public final LinearLayout background;

  /**
   * The lookup result is assigned to this custom type, so a view of another class under
   * call_statistics fails that assignment in bind with ClassCastException.
   */
  @NonNull
  public final StatisticSimplifiedView callStatistics;

  @NonNull
  public final TextView headTitle;

  @NonNull
  public final ScrollView statisticsScrollView;

  @NonNull
  public final RelativeLayout titleBar;

  private ConferenceStatSimplifiedBinding(@NonNull LinearLayout rootView,
      @NonNull HorizontalScrollView HorizontalScrollView01, @NonNull ImageView back,
      @NonNull LinearLayout background, @NonNull StatisticSimplifiedView callStatistics,
      @NonNull TextView headTitle, @NonNull ScrollView statisticsScrollView,
      @NonNull RelativeLayout titleBar) {
    this.rootView = rootView;
    this.HorizontalScrollView01 = HorizontalScrollView01;
    this.back = back;
    this.background = background;
    this.callStatistics = callStatistics;
    this.headTitle = headTitle;
    this.statisticsScrollView = statisticsScrollView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConferenceStatSimplifiedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConferenceStatSimplifiedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root take layout params from the container
    // without being attached. Attaching is left to addView so that bind gets the layout root
    // itself.
    View root = inflater.inflate(R.layout.conference_stat_simplified, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConferenceStatSimplifiedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // If HorizontalScrollView01 and back are found but call_statistics is not, the break happens
    // with id equal to R.id.call_statistics. background needs no check because it is the root.
    missingId: {
      id = R.id.HorizontalScrollView01;
      HorizontalScrollView HorizontalScrollView01 = ViewBindings.findChildViewById(rootView, id);
      if (HorizontalScrollView01 == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // No lookup and no id update happen here, because the root is reused as background. The cast
      // throws ClassCastException for a root that is not a LinearLayout, before any later lookup
      // runs.
      LinearLayout background = (LinearLayout) rootView;

      id = R.id.call_statistics;
      StatisticSimplifiedView callStatistics = ViewBindings.findChildViewById(rootView, id);
      if (callStatistics == null) {
        break missingId;
      }

      id = R.id.head_title;
      TextView headTitle = ViewBindings.findChildViewById(rootView, id);
      if (headTitle == null) {
        break missingId;
      }

      id = R.id.statisticsScrollView;
      ScrollView statisticsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (statisticsScrollView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ConferenceStatSimplifiedBinding((LinearLayout) rootView, HorizontalScrollView01,
          back, background, callStatistics, headTitle, statisticsScrollView, titleBar);
    }
    // Converts the id saved at the break into its resource name, so the exception message
    // identifies which child the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
