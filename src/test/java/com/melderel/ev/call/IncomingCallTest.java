package com.melderel.ev.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.melderel.ev.GallaTraApp;
import com.melderel.ev.TestSupport;
import com.melderel.ev.calloutcontroller.CallInComingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/** Calls the server places to alice: answered by video, answered by the auto-answer setting. */
@RunWith(RobolectricTestRunner.class)
public class IncomingCallTest {

    @Test
    public void placedCallsRingAndAreAnsweredByVideoAndByAutoAnswer() throws Exception {
        GallaTraApp app = GallaTraApp.getInstance();
        TestSupport.appPastSplash();
        StubServer server = TestSupport.loginAlice();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // the screen under the calls, as the main screen is
        ActivityController<Activity> topCtl = Robolectric.buildActivity(Activity.class).setup();

        // 1. answered by video: the in-call screen opens for the caller
        server.engine.placeCall("alice", "Bob", "1002", true);
        Intent ring = TestSupport.waitStarted(CallInComingActivity.class);
        CallInComingActivity incoming = Robolectric.buildActivity(CallInComingActivity.class, ring).setup().get();
        incoming.findViewById(com.melderel.ev.R.id.btn_conf_call_video).performClick();
        Intent inCall = TestSupport.waitStarted(ConversationVideo.class);
        assertTrue(inCall.getBooleanExtra("isComingCall", false));
        ConversationVideo video = Robolectric.buildActivity(ConversationVideo.class, inCall).setup().get();
        assertEquals("1002", video.peer.getNumber());
        assertTrue(app.getAppService().isCalling());
        video.iConversationCtrl.endCall();
        TestSupport.waitFor("call ended", video::isFinishing);
        topCtl.pause().resume(); // back on the screen under the call

        // 2. auto answer on (as the settings screen stores it): connects without a tap
        app.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putBoolean("auto_answer", true).commit();
        server.engine.placeCall("alice", "Bob", "1002", false);
        ring = TestSupport.waitStarted(CallInComingActivity.class);
        Robolectric.buildActivity(CallInComingActivity.class, ring).setup();
        inCall = TestSupport.waitStarted(ConversationVideo.class);
        assertFalse(inCall.getBundleExtra("peer").<com.melderel.ev.sdk.Peer>getParcelable("peer").isVideoCall());
    }
}
