/*
 * Gives typed access to the three views of the call statistics screen: a back image, a list and a
 * title. inflate builds the call_statics layout and hands it to bind. bind finds each view by id
 * and either returns a binding holding them or throws, naming the first missing id.
 */
package com.melderel.ev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melderel.ev.R;

public final class CallStaticsBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout only after all three lookups succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView callStatisticsBack;

  @NonNull
  public final ListView callStatisticsList;

  @NonNull
  public final TextView callStatisticsTitle;

  private CallStaticsBinding(@NonNull LinearLayout rootView, @NonNull ImageView callStatisticsBack,
      @NonNull ListView callStatisticsList, @NonNull TextView callStatisticsTitle) {
    this.rootView = rootView;
    this.callStatisticsBack = callStatisticsBack;
    this.callStatisticsList = callStatisticsList;
    this.callStatisticsTitle = callStatisticsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallStaticsBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated root unattached and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallStaticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that bind receives this layout's root. When attaching is requested, the
    // addView call below does it, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.call_statics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallStaticsBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break means a lookup returned null, and id still holds that view's id.
    missingId: {
      id = R.id.call_statistics_back;
      ImageView callStatisticsBack = ViewBindings.findChildViewById(rootView, id);
      if (callStatisticsBack == null) {
        break missingId;
      }

      id = R.id.call_statistics_list;
      ListView callStatisticsList = ViewBindings.findChildViewById(rootView, id);
      if (callStatisticsList == null) {
        break missingId;
      }

      id = R.id.call_statistics_title;
      TextView callStatisticsTitle = ViewBindings.findChildViewById(rootView, id);
      if (callStatisticsTitle == null) {
        break missingId;
      }

      return new CallStaticsBinding((LinearLayout) rootView, callStatisticsBack,
          callStatisticsList, callStatisticsTitle);
    }
    // Example: if call_statistics_list is absent, id equals R.id.call_statistics_list here, and
    // call_statistics_title is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
