// Stand-in for the push SDK's com.igexin.sdk.GTIntentService (not served by Maven Central).
// The push channel hands each event to the app's subclass as an Intent (extras below); this base
// turns it into the matching callback, one Intent at a time, as an IntentService does.
package com.igexin.sdk;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.message.BindAliasCmdMessage;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

public abstract class GTIntentService extends IntentService {

    /** Intent extra: which event this is, one of the EVENT_ values. */
    public static final String EXTRA_EVENT = "gt_event";
    public static final String EXTRA_CLIENT_ID = "gt_client_id";
    public static final String EXTRA_PID = "gt_pid";
    public static final String EXTRA_ONLINE = "gt_online";
    public static final String EXTRA_PAYLOAD = "gt_payload";
    public static final String EXTRA_PAYLOAD_ID = "gt_payload_id";
    public static final String EXTRA_TITLE = "gt_title";
    public static final String EXTRA_ACTION = "gt_action";
    public static final String EXTRA_SN = "gt_sn";
    public static final String EXTRA_CODE = "gt_code";

    public static final int EVENT_CLIENT_ID = 1;
    public static final int EVENT_SERVICE_PID = 2;
    public static final int EVENT_ONLINE_STATE = 3;
    public static final int EVENT_MESSAGE_DATA = 4;
    public static final int EVENT_COMMAND_RESULT = 5;
    public static final int EVENT_NOTIFICATION_ARRIVED = 6;
    public static final int EVENT_NOTIFICATION_CLICKED = 7;

    public GTIntentService() {
        super("GTIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        Context context = getApplicationContext();
        switch (intent.getIntExtra(EXTRA_EVENT, 0)) {
            case EVENT_CLIENT_ID:
                String clientId = intent.getStringExtra(EXTRA_CLIENT_ID);
                PushManager.getInstance().setClientId(clientId);
                onReceiveClientId(context, clientId);
                break;
            case EVENT_SERVICE_PID:
                onReceiveServicePid(context, intent.getIntExtra(EXTRA_PID, android.os.Process.myPid()));
                break;
            case EVENT_ONLINE_STATE:
                onReceiveOnlineState(context, intent.getBooleanExtra(EXTRA_ONLINE, false));
                break;
            case EVENT_MESSAGE_DATA:
                onReceiveMessageData(context, new GTTransmitMessage(
                        intent.getStringExtra(EXTRA_PAYLOAD_ID), intent.getByteArrayExtra(EXTRA_PAYLOAD)));
                break;
            case EVENT_COMMAND_RESULT:
                int action = intent.getIntExtra(EXTRA_ACTION, 0);
                GTCmdMessage cmd = action == BindAliasCmdMessage.ACTION
                        ? new BindAliasCmdMessage(intent.getStringExtra(EXTRA_SN), intent.getStringExtra(EXTRA_CODE))
                        : new GTCmdMessage(action);
                onReceiveCommandResult(context, cmd);
                break;
            case EVENT_NOTIFICATION_ARRIVED:
                onNotificationMessageArrived(context, new GTNotificationMessage(intent.getStringExtra(EXTRA_TITLE)));
                break;
            case EVENT_NOTIFICATION_CLICKED:
                onNotificationMessageClicked(context, new GTNotificationMessage(intent.getStringExtra(EXTRA_TITLE)));
                break;
            default:
                break;
        }
    }

    public abstract void onReceiveServicePid(Context context, int pid);

    public abstract void onReceiveClientId(Context context, String clientid);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage msg);

    public abstract void onReceiveOnlineState(Context context, boolean online);

    public abstract void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage);

    public abstract void onNotificationMessageArrived(Context context, GTNotificationMessage msg);

    public abstract void onNotificationMessageClicked(Context context, GTNotificationMessage msg);
}
