/*
 * Shows a calling screen with a wave animation and only an end-call button while an outgoing
 * meeting call is set up, then waits for CallEvent posts from EventBus. On CONNECTED it hands the
 * event's peer to ConversationVideo and closes itself; on IDLE it shows any end reason as a toast
 * and closes. Hanging up cancels dial-out retries, hangs up through the app service and closes. It
 * registers with EventBus in onCreate and unregisters in onDestroy.
 */
package com.melderel.ev.call;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.melderel.ev.GallaTraApp;
import com.melderel.ev.calloutcontroller.CallWaveHelper;
import com.melderel.ev.databinding.ConnectBinding;
import com.melderel.ev.utils.DialOutRetryHandler;
import com.melderel.ev.utils.ToastUtils;
import com.melderel.ev.utils.logutils.Logger;
import com.melderel.ev.view.activity.BaseVBActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * "Connecting" screen shown while the caller dials a meeting itself (invite links): extras
 * "isVideoCall" and "sipNumber". It opens ConversationVideo on CONNECTED and closes on IDLE or
 * when the user hangs up.
 */
public class ConnectActivity extends BaseVBActivity<ConnectBinding> {
    private static final String TAG = "ConnectActivity";

    private CallWaveHelper callWaveHelper;
    private boolean isVideoCall;
    private String sipNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Keeps the screen awake for as long as this screen is up.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // With no extras at all, isVideoCall keeps the field default false, while extras
            // lacking the key give true; sipNumber then stays null and the label shows empty.
            isVideoCall = extras.getBoolean("isVideoCall", true);
            sipNumber = extras.getString("sipNumber");
        }
        Logger.info(TAG, "onCreate sipNumber: " + sipNumber + " isVideoCall: " + isVideoCall);
        viewBinding.connToText.setText(sipNumber);
        viewBinding.btnConfCallAudio.setVisibility(View.GONE);
        viewBinding.btnConfCallVideo.setVisibility(View.GONE);
        viewBinding.btnEndCall.setOnClickListener(v -> endCall());
        callWaveHelper = new CallWaveHelper(viewBinding.callingWave);
        callWaveHelper.start();
        EventBus.getDefault().register(this);
    }

    private void endCall() {
        Logger.info(TAG, "endCall");
        // Retries are cancelled before hanging up, so a pending retry does not dial again after
        // the user has ended the call.
        DialOutRetryHandler.getInstance().cancel();
        GallaTraApp.getInstance().getAppService().hangUp();
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallStateEvent(CallEvent event) {
        Logger.info(TAG, "onCallStateEvent: " + event.getCallState());
        if (event.getCallState() == CallState.CONNECTED) {
            Bundle bundle = new Bundle();
            // The peer goes into a Bundle under "peer", which is itself put as extra "peer",
            // matching loadIntent in ConversationVideo, which reads getBundleExtra("peer") and
            // then getParcelable("peer").
            bundle.putParcelable("peer", event.getPeer());
            Intent intent = new Intent(this, ConversationVideo.class);
            intent.putExtra("peer", bundle);
            // False marks this as an outgoing call on the next screen.
            intent.putExtra("isComingCall", false);
            startActivity(intent);
            finish();
        } else if (event.getCallState() == CallState.IDLE) {
            // An IDLE event without an end reason closes the screen without a toast.
            if (!TextUtils.isEmpty(event.getEndReason())) {
                ToastUtils.showTextToast(this, event.getEndReason());
            }
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        callWaveHelper.cancel();
        // Pairs with the register in onCreate; without it this finished activity would stay
        // registered and keep receiving call events.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
