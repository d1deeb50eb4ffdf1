/*
 * Logs alice in, then opens six screens by intent, one at a time, each with the extras it reads.
 * After the main looper has run, each screen must not be finishing and its content view must hold
 * at least one child. Each controller is paused, stopped and destroyed before the next screen is
 * built, so no two of them are alive at once.
 */
package com.melderel.ev.background;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import com.melderel.ev.TestSupport;
import com.melderel.ev.api.firstparty.model.RestGroup;
import com.melderel.ev.api.firstparty.model.RestContact;
import com.melderel.ev.view.activity.GallaTraMainActivity;
import com.melderel.ev.view.activity.PopupMenuActivity;
import com.melderel.ev.view.mainpage.conference.ConferenceContactSelector;
import com.melderel.ev.view.mainpage.contact.GroupContactSelector;
import com.melderel.ev.view.mainpage.me.CallSpeed3GActivity;
import com.melderel.ev.view.mainpage.me.OtherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The screens that nothing in the app starts open when started by intent (with the extras they read). */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void screensOpenWhenStartedByIntent() throws Exception {
        // The screens open in a logged-in app against the stub server, as they would when reached
        // from inside it.
        TestSupport.loginAlice();
        Context app = RuntimeEnvironment.getApplication();
        RestGroup team = new RestGroup();
        team.setId(1);
        team.setName("Team");
        List<Intent> intents = Arrays.asList(
                new Intent(app, PopupMenuActivity.class).putExtra("callName", "1002").putExtra("VideoCall", true),
                new Intent(app, CallSpeed3GActivity.class).putExtra("callspeed_ex", "512 Kbps"),
                new Intent(app, GroupContactSelector.class).putExtra("target_rest_group", team),
                new Intent(app, ConferenceContactSelector.class)
                        .putExtra("contacts", new ArrayList<RestContact>())
                        .putExtra("hideInputContacts", false),
                new Intent(app, OtherActivity.class),
                new Intent(app, GallaTraMainActivity.class));

        for (Intent intent : intents) {
            // The class comes from the intent's component; asSubclass throws ClassCastException if
            // it is not an Activity.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
            // Idling runs work posted during setup, so a screen that finishes itself from posted
            // work shows as finishing below.
            TestSupport.idle();
            Activity screen = controller.get();
            String name = screen.getClass().getSimpleName();
            assertFalse(name + " finished", screen.isFinishing());
            ViewGroup content = screen.findViewById(android.R.id.content);
            // No children under android.R.id.content means no layout was ever set on the screen.
            assertFalse(name + " shows nothing", content.getChildCount() == 0);
            // These controllers are not tracked by TestSupport, so each screen is torn down here
            // before the next one opens.
            controller.pause().stop().destroy();
        }
    }
}
