/*
 * Logs in alice and starts an audio call to 9999, a number the stub server does not know. It
 * builds the outgoing screen from the intent that started. After the one-second ring it expects
 * the screen to finish and the latest toast to equal the app's call_error_2005 string.
 */
package com.melderel.ev.call;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.melderel.ev.GallaTraApp;
import com.melderel.ev.R;
import com.melderel.ev.TestSupport;
import com.melderel.ev.calloutcontroller.CallController;
import com.melderel.ev.calloutcontroller.CallOutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A call to a number the server doesn't know ends on the outgoing screen with the reason the app maps. */
@RunWith(RobolectricTestRunner.class)
public class UnknownNumberCallTest {

    @Test
    public void unknownNumberEndsWithMeetingNotExistReason() throws Exception {
        GallaTraApp app = GallaTraApp.getInstance();
        TestSupport.appPastSplash();
        TestSupport.loginAlice();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // The plain activity is the screen on top, so the test can read the intent that
        // CallController's call start produces from its shadow.
        Activity top = Robolectric.buildActivity(Activity.class).setup().get();

        CallController.getInstance().startAudioCall("9999");
        Intent out = shadowOf(top).getNextStartedActivity();
        CallOutActivity callOut = Robolectric.buildActivity(CallOutActivity.class, out).setup().get();
        TestSupport.advance(1100); // rings 1 s, then dials
        // Polls until the outgoing screen is finishing, which follows the server's refusal; the
        // toast is checked only after that.
        TestSupport.waitFor("outgoing screen closed", callOut::isFinishing);
        assertEquals(app.getString(R.string.call_error_2005), TestSupport.latestToast());
    }
}
