package com.melderel.ev.background;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.igexin.sdk.GTIntentService;
import com.melderel.ev.TestSupport;
import com.melderel.ev.service.push.MyPushIntentService;
import com.melderel.ev.utils.CallRecordManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

/** A call missed while the app was offline, told by push, lands in the call history. */
@RunWith(RobolectricTestRunner.class)
public class OfflineCallPushTest {

    @Test
    public void offlineCallPushAddsMissedCall() throws Exception {
        // alice logged in: AppService is bound, and asks for SIP registration on such a push
        TestSupport.loginAlice();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyPushIntentService.class)
                .putExtra(GTIntentService.EXTRA_EVENT, GTIntentService.EVENT_MESSAGE_DATA)
                .putExtra(GTIntentService.EXTRA_PAYLOAD_ID, "p1")
                .putExtra(GTIntentService.EXTRA_PAYLOAD, ("p2p_call_offline_notification:1002:true:"
                        + System.currentTimeMillis()).getBytes(StandardCharsets.UTF_8));
        Robolectric.buildIntentService(MyPushIntentService.class, intent).create().handleIntent();
        TestSupport.idle();

        assertEquals(Integer.valueOf(1), CallRecordManager.getMap_peerSip_missedCount().get("1002"));
    }
}
