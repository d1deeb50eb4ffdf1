package com.melderel.ev.background;

import static org.junit.Assert.assertEquals;

import com.melderel.ev.TestSupport;
import com.melderel.ev.utils.CallRecordManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A call missed while the app was offline, told by push, lands in the call history. */
@RunWith(RobolectricTestRunner.class)
public class OfflineCallPushTest {

    @Test
    public void offlineCallPushAddsMissedCall() throws Exception {
        // at the first start, the consent screen up: the app's service is not started yet
        TestSupport.launchApp();
        BackgroundTest.push("p2p_call_offline_notification:1003:false:" + System.currentTimeMillis());
        assertEquals(Integer.valueOf(1), CallRecordManager.getMap_peerSip_missedCount().get("1003"));

        // alice logged in: AppService is bound, and asks for SIP registration on such a push
        TestSupport.loginAlice();

        BackgroundTest.push("p2p_call_offline_notification:1002:true:" + System.currentTimeMillis());

        assertEquals(Integer.valueOf(1), CallRecordManager.getMap_peerSip_missedCount().get("1002"));
    }
}
