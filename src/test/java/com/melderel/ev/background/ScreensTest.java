package com.melderel.ev.background;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.melderel.ev.TestSupport;
import com.melderel.ev.api.firstparty.model.RestGroup;
import com.melderel.ev.api.firstparty.model.RestMeeting;
import com.melderel.ev.view.activity.GallaTraMainActivity;
import com.melderel.ev.view.activity.GallaTraMainActivity3;
import com.melderel.ev.view.activity.PopupMenuActivity;
import com.melderel.ev.view.mainpage.conference.ConferenceContactSelector;
import com.melderel.ev.view.mainpage.contact.GroupContactSelector;
import com.melderel.ev.view.mainpage.me.CallSpeed3GActivity;
import com.melderel.ev.view.mainpage.me.OtherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** The screens that nothing in the app starts open when started by intent. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void screensOpenWhenStartedByIntent() throws Exception {
        TestSupport.loginAlice();
        Activity host = Robolectric.buildActivity(GallaTraMainActivity3.class).setup().get();
        TestSupport.idle();

        List<Intent> intents = new ArrayList<>();
        // started through the screens' own actionStart
        OtherActivity.actionStart(host);
        intents.add(shadowOf(host).getNextStartedActivity());
        RestGroup team = new RestGroup();
        team.setId(1);
        team.setName("Team");
        GroupContactSelector.actionStart(host, team);
        intents.add(shadowOf(host).getNextStartedActivity());
        ConferenceContactSelector.actionStart(host, new RestMeeting(), false, 1);
        intents.add(shadowOf(host).getNextStartedActivityForResult().intent);
        // started as their callers would: with the extras they read
        intents.add(new Intent(host, CallSpeed3GActivity.class).putExtra("callspeed_ex", "512 Kbps"));
        intents.add(new Intent(host, PopupMenuActivity.class).putExtra("callName", "1002").putExtra("VideoCall", true));
        intents.add(new Intent(host, GallaTraMainActivity.class));

        for (Intent intent : intents) {
            assertNotNull(intent);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
            TestSupport.idle();
            Activity screen = controller.get();
            String name = screen.getClass().getSimpleName();
            assertFalse(name + " finished", screen.isFinishing());
            ViewGroup content = screen.findViewById(android.R.id.content);
            assertFalse(name + " shows nothing", content.getChildCount() == 0);
            controller.pause().stop().destroy();
        }
    }
}
