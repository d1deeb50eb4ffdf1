/*
 * Gives typed access to the conversation_toolbar_top layout: two ImageButtons, three TextViews, an
 * ImageView, a LinearLayout child, a Chronometer and the root LinearLayout, which is kept both for
 * getRoot and as conversationToolbarTopLayout. Either inflate method inflates the layout and
 * passes its root to bind. bind looks up eight child ids in order and throws at the first missing
 * one, so a constructed binding has no null fields.
 */
package com.melderel.ev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melderel.ev.R;

public final class ConversationToolbarTopBinding implements ViewBinding {
    /**
     * Root of the inflated layout, and the same object as conversationToolbarTopLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton btnSwitchCamera;

    @NonNull
    public final ImageButton callStatisticsBtn;

    @NonNull
    public final TextView callTitle;

    @NonNull
    public final TextView conversationOver;

    /**
     * Filled in bind by casting the root rather than by an id lookup.
     */
    @NonNull
    public final LinearLayout conversationToolbarTopLayout;

    @NonNull
    public final TextView participantCount;

    @NonNull
    public final ImageView participantIcon;

    @NonNull
    public final LinearLayout participantsBtn;

    @NonNull
    public final Chronometer timerChrono;

    /**
     * Private, so bind is the only way to build an instance, and it passes only views it has
     * checked.
     */
    private ConversationToolbarTopBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnSwitchCamera,
            @NonNull ImageButton callStatisticsBtn, @NonNull TextView callTitle, @NonNull TextView conversationOver,
            @NonNull LinearLayout conversationToolbarTopLayout, @NonNull TextView participantCount,
            @NonNull ImageView participantIcon, @NonNull LinearLayout participantsBtn,
            @NonNull Chronometer timerChrono) {
        this.rootView = rootView;
        this.btnSwitchCamera = btnSwitchCamera;
        this.callStatisticsBtn = callStatisticsBtn;
        this.callTitle = callTitle;
        this.conversationOver = conversationOver;
        this.conversationToolbarTopLayout = conversationToolbarTopLayout;
        this.participantCount = participantCount;
        this.participantIcon = participantIcon;
        this.participantsBtn = participantsBtn;
        this.timerChrono = timerChrono;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the view passed to bind; after inflate with attachToParent false, the caller
        // still has to add it to a container.
        return rootView;
    }

    @NonNull
    public static ConversationToolbarTopBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the layout params declared on the root element are not applied
        // until the caller places the view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConversationToolbarTopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params and is never attached by the inflater. The
        // separate addView below keeps bind working on the inflated root instead of on the parent.
        View root = inflater.inflate(R.layout.conversation_toolbar_top, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true, because addView is
            // called on it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConversationToolbarTopBinding bind(@NonNull View rootView) {
        // A failed lookup breaks out of the block with the id of the missing view.
        int id;
        // Each step sets id before its lookup, so a break leaves id on the first view that was not
        // found. For example, if btn_switch_camera and call_statistics_btn are found but
        // call_title is not, id is R.id.call_title and the remaining lookups are skipped.
        missingId: {
            id = R.id.btn_switch_camera;
            ImageButton btnSwitchCamera = ViewBindings.findChildViewById(rootView, id);
            if (btnSwitchCamera == null) {
                break missingId;
            }

            id = R.id.call_statistics_btn;
            ImageButton callStatisticsBtn = ViewBindings.findChildViewById(rootView, id);
            if (callStatisticsBtn == null) {
                break missingId;
            }

            id = R.id.call_title;
            TextView callTitle = ViewBindings.findChildViewById(rootView, id);
            if (callTitle == null) {
                break missingId;
            }

            id = R.id.conversation_over;
            TextView conversationOver = ViewBindings.findChildViewById(rootView, id);
            if (conversationOver == null) {
                break missingId;
            }

            // The root is cast after four lookups. A root that is not a LinearLayout raises
            // ClassCastException only when btn_switch_camera, call_statistics_btn, call_title and
            // conversation_over were all found.
            LinearLayout conversationToolbarTopLayout = (LinearLayout) rootView;

            id = R.id.participant_count;
            TextView participantCount = ViewBindings.findChildViewById(rootView, id);
            if (participantCount == null) {
                break missingId;
            }

            id = R.id.participant_icon;
            ImageView participantIcon = ViewBindings.findChildViewById(rootView, id);
            if (participantIcon == null) {
                break missingId;
            }

            id = R.id.participants_btn;
            LinearLayout participantsBtn = ViewBindings.findChildViewById(rootView, id);
            if (participantsBtn == null) {
                break missingId;
            }

            id = R.id.timer_chrono;
            Chronometer timerChrono = ViewBindings.findChildViewById(rootView, id);
            if (timerChrono == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeeded. The root is cast again for rootView,
            // so both root fields hold the same LinearLayout.
            return new ConversationToolbarTopBinding((LinearLayout) rootView, btnSwitchCamera, callStatisticsBtn,
                    callTitle, conversationOver, conversationToolbarTopLayout, participantCount, participantIcon,
                    participantsBtn, timerChrono);
        }
        // getResourceName turns the numeric id into its package:type/entry name, so the message
        // names the missing layout id.
        String missingId = rootView.getResources().getResourceName(id);
        // Unchecked, so callers need not declare it. It reports a view tree that lacks a view this
        // binding requires.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
