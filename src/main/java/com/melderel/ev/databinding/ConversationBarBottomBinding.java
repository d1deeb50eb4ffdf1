/*
 * Holds typed references to the views of the conversation_bar_bottom layout, so callers can reach
 * its six ImageView, six LinearLayout and six TextView children without doing their own id
 * lookups. Callers either inflate the layout through one of the two inflate methods, both of which
 * end in bind, or call bind directly on a view tree that already exists. bind resolves each child
 * id in turn and builds an instance only when all eighteen are found, so every public field of a
 * constructed binding is non-null.
 */
package com.melderel.ev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melderel.ev.R;

/**
 * All fields are final and are set once by the private constructor, so a binding keeps pointing at
 * the same views for its whole life.
 */
public final class ConversationBarBottomBinding implements ViewBinding {
    /**
     * The top view of the inflated layout. bind fills it by casting the view it receives to
     * LinearLayout, so the layout's root element has to be a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivAttendees;

    @NonNull
    public final ImageView ivAudioMute;

    @NonNull
    public final ImageView ivHandup;

    @NonNull
    public final ImageView ivMore;

    @NonNull
    public final ImageView ivVideoMute;

    @NonNull
    public final ImageView ivWhiteboard;

    @NonNull
    public final LinearLayout llHandup;

    @NonNull
    public final LinearLayout llJoinner;

    @NonNull
    public final LinearLayout llMore;

    @NonNull
    public final LinearLayout llMuteVideo;

    @NonNull
    public final LinearLayout llMuteVoice;

    @NonNull
    public final LinearLayout llWhiteboard;

    @NonNull
    public final TextView tvAttendees;

    @NonNull
    public final TextView tvAudioMute;

    @NonNull
    public final TextView tvHandup;

    @NonNull
    public final TextView tvMore;

    @NonNull
    public final TextView tvVideoMute;

    @NonNull
    public final TextView tvWhiteboard;

    /**
     * Private, so the only way to get an instance is through bind, which passes only views it has
     * already checked for null.
     */
    private ConversationBarBottomBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAttendees,
            @NonNull ImageView ivAudioMute, @NonNull ImageView ivHandup, @NonNull ImageView ivMore,
            @NonNull ImageView ivVideoMute, @NonNull ImageView ivWhiteboard, @NonNull LinearLayout llHandup,
            @NonNull LinearLayout llJoinner, @NonNull LinearLayout llMore, @NonNull LinearLayout llMuteVideo,
            @NonNull LinearLayout llMuteVoice, @NonNull LinearLayout llWhiteboard, @NonNull TextView tvAttendees,
            @NonNull TextView tvAudioMute, @NonNull TextView tvHandup, @NonNull TextView tvMore,
            @NonNull TextView tvVideoMute, @NonNull TextView tvWhiteboard) {
        this.rootView = rootView;
        this.ivAttendees = ivAttendees;
        this.ivAudioMute = ivAudioMute;
        this.ivHandup = ivHandup;
        this.ivMore = ivMore;
        this.ivVideoMute = ivVideoMute;
        this.ivWhiteboard = ivWhiteboard;
        this.llHandup = llHandup;
        this.llJoinner = llJoinner;
        this.llMore = llMore;
        this.llMuteVideo = llMuteVideo;
        this.llMuteVoice = llMuteVoice;
        this.llWhiteboard = llWhiteboard;
        this.tvAttendees = tvAttendees;
        this.tvAudioMute = tvAudioMute;
        this.tvHandup = tvHandup;
        this.tvMore = tvMore;
        this.tvVideoMute = tvVideoMute;
        this.tvWhiteboard = tvWhiteboard;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same view that was passed to bind. When inflate was called with
        // attachToParent false, this is the view the caller must add to a container.
        return rootView;
    }

    @NonNull
    public static ConversationBarBottomBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no container to build layout params for the root, so
        // the layout params declared on the root element are not applied until the caller adds the
        // view somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConversationBarBottomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets layout params suited to it, and attaching is
        // always false here. Attaching separately below keeps bind working on the inflated root
        // rather than on the parent, which the inflater returns when it attaches the view itself.
        View root = inflater.inflate(R.layout.conversation_bar_bottom, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null because addView is called on it
            // directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConversationBarBottomBinding bind(@NonNull View rootView) {
        // A failed lookup breaks out of the block with the id of the missing view.
        int id;
        // Each step assigns id before its lookup, so a break leaves id holding the view that
        // failed, and the step order decides which id is reported when several are missing. For
        // example, if iv_attendees is found but iv_audio_mute is not, the second break fires with
        // id equal to R.id.iv_audio_mute and the remaining sixteen lookups are skipped.
        missingId: {
            id = R.id.iv_attendees;
            ImageView ivAttendees = ViewBindings.findChildViewById(rootView, id);
            if (ivAttendees == null) {
                break missingId;
            }

            id = R.id.iv_audio_mute;
            ImageView ivAudioMute = ViewBindings.findChildViewById(rootView, id);
            if (ivAudioMute == null) {
                break missingId;
            }

            id = R.id.iv_handup;
            ImageView ivHandup = ViewBindings.findChildViewById(rootView, id);
            if (ivHandup == null) {
                break missingId;
            }

            id = R.id.iv_more;
            ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
            if (ivMore == null) {
                break missingId;
            }

            id = R.id.iv_video_mute;
            ImageView ivVideoMute = ViewBindings.findChildViewById(rootView, id);
            if (ivVideoMute == null) {
                break missingId;
            }

            id = R.id.iv_whiteboard;
            ImageView ivWhiteboard = ViewBindings.findChildViewById(rootView, id);
            if (ivWhiteboard == null) {
                break missingId;
            }

            id = R.id.ll_handup;
            LinearLayout llHandup = ViewBindings.findChildViewById(rootView, id);
            if (llHandup == null) {
                break missingId;
            }

            id = R.id.ll_joinner;
            LinearLayout llJoinner = ViewBindings.findChildViewById(rootView, id);
            if (llJoinner == null) {
                break missingId;
            }

            id = R.id.ll_more;
            LinearLayout llMore = ViewBindings.findChildViewById(rootView, id);
            if (llMore == null) {
                break missingId;
            }

            id = R.id.ll_muteVideo;
            LinearLayout llMuteVideo = ViewBindings.findChildViewById(rootView, id);
            if (llMuteVideo == null) {
                break missingId;
            }

            id = R.id.ll_muteVoice;
            LinearLayout llMuteVoice = ViewBindings.findChildViewById(rootView, id);
            if (llMuteVoice == null) {
                break missingId;
            }

            id = R.id.ll_whiteboard;
            LinearLayout llWhiteboard = ViewBindings.findChildViewById(rootView, id);
            if (llWhiteboard == null) {
                break missingId;
            }

            id = R.id.tv_attendees;
            TextView tvAttendees = ViewBindings.findChildViewById(rootView, id);
            if (tvAttendees == null) {
                break missingId;
            }

            id = R.id.tv_audio_mute;
            TextView tvAudioMute = ViewBindings.findChildViewById(rootView, id);
            if (tvAudioMute == null) {
                break missingId;
            }

            id = R.id.tv_handup;
            TextView tvHandup = ViewBindings.findChildViewById(rootView, id);
            if (tvHandup == null) {
                break missingId;
            }

            id = R.id.tv_more;
            TextView tvMore = ViewBindings.findChildViewById(rootView, id);
            if (tvMore == null) {
                break missingId;
            }

            id = R.id.tv_video_mute;
            TextView tvVideoMute = ViewBindings.findChildViewById(rootView, id);
            if (tvVideoMute == null) {
                break missingId;
            }

            id = R.id.tv_whiteboard;
            TextView tvWhiteboard = ViewBindings.findChildViewById(rootView, id);
            if (tvWhiteboard == null) {
                break missingId;
            }

            // Reached only after all eighteen lookups succeed. Because the root is cast here, a
            // root that is not a LinearLayout fails with ClassCastException only once every child
            // has been found.
            return new ConversationBarBottomBinding((LinearLayout) rootView, ivAttendees, ivAudioMute, ivHandup,
                    ivMore, ivVideoMute, ivWhiteboard, llHandup, llJoinner, llMore, llMuteVideo, llMuteVoice,
                    llWhiteboard, tvAttendees, tvAudioMute, tvHandup, tvMore, tvVideoMute, tvWhiteboard);
        }
        // getResourceName turns the numeric id into its package:type/entry name, ending in
        // id/iv_audio_mute in the example above, so the message names the layout id instead of a
        // number.
        String missingId = rootView.getResources().getResourceName(id);
        // Unchecked, so callers of bind and inflate need not declare it. It signals that the view
        // tree does not match this layout.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
