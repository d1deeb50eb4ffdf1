/*
 * Shows one row per CallHistoryGroup, built from its latest call: a direction and connected icon,
 * the contact name or raw SIP number, an avatar and the start time. Each row is a MotionLayout
 * that a tap toggles open or closed. Opening one row closes the row tapped before it, tracked in
 * lastSelectLayout, and reports the open position. The row's buttons pass the group to
 * OnActionClickListener. A bind with a non-empty payload only closes the row.
 * updateDataWithDiffUtils dispatches the diff and then overwrites the shared list in place.
 */
package com.melderel.ev.view.mainpage.callhistory;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.melderel.ev.GallaTraApp;
import com.melderel.ev.R;
import com.melderel.ev.RuntimeData;
import com.melderel.ev.api.firstparty.model.RestContact;
import com.melderel.ev.utils.diffutils.CallHistoryDiffUtils;
import com.melderel.ev.utils.glideModule.GlideUtils;
import com.melderel.ev.utils.logutils.Logger;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class CallHistoryAdapter extends RecyclerView.Adapter<CallHistoryAdapter.CallHistoryViewHolder> {

    private static final String TAG = "CallHistoryAdapter";

    /**
     * The pattern holds month, day, hour and minute but no year; one instance is reused for every
     * bind.
     */
    private final SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm", Locale.SIMPLIFIED_CHINESE);
    private Context context;
    /**
     * The caller's list reference is kept, not copied, and updateDataWithDiffUtils mutates it, so
     * the list must support clear and addAll.
     */
    private List<CallHistoryGroup> data;
    private OnPosTouchListener onPosTouchListener;
    private OnActionClickListener actionClickListener;

    public CallHistoryAdapter(Context context, List<CallHistoryGroup> data) {
        Logger.info(TAG, " constur");
        this.context = context;
        this.data = data;
        this.onPosTouchListener = null;
        this.actionClickListener = null;
    }

    @NonNull
    @Override
    public CallHistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Logger.info(TAG, " CallHistoryViewHolder");
        View view = LayoutInflater.from(context).inflate(R.layout.call_history_item_motion, parent, false);
        return new CallHistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CallHistoryAdapter.CallHistoryViewHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full bind through super, which calls the two-argument
        // overload. Any payload at all only returns the row to its closed state.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            MotionLayout ml = holder.itemView.findViewById(R.id.motionContainer);
            ml.transitionToStart();
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onBindViewHolder(@NonNull CallHistoryViewHolder holder, final int position) {
        Logger.info(TAG, " onBindViewHolder");
        // A position past the end of data leaves the recycled holder showing whatever it had
        // before.
        if (position < data.size()) {
            CallHistoryGroup group = data.get(position);
            // The default colour is set on every bind because a recycled holder may still be red
            // from an earlier missed incoming call.
            holder.mPeerName.setTextColor(Color.parseColor("#313131"));
            RestContact contact;
            // Boolean.TRUE.equals treats a null isOutgoing as incoming.
            if (Boolean.TRUE.equals(group.getLatestCall().getIsOutgoing())) {
                holder.mExtraInfo.setVisibility(View.VISIBLE);
                contact = GallaTraApp.getContact(group.getLatestCall().getPeerSipNum());
                holder.mCallStatusFlag.setImageResource(R.drawable.icon_outgoing_connect);
                holder.mExtraInfo.setVisibility(View.GONE);
                // A duration of 0 marks the call as not connected, which swaps in the no-connect
                // icon.
                if (group.getLatestCall().getDuration() == 0) {
                    holder.mCallStatusFlag.setImageResource(R.drawable.icon_outgoing_noconnect);
                }
            } else {
                contact = GallaTraApp.getContact(group.getLatestCall().getPeerSipNum());
                holder.mCallStatusFlag.setImageResource(R.drawable.icon_incomming_connect);
                holder.mExtraInfo.setVisibility(View.GONE);
                // Unconnected incoming calls get both the no-connect icon and a red name.
                if (group.getLatestCall().getDuration() == 0) {
                    holder.mCallStatusFlag.setImageResource(R.drawable.icon_incomming_noconnect);
                    holder.mPeerName.setTextColor(Color.parseColor("#f04848"));
                }
            }

            // The contact is looked up by the peer SIP number; with no match the row shows a
            // default avatar and the SIP number itself as the name.
            if (contact != null) {
                GlideUtils.loadContactAvatar(holder.mPeerAvatar, context, contact);
                holder.mPeerName.setText(contact.getName());
            } else {
                GlideUtils.loadUserAvatar(holder.mPeerAvatar, context, Integer.valueOf(R.drawable.icon_contact));
                holder.mPeerName.setText(group.getLatestCall().getPeerSipNum());
            }
            // In CCM mode the avatar is hidden.
            if (RuntimeData.isCcm()) {
                holder.mPeerAvatar.setVisibility(View.GONE);
            }
            // startTime is passed as an object; DateFormat.format accepts a Number and reads it as
            // epoch milliseconds.
            holder.mDate.setText(sdf.format(group.getLatestCall().getStartTime()));

            // Listeners are reattached on every bind so they capture this bind's group.
            holder.itemView.findViewById(R.id.item).setOnClickListener(view -> {
                Logger.info(TAG, "Onclick easyInOut");
                final MotionLayout motionLayout = holder.motionLayout;
                // Closes the row tapped before, so that at most the newly tapped row is left
                // opening.
                if (lastSelectLayout != null && lastSelectLayout != motionLayout) {
                    Logger.info(TAG, "Onclick click other");
                    lastSelectLayout.transitionToStart();
                }
                // Only the exact end states are toggled; a tap during a transition, with progress
                // between 0 and 1, changes neither direction.
                if (motionLayout.getProgress() == 1) {
                    motionLayout.transitionToStart();
                } else if (motionLayout.getProgress() == 0) {
                    motionLayout.transitionToEnd();
                    // The position is read at click time rather than from the bind argument,
                    // because rows may have moved since binding. NO_POSITION is skipped.
                    int currentPos = holder.getAdapterPosition();
                    if (onPosTouchListener != null && currentPos != RecyclerView.NO_POSITION) {
                        onPosTouchListener.onPosTouch(currentPos, true);
                    }
                }
                // Recorded even when the tap came mid-transition and nothing was toggled.
                lastSelectLayout = motionLayout;
            });

            holder.itemView.findViewById(R.id.call_record_video).setOnClickListener(view -> {
                if (actionClickListener != null) {
                    actionClickListener.onVideoCall(group);
                    holder.motionLayout.transitionToStart();
                }
            });

            holder.itemView.findViewById(R.id.call_record_audio).setOnClickListener(view -> {
                if (actionClickListener != null) {
                    actionClickListener.onAudioCall(group);
                    holder.motionLayout.transitionToStart();
                }
            });

            // Unlike the other actions, delete does not close the row.
            holder.itemView.findViewById(R.id.call_record_delete).setOnClickListener(view -> {
                if (actionClickListener != null) {
                    actionClickListener.onDeleteHistory(group);
                }
            });

            holder.itemView.findViewById(R.id.call_record_info).setOnClickListener(view -> {
                if (actionClickListener != null) {
                    actionClickListener.onMoreInfo(group);
                    holder.motionLayout.transitionToStart();
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows.
        return null == data ? 0 : data.size();
    }


    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public List<CallHistoryGroup> getCallHistoryGroups() {
        return data;
    }

    /**
     * Only swaps the reference; the RecyclerView is not notified here.
     */
    public void setCallHistoryGroups(List<CallHistoryGroup> history) {
        this.data = history;
    }

    /**
     * Caches the row's child views, which are looked up once when the holder is created.
     */
    protected class CallHistoryViewHolder extends RecyclerView.ViewHolder {
        private ImageView mCallStatusFlag;
        private ImageView mPeerAvatar;
        private TextView mPeerName;
        private TextView mExtraInfo;
        private TextView mDate;
        private MotionLayout motionLayout;

        public CallHistoryViewHolder(View itemView) {
            super(itemView);
            mCallStatusFlag = itemView.findViewById(R.id.call_in_out_flag);
            mPeerAvatar = itemView.findViewById(R.id.peer_avatar);
            mPeerName = itemView.findViewById(R.id.peer_name);
            mExtraInfo = itemView.findViewById(R.id.extra_info);
            mDate = itemView.findViewById(R.id.date);
            motionLayout = itemView.findViewById(R.id.motionContainer);
        }
    }

    /**
     * The only call in this adapter passes isOpened as true.
     */
    public interface OnPosTouchListener {
        void onPosTouch(int position, boolean isOpened);
    }

    public interface OnActionClickListener {
        void onMoreInfo(CallHistoryGroup history);

        void onDeleteHistory(CallHistoryGroup history);

        void onAudioCall(CallHistoryGroup history);

        void onVideoCall(CallHistoryGroup history);
    }

    public void setActionClickListener(OnActionClickListener actionClickListener) {
        this.actionClickListener = actionClickListener;
    }

    /**
     * The MotionLayout of the last tapped row. Because holders are recycled, it may by now be
     * showing a different group.
     */
    private MotionLayout lastSelectLayout;

    public void updateDataWithDiffUtils(List<CallHistoryGroup> newHistories) {
        try {
            // Moves are detected. An IndexOutOfBoundsException while diffing is logged, and the
            // list is still replaced below.
            DiffUtil.Callback calllback = new CallHistoryDiffUtils(newHistories, data);
            DiffUtil.calculateDiff(calllback, true).dispatchUpdatesTo(this);
        } catch (IndexOutOfBoundsException e) {
            Logger.info(TAG, e.getMessage());
        }

        // The list contents are replaced on the calling thread after the updates are dispatched.
        // data must be mutable because clear() and addAll() are called on it.
        data.clear();
        // newHistories must be a different list object from data, because clearing data first
        // would otherwise empty the source before it is copied.
        data.addAll(newHistories);
    }

    /**
     * Replaces any earlier listener; with null, opening a row reports nothing.
     */
    public void setOnPosTouchListener(OnPosTouchListener onPosTouchListener) {
        this.onPosTouchListener = onPosTouchListener;
    }
}
