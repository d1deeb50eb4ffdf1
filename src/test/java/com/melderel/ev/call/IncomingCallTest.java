package com.melderel.ev.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.melderel.ev.GallaTraApp;
import com.melderel.ev.TestSupport;
import com.melderel.ev.calloutcontroller.CallInComingActivity;
import com.melderel.ev.login.LoginSetting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import stubserver.StubServer;

/** Calls the server places to alice: answered by video, answered by the auto-answer setting. */
@RunWith(RobolectricTestRunner.class)
public class IncomingCallTest {

    private static void advance(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The next activity started from "from" of the given type (other starts are skipped). */
    private static Intent waitStarted(Activity from, Class<?> type) {
        Intent[] found = new Intent[1];
        TestSupport.waitFor(type.getSimpleName() + " started", () -> {
            advance(100);
            for (Intent next; (next = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    @Test
    public void placedCallsRingAndAreAnsweredByVideoAndByAutoAnswer() throws Exception {
        GallaTraApp app = GallaTraApp.getInstance();
        LoginSetting.getInstance().setPrivacyPolicy(true);
        app.initApp();
        app.bindAppService();
        advance(300); // AppService starts the engine 200 ms after it is created
        StubServer server = TestSupport.loginAlice();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        org.robolectric.android.controller.ActivityController<Activity> topCtl = Robolectric.buildActivity(Activity.class).setup();
        Activity top = topCtl.get(); // the screen under the calls, as the main screen is

        // 1. answered by video: the in-call screen opens for the caller
        server.engine.placeCall("alice", "Bob", "1002", true);
        Intent ring = waitStarted(top, CallInComingActivity.class);
        CallInComingActivity incoming = Robolectric.buildActivity(CallInComingActivity.class, ring).setup().get();
        incoming.findViewById(com.melderel.ev.R.id.btn_conf_call_video).performClick();
        Intent inCall = waitStarted(incoming, ConversationVideo.class);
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
        ring = waitStarted(top, CallInComingActivity.class);
        CallInComingActivity third = Robolectric.buildActivity(CallInComingActivity.class, ring).setup().get();
        inCall = waitStarted(third, ConversationVideo.class);
        assertFalse(inCall.getBundleExtra("peer").<com.melderel.ev.sdk.Peer>getParcelable("peer").isVideoCall());
    }
}
