/*
 * Shows an outgoing-call waiting screen for the number passed in the "sipNumber" extra, with a
 * looping ringtone, until the call connects or ends. It registers on the EventBus and with
 * DialOutRetryHandler in onCreate, and onDestroy removes both and stops the ringtone. A CONNECTED
 * event opens ConversationVideo with the peer. IDLE, the hang-up button or a retry result closes
 * the screen. A failed retry for a number of at most four characters also stores a zero-duration
 * outgoing video call record first.
 */
package com.melderel.ev.login;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melderel.ev.R;
import com.melderel.ev.call.CallEvent;
import com.melderel.ev.call.CallState;
import com.melderel.ev.call.ConversationVideo;
import com.melderel.ev.databinding.AnonymousCallBinding;
import com.melderel.ev.db.RestCallRow_;
import com.melderel.ev.sdk.ResourceFile;
import com.melderel.ev.utils.CallRecordManager;
import com.melderel.ev.utils.DialOutRetryHandler;
import com.melderel.ev.utils.logutils.Logger;
import com.melderel.ev.view.activity.BaseVBActivity;

import java.io.FileInputStream;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AnonymousCallActivity extends BaseVBActivity<AnonymousCallBinding> {

    private static final String TAG = "AnonymousCallActivity";
    private LinearLayout callEnd;
    private TextView numberJoin;
    /**
     * Kept as a field so onDestroy can remove this same instance; it stays null when the extras
     * were missing.
     */
    private DialOutRetryHandler.DialOutRetryListener mRetryListener;
    /**
     * Null whenever no ringtone is playing; startRinging and stopRinging both rely on that.
     */
    private MediaPlayer mRingerPlayer;
    private String sipNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the extras check; finish() still leads to onDestroy, which unregisters
        // unconditionally.
        EventBus.getDefault().register(this);
        numberJoin = viewBinding.numberJoin;
        callEnd = viewBinding.joinCallEnd;
        Bundle extras = getIntent().getExtras();
        // A null bundle and a missing "sipNumber" key both end the activity at once.
        if (extras != null && extras.getString("sipNumber") != null) {
            sipNumber = extras.getString("sipNumber");
            numberJoin.setText(sipNumber);
            startRinging();
            setEndCall();
            mRetryListener = new DialOutRetryHandler.DialOutRetryListener() {
                @Override
                public void callRetryState(DialOutRetryHandler.RetryState state) {
                    Logger.info(TAG, "Call record saved, mRetryListener=" + state);
                    // Any other retry state is ignored, so the screen stays open.
                    if (state == DialOutRetryHandler.RetryState.E_RETRY_SUCCEED) {
                        finish();
                    } else if (state == DialOutRetryHandler.RetryState.E_RETRY_FAILED) {
                        // Only numbers of up to four characters get a record; for example "1234"
                        // is saved and "12345" is not, but both close the screen.
                        if (sipNumber.length() <= 4) {
                            Logger.info(TAG, "Call record saved, toSipNum=" + sipNumber);
                            RestCallRow_ callRecord = new RestCallRow_();
                            callRecord.setIsVideoCall(true);
                            callRecord.setPeerSipNum(sipNumber);
                            callRecord.setIsOutgoing(true);
                            callRecord.setStartTime(System.currentTimeMillis());
                            // Zero duration with the current time as start, since this call never
                            // connected.
                            callRecord.setDuration(0L);
                            CallRecordManager.insert(callRecord);
                        }
                        finish();
                    }
                }
            };
            DialOutRetryHandler.addListener(mRetryListener);
        } else {
            Logger.e(TAG, "Null extras ");
            finish();
        }
    }

    private void setEndCall() {
        callEnd.setOnClickListener(v -> endCall());
    }

    @Override
    protected void onDestroy() {
        stopRinging();
        if (mRetryListener != null) {
            DialOutRetryHandler.removeListener(mRetryListener);
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void startRinging() {
        try {
            Logger.d(TAG, "Start Ringing");
            // The ringtone is played from a file under ResourceFile's base path, copied there from
            // the raw resource when it is absent.
            String ringtonePath = ResourceFile.getInstance().getBasePath() + "/ringtone.wav";
            ResourceFile.getInstance().copyIfNotExist(R.raw.ringtone, ringtonePath);

            // Guard keeps a repeat call from creating a second player while one already exists.
            if (mRingerPlayer == null) {
                mRingerPlayer = new MediaPlayer();
                mRingerPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                if (ringtonePath.startsWith("content://")) {
                    mRingerPlayer.setDataSource(this, Uri.parse(ringtonePath));
                } else {
                    // The stream may be closed once setDataSource returns, because MediaPlayer
                    // keeps its own reference to the descriptor.
                    try (FileInputStream fileInputStream = new FileInputStream(ringtonePath)) {
                        mRingerPlayer.setDataSource(fileInputStream.getFD());
                    }
                }
                mRingerPlayer.prepare();
                mRingerPlayer.setLooping(true);
                mRingerPlayer.start();
            }
        } catch (Exception e) {
            Logger.e(TAG, "cannot handle incoming call");
            // On any failure the half-built player is released and nulled, so stopRinging later
            // does nothing and a new startRinging can start fresh.
            if (mRingerPlayer != null) {
                mRingerPlayer.release();
                mRingerPlayer = null;
            }
        }
    }

    private void stopRinging() {
        if (mRingerPlayer != null) {
            // Field is nulled after release so repeat calls, such as from onDestroy after hang-up,
            // do nothing.
            mRingerPlayer.stop();
            mRingerPlayer.reset();
            mRingerPlayer.release();
            mRingerPlayer = null;
        }
    }

    protected void endCall() {
        // Shared by the hang-up button and the IDLE event; the retry handler is cancelled before
        // the screen closes.
        DialOutRetryHandler.getInstance().cancel();
        finish();
        Logger.d(TAG, "hang up call successful");
    }

    /**
     * MAIN thread mode lets the handler start activities and finish this one directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallStateEvent(CallEvent callEvent) {
        Log.d("debug-dev", "onCallStateEvent: " + callEvent);
        if (callEvent.getCallState() == CallState.CONNECTED) {
            Intent intent = new Intent(this, ConversationVideo.class);
            Bundle bundle = new Bundle();
            // The peer is wrapped in a Bundle under "peer", and that Bundle is put in the intent
            // under "peer" again, so the receiver unwraps twice.
            bundle.putParcelable("peer", callEvent.getPeer());
            intent.putExtra("peer", bundle);
            startActivity(intent);
        } else if (callEvent.getCallState() == CallState.IDLE) {
            endCall();
        }
    }
}
