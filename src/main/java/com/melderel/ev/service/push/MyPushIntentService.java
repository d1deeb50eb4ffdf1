/*
 * Handles callbacks from the push SDK and turns pass-through message payloads into app actions.
 * Each payload is decoded as text and acted on only while the screen is unlocked and the app is in
 * the foreground. A payload containing "database_data_updated" triggers the refresh listener. A
 * payload containing "p2p_call_offline_notification" asks for SIP registration and records a
 * zero-duration incoming call from colon-separated fields. When a client id arrives, the logged-in
 * user's name is bound as the push alias and the result is kept in RuntimeData, and going offline
 * clears that flag. Both listeners are static, so every service instance shares the last one set.
 */
package com.melderel.ev.service.push;

import android.content.Context;
import android.util.Log;

import com.melderel.ev.GallaTraApp;
import com.melderel.ev.RuntimeData;
import com.melderel.ev.cache.SystemCache;
import com.melderel.ev.db.RestCallRow_;
import com.melderel.ev.utils.CallRecordManager;
import com.melderel.ev.utils.logutils.Logger;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.BindAliasCmdMessage;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

public class MyPushIntentService extends GTIntentService {

    private static final String TAG = "MyPushIntentService";

    /**
     * Only when this is set does a refresh payload return early; while it is null, the same
     * payload goes on to the call-offline check.
     */
    private static RefreshListener refreshListener; // 接口类型变量
    private static SipRegisterListener sipRegisterListener;

    public MyPushIntentService() {
    }

    /**
     * 接收个推消息
     */
    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        onNotice(context, msg);
    }

    /**
     * Payloads are dispatched by substring match, not by exact equality, so a marker anywhere in
     * the text counts.
     */
    private void onNotice(Context context, GTTransmitMessage msg) {

        Logger.info(TAG, "onReceiveMessageData :" + msg.getPayloadId());

        // Stays empty when the message has no payload, so neither marker check below can match.
        String payloadData = "";
        byte[] payload = msg.getPayload();
        if (payload != null) {
            // Decoded with the platform default charset.
            payloadData = new String(payload);
            Logger.info(TAG, "received TransmissionContent=" + payloadData);
        }

        Logger.info(TAG, "get" + (!GallaTraApp.isScreenLocked() && GallaTraApp.isForground()));

        // Outside this state the payload is only logged and otherwise dropped.
        if (!GallaTraApp.isScreenLocked() && GallaTraApp.isForground()) {
            // If the listener is set, the return also skips the call-offline branch, even when the
            // payload contains both markers.
            if (payloadData.contains("database_data_updated")) {
                if (refreshListener != null) {
                    refreshListener.onRefresh();
                    return;
                }
            }
            if (payloadData.contains("p2p_call_offline_notification")) {
                // The registration request, when a listener is set, is sent before the payload is
                // validated, so it happens even when parsing below fails.
                if (sipRegisterListener != null) {
                    sipRegisterListener.onRegisterRequired();
                }

                // payload format: <type>:<peerSipNum>:<isVideoCall>:<startTime>
                String[] extracted = payloadData.split(":");
                if (extracted.length < 4) {
                    Logger.info(TAG, "unexpected p2p_call_offline_notification payload");
                    return;
                }
                String peerSipNum = extracted[1];
                String isVideoCall = extracted[2];
                // Trimmed so that surrounding whitespace, such as a trailing newline, does not
                // make parseLong fail.
                String startTime = extracted[3].trim();
                long startTimeValue;
                try {
                    startTimeValue = Long.parseLong(startTime);
                } catch (NumberFormatException e) {
                    Logger.info(TAG, "unexpected p2p_call_offline_notification start time");
                    return;
                }
                RestCallRow_ restCallRow = new RestCallRow_();
                // parseBoolean yields true only for "true" in any letter case; every other value
                // records an audio call.
                restCallRow.setIsVideoCall(Boolean.parseBoolean(isVideoCall));
                restCallRow.setPeerSipNum(peerSipNum);
                restCallRow.setStartTime(startTimeValue);
                // A duration of 0 is what CallHistoryAdapter shows as an unconnected call, with
                // the missed-call icon and a red name.
                restCallRow.setDuration(0L);
                CallRecordManager.insert(restCallRow);
                // The same row object is both stored by CallRecordManager and handed to the app as
                // the current incoming call record.
                GallaTraApp.setIncomingCallRecord(restCallRow);
            }
        }
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Logger.info(TAG, "received clientid=" + clientid);
        // Without a cached login response no alias is bound, and the bound flag keeps its previous
        // value.
        if (SystemCache.getInstance().getLoginResponse() != null) {
            boolean result = PushManager.getInstance().bindAlias(GallaTraApp.getInstance().getContext(), SystemCache.getInstance().getLoginResponse().getName());

            Logger.info(TAG, "clientid=" + clientid + " bindAlias=" + result + " alias=" + SystemCache.getInstance().getLoginResponse().getName());
            // Stores the immediate return value of bindAlias; the server's bind result comes later
            // in onReceiveCommandResult and is only logged there.
            RuntimeData.setBoundGetuiAlias(result);
        }
    }

    @Override
    public void onReceiveServicePid(Context context, int pid) {
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        // Marks the alias as unbound, so it counts as unbound until the next client id triggers a
        // new bind.
        if (!online) {
            RuntimeData.setBoundGetuiAlias(false);
        }
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        Log.d(TAG, "onReceiveCommandResult -> " + cmdMessage);

        int action = cmdMessage.getAction();

        // 10010: bind alias result
        if (action == 10010) {
            // The cast relies on messages with action 10010 being BindAliasCmdMessage instances.
            BindAliasCmdMessage bindAliasCmdMessage = (BindAliasCmdMessage) cmdMessage;
            Log.d(TAG, "bind alias result sn = " + bindAliasCmdMessage.getSn() + ", code = " + bindAliasCmdMessage.getCode());
        }
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
        Logger.info(TAG, "onNotificationMessageArrived " + msg.getTitle());
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
        Logger.info(TAG, "onNotificationMessageClicked " + msg.getTitle());
    }

    /**
     * Replaces any earlier listener; passing null stops refresh payloads from returning early.
     */
    public static void setOnRefreshListener(RefreshListener listener) {
        refreshListener = listener;
    }

    public static void setSipRegisterListener(SipRegisterListener listener) {
        sipRegisterListener = listener;
    }

    /**
     * Called from onNotice when a refresh payload arrives while the app is unlocked and in the
     * foreground.
     */
    public interface RefreshListener {
        void onRefresh();
    }

    /**
     * Called for a call-offline payload before its fields are parsed, so a malformed payload still
     * triggers it.
     */
    public interface SipRegisterListener {
        void onRegisterRequired();
    }
}
