/*
 * Gives typed access to the conversation_toolbar layout through nineteen public fields: seven
 * ImageButtons, seven RelativeLayouts, four TextViews and the root LinearLayout, which is held
 * both privately for getRoot and publicly as conversationToolbarLayout. Both inflate methods
 * inflate the layout and hand its root to bind. bind looks up the eighteen child ids in a fixed
 * order and stops at the first missing one with a NullPointerException naming it. An instance is
 * built only when every lookup succeeds, so no field of a binding is null.
 */
package com.melderel.ev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melderel.ev.R;

/**
 * Immutable: every view reference is final and assigned only in the private constructor.
 */
public final class ConversationToolbarBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot. It refers to the same object as
     * conversationToolbarLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton btnEndCall;

    @NonNull
    public final ImageButton cameraSwitchBtn;

    /**
     * Not found by id: bind fills it by casting the root itself, so it is always the same view
     * that getRoot returns.
     */
    @NonNull
    public final LinearLayout conversationToolbarLayout;

    @NonNull
    public final TextView endcallTxt;

    @NonNull
    public final ImageButton handsUpBtn;

    @NonNull
    public final RelativeLayout layoutCameraSwitch;

    @NonNull
    public final RelativeLayout layoutEndCall;

    @NonNull
    public final RelativeLayout layoutHandsUp;

    @NonNull
    public final RelativeLayout layoutMeetingControl;

    @NonNull
    public final RelativeLayout layoutMicMute;

    @NonNull
    public final RelativeLayout layoutSpeakerEarphone;

    @NonNull
    public final RelativeLayout layoutVideoMute;

    @NonNull
    public final ImageButton meetingControlBtn;

    @NonNull
    public final ImageButton micMuteBtn;

    @NonNull
    public final ImageButton speakerEarphone;

    @NonNull
    public final TextView speakerEarphoneTxt;

    @NonNull
    public final TextView videoEnabledTxt;

    @NonNull
    public final ImageButton videoMuteBtn;

    @NonNull
    public final TextView videoMuteTxt;

    /**
     * Private, so instances come only from bind, which supplies views it has already checked for
     * null.
     */
    private ConversationToolbarBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnEndCall,
            @NonNull ImageButton cameraSwitchBtn, @NonNull LinearLayout conversationToolbarLayout,
            @NonNull TextView endcallTxt, @NonNull ImageButton handsUpBtn, @NonNull RelativeLayout layoutCameraSwitch,
            @NonNull RelativeLayout layoutEndCall, @NonNull RelativeLayout layoutHandsUp,
            @NonNull RelativeLayout layoutMeetingControl, @NonNull RelativeLayout layoutMicMute,
            @NonNull RelativeLayout layoutSpeakerEarphone, @NonNull RelativeLayout layoutVideoMute,
            @NonNull ImageButton meetingControlBtn, @NonNull ImageButton micMuteBtn,
            @NonNull ImageButton speakerEarphone, @NonNull TextView speakerEarphoneTxt,
            @NonNull TextView videoEnabledTxt, @NonNull ImageButton videoMuteBtn, @NonNull TextView videoMuteTxt) {
        this.rootView = rootView;
        this.btnEndCall = btnEndCall;
        this.cameraSwitchBtn = cameraSwitchBtn;
        this.conversationToolbarLayout = conversationToolbarLayout;
        this.endcallTxt = endcallTxt;
        this.handsUpBtn = handsUpBtn;
        this.layoutCameraSwitch = layoutCameraSwitch;
        this.layoutEndCall = layoutEndCall;
        this.layoutHandsUp = layoutHandsUp;
        this.layoutMeetingControl = layoutMeetingControl;
        this.layoutMicMute = layoutMicMute;
        this.layoutSpeakerEarphone = layoutSpeakerEarphone;
        this.layoutVideoMute = layoutVideoMute;
        this.meetingControlBtn = meetingControlBtn;
        this.micMuteBtn = micMuteBtn;
        this.speakerEarphone = speakerEarphone;
        this.speakerEarphoneTxt = speakerEarphoneTxt;
        this.videoEnabledTxt = videoEnabledTxt;
        this.videoMuteBtn = videoMuteBtn;
        this.videoMuteTxt = videoMuteTxt;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the view given to bind; after inflate with attachToParent false, the caller
        // still has to add it to a container.
        return rootView;
    }

    @NonNull
    public static ConversationToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the layout params declared on the root element are not applied
        // until the caller adds the view to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConversationToolbarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only to build layout params for the root, and attaching is always
        // false. Attaching separately lets bind receive the inflated root instead of the parent,
        // which the inflater would return if it attached the view itself.
        View root = inflater.inflate(R.layout.conversation_toolbar, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, since addView is called on
            // it without a check.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConversationToolbarBinding bind(@NonNull View rootView) {
        // A failed lookup breaks out of the block with the id of the missing view.
        int id;
        // Each step stores the id before searching, so after a break id names the view that was
        // not found. The order of the steps decides which id is reported: with btn_end_call
        // present and camera_switch_btn absent, id is R.id.camera_switch_btn when the block ends,
        // and later views are never looked up.
        missingId: {
            id = R.id.btn_end_call;
            ImageButton btnEndCall = ViewBindings.findChildViewById(rootView, id);
            if (btnEndCall == null) {
                break missingId;
            }

            id = R.id.camera_switch_btn;
            ImageButton cameraSwitchBtn = ViewBindings.findChildViewById(rootView, id);
            if (cameraSwitchBtn == null) {
                break missingId;
            }

            // The root is cast here, between the second and third lookups. A root that is not a
            // LinearLayout therefore raises ClassCastException only if btn_end_call and
            // camera_switch_btn were both found; if either is missing, the NullPointerException
            // below is thrown first.
            LinearLayout conversationToolbarLayout = (LinearLayout) rootView;

            id = R.id.endcall_txt;
            TextView endcallTxt = ViewBindings.findChildViewById(rootView, id);
            if (endcallTxt == null) {
                break missingId;
            }

            id = R.id.hands_up_btn;
            ImageButton handsUpBtn = ViewBindings.findChildViewById(rootView, id);
            if (handsUpBtn == null) {
                break missingId;
            }

            id = R.id.layout_camera_switch;
            RelativeLayout layoutCameraSwitch = ViewBindings.findChildViewById(rootView, id);
            if (layoutCameraSwitch == null) {
                break missingId;
            }

            id = R.id.layout_end_call;
            RelativeLayout layoutEndCall = ViewBindings.findChildViewById(rootView, id);
            if (layoutEndCall == null) {
                break missingId;
            }

            id = R.id.layout_hands_up;
            RelativeLayout layoutHandsUp = ViewBindings.findChildViewById(rootView, id);
            if (layoutHandsUp == null) {
                break missingId;
            }

            id = R.id.layout_meeting_control;
            RelativeLayout layoutMeetingControl = ViewBindings.findChildViewById(rootView, id);
            if (layoutMeetingControl == null) {
                break missingId;
            }

            id = R.id.layout_mic_mute;
            RelativeLayout layoutMicMute = ViewBindings.findChildViewById(rootView, id);
            if (layoutMicMute == null) {
                break missingId;
            }

            id = R.id.layout_speaker_earphone;
            RelativeLayout layoutSpeakerEarphone = ViewBindings.findChildViewById(rootView, id);
            if (layoutSpeakerEarphone == null) {
                break missingId;
            }

            id = R.id.layout_video_mute;
            RelativeLayout layoutVideoMute = ViewBindings.findChildViewById(rootView, id);
            if (layoutVideoMute == null) {
                break missingId;
            }

            id = R.id.meeting_control_btn;
            ImageButton meetingControlBtn = ViewBindings.findChildViewById(rootView, id);
            if (meetingControlBtn == null) {
                break missingId;
            }

            id = R.id.mic_mute_btn;
            ImageButton micMuteBtn = ViewBindings.findChildViewById(rootView, id);
            if (micMuteBtn == null) {
                break missingId;
            }

            id = R.id.speaker_earphone;
            ImageButton speakerEarphone = ViewBindings.findChildViewById(rootView, id);
            if (speakerEarphone == null) {
                break missingId;
            }

            id = R.id.speaker_earphone_txt;
            TextView speakerEarphoneTxt = ViewBindings.findChildViewById(rootView, id);
            if (speakerEarphoneTxt == null) {
                break missingId;
            }

            id = R.id.video_enabled_txt;
            TextView videoEnabledTxt = ViewBindings.findChildViewById(rootView, id);
            if (videoEnabledTxt == null) {
                break missingId;
            }

            id = R.id.video_mute_btn;
            ImageButton videoMuteBtn = ViewBindings.findChildViewById(rootView, id);
            if (videoMuteBtn == null) {
                break missingId;
            }

            id = R.id.video_mute_txt;
            TextView videoMuteTxt = ViewBindings.findChildViewById(rootView, id);
            if (videoMuteTxt == null) {
                break missingId;
            }

            // Reached only when all eighteen lookups returned a view. The root is cast a second
            // time for rootView, so rootView and conversationToolbarLayout refer to the same
            // LinearLayout.
            return new ConversationToolbarBinding((LinearLayout) rootView, btnEndCall, cameraSwitchBtn,
                    conversationToolbarLayout, endcallTxt, handsUpBtn, layoutCameraSwitch, layoutEndCall,
                    layoutHandsUp, layoutMeetingControl, layoutMicMute, layoutSpeakerEarphone, layoutVideoMute,
                    meetingControlBtn, micMuteBtn, speakerEarphone, speakerEarphoneTxt, videoEnabledTxt,
                    videoMuteBtn, videoMuteTxt);
        }
        // getResourceName maps the numeric id to its package:type/entry name, so the message reads
        // as the layout id, for example one ending in id/camera_switch_btn.
        String missingId = rootView.getResources().getResourceName(id);
        // Unchecked, so callers need not declare it. It means the given view tree lacks a view
        // this binding requires.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
