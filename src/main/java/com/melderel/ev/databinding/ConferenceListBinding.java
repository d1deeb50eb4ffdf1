/*
 * Binds the conference_list layout, whose RelativeLayout root contains several LinearLayout and
 * RelativeLayout containers, a SwipeMenuListView, a WebView, two TextViews, a CircleProgressBar
 * and a RefreshableView. inflate produces the view tree and passes it to bind. bind resolves
 * sixteen children by id in a fixed order and stops at the first one missing. Once the binding
 * exists every field is final and non-null, and rootLayout is the root view itself rather than a
 * looked-up child.
 */
package com.melderel.ev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melderel.ev.R;
import com.melderel.ev.widget.RefreshableView;
import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;
import com.widget.SwipeMenuListView;

public final class ConferenceListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout addConference;

  @NonNull
  public final LinearLayout addConferenceEx;

  @NonNull
  public final LinearLayout conferenceList;

  @NonNull
  public final SwipeMenuListView conferenceListview;

  @NonNull
  public final RelativeLayout conferenceMetting;

  @NonNull
  public final RelativeLayout conferenceMettingWeb;

  @NonNull
  public final WebView conferenceWeb;

  @NonNull
  public final LinearLayout haveConference;

  @NonNull
  public final LinearLayout myRoom;

  @NonNull
  public final LinearLayout myRoomEx;

  @NonNull
  public final TextView myRoomId;

  @NonNull
  public final TextView networkStatus;

  @NonNull
  public final LinearLayout noConference;

  @NonNull
  public final CircleProgressBar progressBar;

  @NonNull
  public final LinearLayout progressLayout;

  @NonNull
  public final RefreshableView refreshableView;

  /**
   * Refers to the same object as rootView: bind assigns it from a cast of the root, not from an id
   * lookup.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * Only stores the references. The argument order must match the call at the end of bind, and
   * because many parameters share a type, swapping two of them would still compile but bind the
   * wrong views.
   */
  private ConferenceListBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout addConference, @NonNull LinearLayout addConferenceEx,
      @NonNull LinearLayout conferenceList, @NonNull SwipeMenuListView conferenceListview,
      @NonNull RelativeLayout conferenceMetting, @NonNull RelativeLayout conferenceMettingWeb,
      @NonNull WebView conferenceWeb, @NonNull LinearLayout haveConference,
      @NonNull LinearLayout myRoom, @NonNull LinearLayout myRoomEx, @NonNull TextView myRoomId,
      @NonNull TextView networkStatus, @NonNull LinearLayout noConference,
      @NonNull CircleProgressBar progressBar, @NonNull LinearLayout progressLayout,
      @NonNull RefreshableView refreshableView, @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.addConference = addConference;
    this.addConferenceEx = addConferenceEx;
    this.conferenceList = conferenceList;
    this.conferenceListview = conferenceListview;
    this.conferenceMetting = conferenceMetting;
    this.conferenceMettingWeb = conferenceMettingWeb;
    this.conferenceWeb = conferenceWeb;
    this.haveConference = haveConference;
    this.myRoom = myRoom;
    this.myRoomEx = myRoomEx;
    this.myRoomId = myRoomId;
    this.networkStatus = networkStatus;
    this.noConference = noConference;
    this.progressBar = progressBar;
    this.progressLayout = progressLayout;
    this.refreshableView = refreshableView;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: no layout params come from a container and nothing is
   * attached.
   */
  @NonNull
  public static ConferenceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConferenceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added below only on request. A given parent still
    // supplies layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.conference_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConferenceListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is written to id before its lookup, so a break from the labelled block leaves the
      // failing id for the error message. The search covers descendants of rootView, not the root
      // itself.
      id = R.id.add_conference;
      LinearLayout addConference = ViewBindings.findChildViewById(rootView, id);
      if (addConference == null) {
        break missingId;
      }

      id = R.id.add_conference_ex;
      LinearLayout addConferenceEx = ViewBindings.findChildViewById(rootView, id);
      if (addConferenceEx == null) {
        break missingId;
      }

      id = R.id.conference_list;
      LinearLayout conferenceList = ViewBindings.findChildViewById(rootView, id);
      if (conferenceList == null) {
        break missingId;
      }

      // The found view is assigned to the declared type. A view with this id but a different class
      // would throw ClassCastException at the assignment instead of producing the missing-view
      // error.
      id = R.id.conference_listview;
      SwipeMenuListView conferenceListview = ViewBindings.findChildViewById(rootView, id);
      if (conferenceListview == null) {
        break missingId;
      }

      id = R.id.conference_metting;
      RelativeLayout conferenceMetting = ViewBindings.findChildViewById(rootView, id);
      if (conferenceMetting == null) {
        break missingId;
      }

      id = R.id.conference_metting_web;
      RelativeLayout conferenceMettingWeb = ViewBindings.findChildViewById(rootView, id);
      if (conferenceMettingWeb == null) {
        break missingId;
      }

      id = R.id.conference_web;
      WebView conferenceWeb = ViewBindings.findChildViewById(rootView, id);
      if (conferenceWeb == null) {
        break missingId;
      }

      id = R.id.have_conference;
      LinearLayout haveConference = ViewBindings.findChildViewById(rootView, id);
      if (haveConference == null) {
        break missingId;
      }

      id = R.id.my_room;
      LinearLayout myRoom = ViewBindings.findChildViewById(rootView, id);
      if (myRoom == null) {
        break missingId;
      }

      id = R.id.my_room_ex;
      LinearLayout myRoomEx = ViewBindings.findChildViewById(rootView, id);
      if (myRoomEx == null) {
        break missingId;
      }

      id = R.id.my_room_id;
      TextView myRoomId = ViewBindings.findChildViewById(rootView, id);
      if (myRoomId == null) {
        break missingId;
      }

      id = R.id.network_status;
      TextView networkStatus = ViewBindings.findChildViewById(rootView, id);
      if (networkStatus == null) {
        break missingId;
      }

      id = R.id.no_conference;
      LinearLayout noConference = ViewBindings.findChildViewById(rootView, id);
      if (noConference == null) {
        break missingId;
      }

      id = R.id.progressBar;
      CircleProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      LinearLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.refreshable_view;
      RefreshableView refreshableView = ViewBindings.findChildViewById(rootView, id);
      if (refreshableView == null) {
        break missingId;
      }

      // Taken after all sixteen lookups succeed, so a root that is not a RelativeLayout surfaces
      // as ClassCastException only once every child was found.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      // The same cast root is passed twice, as rootView and rootLayout, so getRoot() and
      // rootLayout return one object.
      return new ConferenceListBinding((RelativeLayout) rootView, addConference, addConferenceEx,
          conferenceList, conferenceListview, conferenceMetting, conferenceMettingWeb, conferenceWeb,
          haveConference, myRoom, myRoomEx, myRoomId, networkStatus, noConference, progressBar,
          progressLayout, refreshableView, rootLayout);
    }
    // Only a break lands here. With, for example, my_room and network_status both absent, id still
    // holds my_room because the lookups stop at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
