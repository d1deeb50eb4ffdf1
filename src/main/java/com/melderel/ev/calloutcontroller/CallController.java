/*
 * Starts the outgoing audio and video call screens and the incoming call screen through one lazily
 * created shared instance. Each outgoing call checks the number, skips if a conversation is
 * already running, packs its options into a Bundle for CallOutActivity, and launches it through
 * startFromTop. Every getInstance call also re-applies the stored audio switch to the microphone.
 */
package com.melderel.ev.calloutcontroller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.melderel.ev.GallaTraApp;
import com.melderel.ev.R;
import com.melderel.ev.cache.SystemCache;
import com.melderel.ev.sdk.Peer;
import com.melderel.ev.service.AppService;
import com.melderel.ev.utils.SharedPreferencesUtils;
import com.melderel.ev.utils.Utils;
import com.melderel.ev.utils.logutils.Logger;

import org.apache.commons.lang3.StringUtils;

public class CallController {
    private static final String TAG = "CallController";

    private AppService appService;
    private Context mContext;

    private CallController() {
        appService = GallaTraApp.getInstance().getAppService();
        mContext = GallaTraApp.getInstance().getContext();
    }

    private static CallController controllerInstance = null;
    private static final Object syncObj = new Object();

    /**
     * Creation happens under syncObj, so only one instance is built. initMicBeforeCall runs on
     * every call, not just the first, so the mic state is re-read from preferences each time.
     */
    public static CallController getInstance() {
        synchronized (syncObj) {
            if (controllerInstance == null) {
                synchronized (CallController.class) {
                    controllerInstance = new CallController();
                }
            }
        }
        controllerInstance.initMicBeforeCall();
        return controllerInstance;
    }

    /**
     * An empty number shows a toast, while a running conversation returns silently. A number that
     * is not purely letters and digits, such as one holding "+" or "*", starts nothing and gives
     * no feedback.
     */
    public void startVideoCall(String sipNumber, boolean needCam, boolean needMic, String confPassword) {
        Logger.info(TAG, "==Start video call from CallController== [enableCam]:" + needCam + " [enableMic]:" + needMic);
        if (StringUtils.isEmpty(sipNumber)) {
            Utils.showToast(mContext, R.string.peer_has_not_video_cap);
            return;
        }
        if (SystemCache.getInstance().isInConversation()) {
            return;
        }

        if (StringUtils.isAlphanumeric(sipNumber)) {
            Intent intent = new Intent();
            intent.setClass(mContext, CallOutActivity.class);
            Bundle bundle = new Bundle();
            bundle.putBoolean("isVideoCall", true);
            // The password is joined to the number with "*", so "1001" with "abc" becomes
            // "1001*abc". The alphanumeric check runs before this, so the "*" only ever comes from
            // this join.
            if (confPassword != null && !TextUtils.isEmpty(confPassword)) {
                bundle.putString("sipNumber", sipNumber + "*" + confPassword);
            } else {
                bundle.putString("sipNumber", sipNumber);
            }

            bundle.putBoolean("needCam", needCam);
            bundle.putBoolean("needMic", needMic);
            intent.putExtras(bundle);
            startFromTop(intent);
        }
    }

    /**
     * Both camera and microphone are on, with no conference password.
     */
    public void startVideoCall(String sipNumber) {
        this.startVideoCall(sipNumber, true, true, null);
    }

    public void startVideoCall(String sipNumber, String confPassword) {
        this.startVideoCall(sipNumber, true, true, confPassword);
    }

    /**
     * The peer is nested in a Bundle stored under "RingInfo", so the receiver must read that
     * bundle and then "peer". Unlike the outgoing calls, there is no in-conversation or number
     * check here.
     */
    public void startCallIn(Peer peer) {
        Intent intent =
                new Intent(GallaTraApp.getInstance().getContext(), CallInComingActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("peer", peer);
        intent.putExtra("RingInfo", bundle);
        startFromTop(intent);
    }

    /**
     * Uses the same checks as the video path, but the camera flag is always false here.
     */
    public void startAudioCall(String sipNumber, boolean needMic, String confPassword) {
        Logger.info(TAG, "==Start aideo call from CallController== [enableCam]:" + false + " [enableMic]:" + needMic);
        if (StringUtils.isEmpty(sipNumber)) {
            Utils.showToast(mContext, R.string.peer_has_not_video_cap);
            return;
        }
        if (SystemCache.getInstance().isInConversation()) {
            return;
        }
        if (StringUtils.isAlphanumeric(sipNumber)) {
            Intent intent = new Intent();
            intent.setClass(mContext, CallOutActivity.class);
            Bundle bundle = new Bundle();
            bundle.putBoolean("isVideoCall", false);
            bundle.putBoolean("needCam", false);
            bundle.putBoolean("needMic", needMic);
            if (confPassword != null && !TextUtils.isEmpty(confPassword)) {
                bundle.putString("sipNumber", sipNumber + "*" + confPassword);
            } else {
                bundle.putString("sipNumber", sipNumber);
            }
            intent.putExtras(bundle);
            startFromTop(intent);
        }
    }

    public void startAudioCall(String sipNumber, String confPassword) {
        this.startAudioCall(sipNumber, true, confPassword);
    }
    /**
     * Microphone on and no password.
     */
    public void startAudioCall(String sipNumber) {
        this.startAudioCall(sipNumber, true, null);
    }

    /**
     * The stored audio switch is passed to muteMic unchanged.
     */
    private void initMicBeforeCall() {
        boolean audioSwitch = SharedPreferencesUtils.INSTANCE.getAudioSwitch(mContext);
        GallaTraApp.getInstance().getAppService().muteMic(audioSwitch);
    }

    /**
     * A live top activity launches the screen in its own task. Otherwise the application context
     * needs FLAG_ACTIVITY_NEW_TASK, because Android requires it when starting an activity from a
     * non-activity context.
     */
    private void startFromTop(Intent intent) {
        Activity top = GallaTraApp.getTopActivity();
        if (top != null && !top.isFinishing()) {
            top.startActivity(intent);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }
    }
}
