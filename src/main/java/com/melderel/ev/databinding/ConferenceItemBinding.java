/*
 * Holds the views of one conference_item layout so callers reach them through final fields instead
 * of repeated lookups. Either inflate overload builds the tree and hands it to bind, and bind also
 * works on a tree inflated elsewhere. Every field is set once in the private constructor. The root
 * LinearLayout is exposed twice, through getRoot() and through contentPart.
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

public final class ConferenceItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView callTitle;

  @NonNull
  public final LinearLayout conferenceDataBg;

  @NonNull
  public final LinearLayout contentPart;

  @NonNull
  public final TextView date;

  @NonNull
  public final LinearLayout dateBg;

  @NonNull
  public final TextView generator;

  @NonNull
  public final TextView starttime;

  @NonNull
  public final LinearLayout starttimeBg;

  private ConferenceItemBinding(@NonNull LinearLayout rootView, @NonNull TextView callTitle,
      @NonNull LinearLayout conferenceDataBg, @NonNull LinearLayout contentPart,
      @NonNull TextView date, @NonNull LinearLayout dateBg, @NonNull TextView generator,
      @NonNull TextView starttime, @NonNull LinearLayout starttimeBg) {
    this.rootView = rootView;
    this.callTitle = callTitle;
    this.conferenceDataBg = conferenceDataBg;
    this.contentPart = contentPart;
    this.date = date;
    this.dateBg = dateBg;
    this.generator = generator;
    this.starttime = starttime;
    this.starttimeBg = starttimeBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConferenceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConferenceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout params from parent
    // without adding the view. Attaching is left to the addView below, which needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.conference_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConferenceItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its resource id in id before searching, so a break from this labelled block
    // leaves id naming the view that was not found. The order is fixed: with both date and
    // generator absent, date is reported.
    missingId: {
      id = R.id.call_title;
      TextView callTitle = ViewBindings.findChildViewById(rootView, id);
      if (callTitle == null) {
        break missingId;
      }

      id = R.id.conference_data_bg;
      LinearLayout conferenceDataBg = ViewBindings.findChildViewById(rootView, id);
      if (conferenceDataBg == null) {
        break missingId;
      }

      // contentPart is not looked up; it is the root cast to LinearLayout. A root of another type
      // therefore ends bind with ClassCastException rather than the missing-view error.
      LinearLayout contentPart = (LinearLayout) rootView;

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.date_bg;
      LinearLayout dateBg = ViewBindings.findChildViewById(rootView, id);
      if (dateBg == null) {
        break missingId;
      }

      id = R.id.generator;
      TextView generator = ViewBindings.findChildViewById(rootView, id);
      if (generator == null) {
        break missingId;
      }

      id = R.id.starttime;
      TextView starttime = ViewBindings.findChildViewById(rootView, id);
      if (starttime == null) {
        break missingId;
      }

      id = R.id.starttime_bg;
      LinearLayout starttimeBg = ViewBindings.findChildViewById(rootView, id);
      if (starttimeBg == null) {
        break missingId;
      }

      return new ConferenceItemBinding((LinearLayout) rootView, callTitle, conferenceDataBg,
          contentPart, date, dateBg, generator, starttime, starttimeBg);
    }
    // Only a break reaches here; getResourceName turns the saved id into its readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
