package com.melderel.ev.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.TextView;

import com.melderel.ev.GallaTraApp;
import com.melderel.ev.R;
import com.melderel.ev.TestSupport;
import com.melderel.ev.call.ConversationVideo;
import com.melderel.ev.calloutcontroller.CallOutActivity;
import com.melderel.ev.view.activity.GallaTraMainActivity3;
import com.melderel.ev.view.activity.InviteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** An invite link with a password opened while alice is logged in: the main screen dials the meeting with it. */
@RunWith(RobolectricTestRunner.class)
public class InviteLinkTest {

    @Test
    public void inviteLinkDialsTheMeeting() throws Exception {
        GallaTraApp app = GallaTraApp.getInstance();
        TestSupport.appPastSplash();
        TestSupport.loginAlice();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        ActivityController<GallaTraMainActivity3> main = Robolectric.buildActivity(GallaTraMainActivity3.class).setup();
        TestSupport.idle();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what the main screen started on its own
        }

        // the link as a browser opens it: the manifest routes it to InviteActivity
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("evmeet://127.0.0.1/20001/0/1234"));
        link.addCategory(Intent.CATEGORY_BROWSABLE);
        link.setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(link, 0);
        assertNotNull("no activity for the link", info);
        assertEquals(InviteActivity.class.getName(), info.activityInfo.name);
        main.pause();
        link.setClassName(app, info.activityInfo.name);
        InviteActivity invite = (InviteActivity) TestSupport.start(link);

        // back to the main screen that is running, which dials the invite on resume
        Intent back = shadowOf(invite).getNextStartedActivity();
        assertEquals(GallaTraMainActivity3.class.getName(), back.getComponent().getClassName());
        main.newIntent(back).resume();
        TestSupport.idle();
        Intent out = TestSupport.nextStarted(TestSupport.TIMEOUT_MS);
        assertNotNull(out);
        assertEquals(CallOutActivity.class.getName(), out.getComponent().getClassName());
        assertEquals("20001*1234", out.getStringExtra("sipNumber")); // the link's password joins the number
        Robolectric.buildActivity(CallOutActivity.class, out).setup();
        TestSupport.advance(1100); // rings 1 s, then dials
        ConversationVideo video = Robolectric.buildActivity(ConversationVideo.class,
                TestSupport.waitStarted(ConversationVideo.class)).setup().get();
        assertEquals("20001", video.peer.getNumber());
        // the meeting's participants as the server counts them: alice
        TextView count = video.findViewById(R.id.participant_count);
        TestSupport.waitFor("participant count", () -> {
            TestSupport.step();
            return count.getText().toString().equals("1");
        });
        video.iConversationCtrl.endCall();
    }
}
