package com.melderel.ev.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.melderel.ev.GallaTraApp;
import com.melderel.ev.R;
import com.melderel.ev.TestSupport;
import com.melderel.ev.calloutcontroller.CallController;
import com.melderel.ev.calloutcontroller.CallOutActivity;
import com.melderel.ev.databinding.ConversationVideoBinding;
import com.melderel.ev.db.RestCallRow_;
import com.melderel.ev.utils.CallRecordManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import stubserver.StubServer;
import stubserver.Store;

/** alice calls bob (1002) through CallController: outgoing screen, in-call screen, controls, end. */
@RunWith(RobolectricTestRunner.class)
public class OutgoingCallTest {

    @Test
    public void callBobConnectsControlsReachEngineAndEndAddsHistory() throws Exception {
        GallaTraApp app = GallaTraApp.getInstance();
        TestSupport.appPastSplash();
        StubServer server = TestSupport.loginAlice();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        Activity top = Robolectric.buildActivity(Activity.class).setup().get();

        // a meeting with a password, called without it: the server refuses, and the caller hangs up
        Store.Meeting locked = server.store.addMeeting(server.store.userByName("alice").id);
        locked.password = "4321";
        CallController.getInstance().startVideoCall(locked.number);
        ActivityController<CallOutActivity> refused = Robolectric.buildActivity(CallOutActivity.class,
                shadowOf(top).getNextStartedActivity()).setup();
        TestSupport.advance(1100); // rings 1 s, then dials
        Handler handler = ReflectionHelpers.getField(refused.get(), "mHandler");
        TestSupport.waitFor("refused: the screen waits for the password", () -> {
            TestSupport.step();
            return handler.hasMessages(CallOutActivity.WHAT_FAIL);
        });
        refused.get().findViewById(R.id.btn_end_call).performClick();
        refused.destroy();
        // nothing left to hang up whatever call is on 30 s later
        assertFalse(handler.hasMessages(CallOutActivity.WHAT_FAIL));
        while (shadowOf(top).getNextStartedActivity() != null) {
            // the launcher the screen went back to
        }

        CallController.getInstance().startVideoCall("1002");
        Intent out = shadowOf(top).getNextStartedActivity();
        assertEquals(CallOutActivity.class.getName(), out.getComponent().getClassName());
        CallOutActivity callOut = Robolectric.buildActivity(CallOutActivity.class, out).setup().get();
        TestSupport.advance(1100); // rings 1 s, then dials
        Intent inCall = TestSupport.waitStarted(ConversationVideo.class);
        assertTrue(callOut.isFinishing());

        ActivityController<ConversationVideo> controller = Robolectric.buildActivity(ConversationVideo.class, inCall).setup();
        ConversationVideo video = controller.get();
        ConversationVideoBinding b = ConversationVideoBinding.bind(video.findViewById(R.id.conversation_main_layout));
        assertEquals("1002", video.peer.getNumber());

        Thread.sleep(800); // the screen restarts the camera 500 ms after it shows
        // the local picture is a small window in the corner, not over the far end's
        TestSupport.idle();
        assertEquals(b.mainFrame.getWidth() / 4, b.mainFrame.getLocalVideoSurfaceView().getWidth());
        // the join option "mic off" (default) holds: the screen shows it, a tap turns the mic on
        assertFalse(app.getAppService().micEnable());
        assertEquals(video.getString(R.string.conversation_unmute), b.bottomBar.tvAudioMute.getText().toString());
        // a phone call placed and ended meanwhile (idle with no ringing before): the mic stays off
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_IDLE));
        TestSupport.idle();
        assertFalse(app.getAppService().micEnable());
        // a phone call rings and ends meanwhile: the mic stays off
        for (String state : new String[] {TelephonyManager.EXTRA_STATE_RINGING, TelephonyManager.EXTRA_STATE_IDLE}) {
            app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, state));
            TestSupport.idle();
        }
        assertFalse(app.getAppService().micEnable());
        b.bottomBar.llMuteVoice.performClick();
        TestSupport.waitFor("mic on in the engine", () -> app.getAppService().micEnable());
        assertEquals(video.getString(R.string.conversation_mute), b.bottomBar.tvAudioMute.getText().toString());

        b.bottomBar.llMuteVideo.performClick();
        TestSupport.waitFor("camera off in the engine", () -> !app.getAppService().canmerEnable());
        assertEquals(video.getString(R.string.conversation_camera_on), b.bottomBar.tvVideoMute.getText().toString());
        b.bottomBar.llMuteVideo.performClick();
        TestSupport.waitFor("camera on in the engine", () -> app.getAppService().canmerEnable());

        boolean front = app.getAppService().isUsingFrontCamera();
        b.topToolbar.btnSwitchCamera.performClick();
        TestSupport.waitFor("camera switched", () -> app.getAppService().isUsingFrontCamera() != front);

        b.bottomBar.llHandup.performClick();
        assertEquals(video.getString(R.string.conversation_hand_raised), b.bottomBar.tvHandup.getText().toString());

        // the statistics dialog fills with the engine's channels while it shows
        b.topToolbar.callStatisticsBtn.performClick();
        ViewGroup stats = ShadowDialog.getLatestDialog().findViewById(R.id.call_statistics);
        TestSupport.waitFor("statistics rows", () -> stats.getChildCount() > 0);
        for (int i = 0; i < stats.getChildCount(); i++) {
            // an audio stream has no resolution or frame rate to show
            String resolution = ((TextView) stats.getChildAt(i).findViewById(R.id.resolution)).getText().toString();
            assertFalse(resolution, resolution.contains("null"));
        }
        ShadowDialog.getLatestDialog().dismiss();

        b.topToolbar.conversationOver.performClick();
        android.app.Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull(confirm);
        ((Button) confirm.findViewById(R.id.submit)).performClick();
        TestSupport.waitFor("call screen closed", video::isFinishing);
        TestSupport.waitFor("history entry", () -> {
            List<RestCallRow_> rows = CallRecordManager.getLatestCallRecordPerPeerSip("1001");
            return rows.stream().anyMatch(r -> "1002".equals(r.getPeerSipNum()) && r.getIsOutgoing());
        });
        assertFalse(app.isFloatServiceStart());
    }
}
