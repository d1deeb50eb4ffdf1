/*
 * Shows a full-screen dialog that lists conference participants under a video tab and an audio
 * tab. The constructor takes a Context, builds the dialog from a layout and wires the tab
 * switching; the object is created directly and the Dialog does the displaying. upDateList refills
 * two lists shared with the adapters, updates the tab counts, and moves to the audio tab when only
 * audio participants are present. show and dismiss check isShowing first, and clean dismisses the
 * dialog and drops it and the context.
 */
package com.melderel.ev.call;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.melderel.ev.GallaTraApp;
import com.melderel.ev.R;
import com.melderel.ev.RuntimeData;
import com.melderel.ev.api.firstparty.model.RestParticipant;
import com.melderel.ev.utils.glideModule.GlideUtils;
import com.melderel.ev.utils.logutils.Logger;
import com.melderel.ev.view.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class CallSimplifiedStat extends BaseActivity {
    private static final String               TAG = "CallSimplifiedStat";
    /**
     * Each list is final and handed to its adapter, so upDateList clears and refills it in place
     * and the adapters only need notifyDataSetChanged.
     */
    private final ArrayList<RestParticipant>  adapterVideoParts = new ArrayList<RestParticipant>();
    private final ArrayList<RestParticipant>  adapterAudioParts = new ArrayList<RestParticipant>();
    private Dialog                            dialog;
    private Context                           context;
    private ParticipantAdapter                videoPartAdapter;
    private ParticipantAdapter                audioPartAdapter;
    private TextView                          tvVideoCall, tvAudioCall;
    private LinearLayout                      audioParticipantCount;
    /**
     * When false, the tap-to-close placeholder is hidden and an explicit close button is shown.
     */
    private boolean                           isVideoCall                        = true;

    public CallSimplifiedStat(Context context) {
        this(context, true);
    }

    public CallSimplifiedStat(Context context, boolean isVideoCall) {
        this.isVideoCall = isVideoCall;
        initDialog(context);
    }

    /**
     * Everything runs from the constructor, so tvVideoCall, tvAudioCall and audioParticipantCount
     * are set before upDateList can use them.
     */
    private void initDialog(Context context) {
        this.context = context;
        LinearLayout view = (LinearLayout) LayoutInflater.from(context)
                .inflate(R.layout.conference_participant_list, null);

        dialog = new Dialog(this.context, R.style.window_call);
        dialog.setContentView(view);
        // Hides the status bar, and the immersive flags also hide the navigation bar while the
        // dialog is up.
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.getWindow().getDecorView()
                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        LinearLayout videoParticipantCount = view.findViewById(R.id.video_participant_count);
        audioParticipantCount = view.findViewById(R.id.audio_participant_count);
        final ListView videoList = view.findViewById(R.id.video_participant_list);
        final ListView audioList = view.findViewById(R.id.audio_participant_list);
        tvVideoCall = view.findViewById(R.id.conf_video);
        tvAudioCall = view.findViewById(R.id.conf_audio);

        View placeHolder = view.findViewById(R.id.conference_place_holder);
        if (!isVideoCall) {
            placeHolder.setVisibility(View.GONE);
            ImageView closeButton = view.findViewById(R.id.btn_close);
            closeButton.setVisibility(View.VISIBLE);
            closeButton.setOnClickListener(v -> dismiss());
        }

        videoPartAdapter = new ParticipantAdapter(this.context, R.layout.participant_item, adapterVideoParts);
        audioPartAdapter = new ParticipantAdapter(this.context, R.layout.participant_item, adapterAudioParts);
        videoList.setAdapter(videoPartAdapter);
        audioList.setAdapter(audioPartAdapter);

        final View audioBottomBar = view.findViewById(R.id.audio_bottom_bar);
        final View videoBottomBar = view.findViewById(R.id.video_bottom_bar);

        // color marks the selected tab text and color1 marks the unselected one.
        final int color = context.getResources().getColor(R.color.text_black);
        final int color1 = context.getResources().getColor(R.color.text_color_grey);
        videoParticipantCount.setOnClickListener(v -> {
            Log.d("debug-abc", "videoParticipantCount click: ");
            // The unselected tab's bottom bar becomes INVISIBLE and keeps its space, while the
            // unselected list becomes GONE and frees its space.
            videoBottomBar.setVisibility(View.VISIBLE);
            audioBottomBar.setVisibility(View.INVISIBLE);
            videoList.setVisibility(View.VISIBLE);
            audioList.setVisibility(View.GONE);
            tvVideoCall.setTextColor(color);
            tvAudioCall.setTextColor(color1);
        });
        audioParticipantCount.setOnClickListener(v -> {
            Log.d("debug-abc", "audio_participant_count click: ");
            audioBottomBar.setVisibility(View.VISIBLE);
            videoBottomBar.setVisibility(View.INVISIBLE);
            audioList.setVisibility(View.VISIBLE);
            videoList.setVisibility(View.GONE);
            tvVideoCall.setTextColor(color1);
            tvAudioCall.setTextColor(color);
        });
        // A tap on the placeholder area closes the dialog; for a non-video call the placeholder is
        // already GONE.
        placeHolder.setOnClickListener(v -> dismiss());
    }

    Random rand   = new Random();
    /**
     * nextInt(50) gives 0 to 49, so the value is 1 to 50; for example, 0 gives 1. It is fixed once
     * per instance, so every avatar load in this dialog passes the same string.
     */
    private final int    random = rand.nextInt(50) + 1;

    /**
     * Example: 3 participants in video mode and 2 not give counts of 3 and 2. An empty list gives
     * 0 and 0 and leaves the current tab as it is.
     */
    void upDateList(List<RestParticipant> list) {

        adapterVideoParts.clear();
        adapterAudioParts.clear();
        for (RestParticipant partName : list) {
            if (partName.isVideoMode()) {
                adapterVideoParts.add(partName);
            } else {
                adapterAudioParts.add(partName);
            }

        }
        Logger.info(TAG, "returned participant video count = " + adapterVideoParts.size() + ", audio count = "
                + adapterAudioParts.size());
        tvVideoCall.setText(GallaTraApp.getInstance().getContext().getString(R.string.video_with_num,
                adapterVideoParts.size()));
        tvAudioCall.setText(GallaTraApp.getInstance().getContext().getString(R.string.audio_with_num,
                adapterAudioParts.size()));
        videoPartAdapter.notifyDataSetChanged();
        audioPartAdapter.notifyDataSetChanged();
        // Only switches to audio when there are no video participants and at least one audio
        // participant; nothing here switches back to video.
        if (adapterVideoParts.isEmpty() && !adapterAudioParts.isEmpty()) {
            audioParticipantCount.callOnClick();
        }
    }

    private class ParticipantAdapter extends ArrayAdapter<RestParticipant> {
        private int     resource;
        private Context mContext;

        public ParticipantAdapter(Context context, int textViewResourceId, List<RestParticipant> objects) {
            super(context, textViewResourceId, objects);
            this.resource = textViewResourceId;
            mContext = context;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled convertView reuses the ViewHolder stored in its tag, which skips the
            // findViewById lookups.
            RestParticipant part = getItem(position);
            ViewHolder holder = null;
            View view = null;
            if (convertView == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(getContext()).inflate(resource, null);
                holder.avatar = view.findViewById(R.id.avatar);
                holder.name = view.findViewById(R.id.name);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) convertView.getTag();
            }
            GlideUtils.loadParticipantAvatar(holder.avatar, mContext, part, String.valueOf(random));
            holder.name.setText(part.getName());
            // The own entry gets a localized suffix added after the participant name.
            if (isMe(part)) {
                holder.name.setText(holder.name.getText() + mContext.getString(R.string.contact_myself));
            }
            return view;
        }

        /**
         * Returns false when there is no self contact; if one exists, a participant with a null
         * SIP user name throws NullPointerException.
         */
        private boolean isMe(RestParticipant part) {
            return RuntimeData.getSelfContact() != null && part.getSipUserName().equals(
                    RuntimeData.getSelfContact().getCallNumber());
        }

        private class ViewHolder {
            private ImageView avatar;
            private TextView  name;
        }
    }

    public boolean isShowing() {
        return (dialog != null && dialog.isShowing());
    }

    public void show() {
        if (!isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * After this, isShowing returns false and dismiss does nothing, because dialog is null.
     */
    public void clean() {
        dismiss();

        dialog = null;
        context = null;
    }
}
