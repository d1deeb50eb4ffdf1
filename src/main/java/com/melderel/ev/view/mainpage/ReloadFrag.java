/*
 * Shows a retry screen that stands in for the conference list or the contact list, chosen by a tag
 * passed in its arguments. onCreate reads the tag, and onCreateView uses it twice: to pick the
 * action bar title and to decide which list fragment the reload button swaps back into the main
 * navigation container. Build it through a newInstance factory so the tag reaches the arguments
 * bundle.
 */
package com.melderel.ev.view.mainpage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.melderel.ev.R;
import com.melderel.ev.view.activity.BaseActivity;
import com.melderel.ev.view.mainpage.conference.ConferenceListFrag;
import com.melderel.ev.view.mainpage.contact.ContactListFrag;
import com.google.android.material.button.MaterialButton;

public class ReloadFrag extends Fragment {
    private static final String TAG = "ReloadFrag";
    private static final String FROM_TAG = "tag";
    public static final String FROM_TAG_CONFERENCE = "conference";
    public static final String FROM_TAG_CONTACT = "contact";
    private MaterialButton btnReload;
    /**
     * Stays empty when no arguments were set, so neither the title nor the reload target matches
     * and the button does nothing.
     */
    private String fromTag = "";
    private OnFragRefresh callBack = null;

    public ReloadFrag() {

    }

    public ReloadFrag(OnFragRefresh callBack) {
        this.callBack = callBack;
    }

    public static ReloadFrag newInstance(String mFromTag) {
        ReloadFrag reloadFrag = new ReloadFrag();
        Bundle bundle = new Bundle();
        bundle.putString(FROM_TAG, mFromTag);
        reloadFrag.setArguments(bundle);
        return reloadFrag;
    }

    /**
     * Works like the one-argument factory but also keeps the given callback in a field, since the
     * callback cannot go into the arguments bundle.
     */
    public static ReloadFrag newInstance(String mFromTag, OnFragRefresh requestCallBack) {
        ReloadFrag reloadFrag = new ReloadFrag(requestCallBack);
        Bundle bundle = new Bundle();
        bundle.putString(FROM_TAG, mFromTag);
        reloadFrag.setArguments(bundle);
        return reloadFrag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            fromTag = getArguments().getString(FROM_TAG);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast is unchecked, so the host activity must extend BaseActivity.
        BaseActivity baseActivity = (BaseActivity) getActivity();
        if (fromTag.equals(FROM_TAG_CONFERENCE)) {
            baseActivity.showCustomerActionBar(R.string.app_name);
        } else if (fromTag.equals(FROM_TAG_CONTACT)) {
            baseActivity.showCustomerActionBar(R.string.contact);
        }
        View view = inflater.inflate(R.layout.fragment_reload, container, false);
        btnReload = view.findViewById(R.id.btn_reload);
        btnReload.setOnClickListener(v -> {
            if (fromTag.equals(FROM_TAG_CONFERENCE)) {
                FragmentManager fragmentManager = getParentFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // Replacing through the parent manager removes this fragment from the container
                // and puts a newly built list fragment in its place.
                transaction.replace(R.id.nav_host_fragment_activity_hex_meet_main3, ConferenceListFrag.newInstance());
                transaction.commit();
            } else if (fromTag.equals(FROM_TAG_CONTACT)) {
                FragmentManager fragmentManager = getParentFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.nav_host_fragment_activity_hex_meet_main3, ContactListFrag.newInstance());
                transaction.commit();
            }
        });
        return view;
    }

    /**
     * Single-method hook that a host can supply through the two-argument factory.
     */
    public interface OnFragRefresh {
        void fragRefresh();
    }
}
