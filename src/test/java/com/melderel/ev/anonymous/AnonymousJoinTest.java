/*
 * Drives a guest through joining meeting 20001 with no account: the join screen is filled in and
 * tapped, the calling screen it asks for is built by hand, and the test waits for the in-call
 * video screen the app starts once the stub server answers the dial. A latch holds the server's
 * dial reply until the calling screen exists, up to TIMEOUT_MS, so the answer cannot arrive before
 * that screen is up.
 */
package com.melderel.ev.anonymous;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.melderel.ev.GallaTraApp;
import com.melderel.ev.R;
import com.melderel.ev.TestSupport;
import com.melderel.ev.call.ConversationVideo;
import com.melderel.ev.components.textfield.ExTextEdit;
import com.melderel.ev.login.AnonymousCallActivity;
import com.melderel.ev.login.AnonymousJoinMeetActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

/** A guest joins meeting 20001 without an account (the screen is started by intent: its button is hidden). */
@RunWith(RobolectricTestRunner.class)
public class AnonymousJoinTest {

    @Test
    public void guestJoinsMeetingAndConnects() throws Exception {
        GallaTraApp app = GallaTraApp.getInstance();
        TestSupport.appPastSplash();
        StubServer server = TestSupport.useServer();
        // Camera and microphone are granted up front, so any permission check in the calling and
        // video screens passes.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // the network's delay: the server answers the dial once the calling screen is up
        CountDownLatch screenUp = new CountDownLatch(1);
        // The dial handler runs on the server's thread and blocks there, then hands the exchange
        // to server.engine.handle, so the reply is the engine's usual one, only later.
        server.context("/engine/call/dial", ex -> {
            try {
                screenUp.await(TestSupport.TIMEOUT_MS, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                // The interrupt flag is restored and the dial is still answered, so the app is not
                // left waiting on a reply.
                Thread.currentThread().interrupt();
            }
            server.engine.handle(ex);
        });

        // TestSupport.start first destroys finished activities, then sets up this screen and runs
        // the main looper.
        AnonymousJoinMeetActivity join = (AnonymousJoinMeetActivity) TestSupport.start(
                new Intent(app, AnonymousJoinMeetActivity.class));
        ((ExTextEdit) join.findViewById(R.id.anonymousNumber)).setText("20001");
        ((ExTextEdit) join.findViewById(R.id.anonymousShowName)).setText("Guest");
        join.findViewById(R.id.btn_anonymous_joinmeet).performClick();
        // The click is not followed by idle, so the intent is read straight from this activity's
        // shadow; if nothing was started this is null and the next line fails.
        Intent calling = shadowOf(join).getNextStartedActivity();
        assertEquals(AnonymousCallActivity.class.getName(), calling.getComponent().getClassName());
        // The calling screen must be set up before the latch opens, or the dial reply would reach
        // the app before any calling screen exists.
        Robolectric.buildActivity(AnonymousCallActivity.class, calling).setup();
        screenUp.countDown();

        // waitStarted moves the clock 100 ms per poll until the app asks for ConversationVideo;
        // that intent is then built into a live screen.
        ConversationVideo video = Robolectric.buildActivity(ConversationVideo.class,
                TestSupport.waitStarted(ConversationVideo.class)).setup().get();
        // The test expects the in-call peer to carry the name "Weekly sync" for meeting 20001.
        assertEquals("Weekly sync", video.peer.getName());
        // Hangs up through the screen's own controller, as its end-call button would.
        video.iConversationCtrl.endCall();
    }
}
