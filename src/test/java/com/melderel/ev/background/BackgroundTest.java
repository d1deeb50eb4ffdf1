/*
 * Feeds the app events that arrive without a user: a push payload handed straight to the push
 * intent service, screen-off and user-present broadcasts, and a calendar provider preloaded with
 * one calendar. Each test then checks the effect on the meetings list, the app's screen-lock flag,
 * or the inserts recorded by the content resolver. mainScreen logs alice in against the shared
 * stub server and sets up the main screen, listShows reads that screen's list adapter, and push
 * builds the intent the push channel would deliver.
 */
package com.melderel.ev.background;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.provider.CalendarContract;
import android.widget.CompoundButton;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.igexin.sdk.GTIntentService;
import com.melderel.ev.GallaTraApp;
import com.melderel.ev.R;
import com.melderel.ev.TestSupport;
import com.melderel.ev.api.firstparty.model.RestMeeting;
import com.melderel.ev.service.push.MyPushIntentService;
import com.melderel.ev.view.activity.GallaTraMainActivity3;
import com.melderel.ev.view.mainpage.me.ParametersActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowContentResolver;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import stubserver.StubServer;
import stubserver.Store;

/** Background jobs: push messages, screen lock, calendar sync. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {

    /** alice logged in with the native lists and the main screen up on the meetings tab. */
    private static GallaTraMainActivity3 mainScreen() throws Exception {
        // loginAlice sets the server and throws unless the login result code is 0.
        TestSupport.loginAlice();
        GallaTraMainActivity3 main = Robolectric.buildActivity(GallaTraMainActivity3.class).setup().get();
        TestSupport.idle();
        return main;
    }

    /**
     * Returns false while the list view or its adapter is not there yet, so waitFor can poll it
     * before the first load; items are cast to RestMeeting.
     */
    private static boolean listShows(GallaTraMainActivity3 main, String meetingName) {
        ListView list = main.findViewById(R.id.conference_listview);
        ListAdapter adapter = list == null ? null : list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (meetingName.equals(((RestMeeting) adapter.getItem(i)).getName())) {
                return true;
            }
        }
        return false;
    }

    /** Hands a pass-through payload to the app's push service, as the push channel does. */
    static void push(String payload) {
        // The extras mark a message-data event with the fixed payload id "p1", and carry the
        // payload as UTF-8 bytes.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyPushIntentService.class)
                .putExtra(GTIntentService.EXTRA_EVENT, GTIntentService.EVENT_MESSAGE_DATA)
                .putExtra(GTIntentService.EXTRA_PAYLOAD_ID, "p1")
                .putExtra(GTIntentService.EXTRA_PAYLOAD, payload.getBytes(StandardCharsets.UTF_8));
        // handleIntent runs the service's work on the test thread; the idle that follows runs
        // whatever it posted to the main looper.
        Robolectric.buildIntentService(MyPushIntentService.class, intent).create().handleIntent();
        TestSupport.idle();
    }

    @Test
    public void dataUpdatedPushRefreshesMeetingList() throws Exception {
        GallaTraMainActivity3 main = mainScreen();
        StubServer server = TestSupport.server();
        // Waiting for the first load first means a later change in the list can only come from the
        // push.
        TestSupport.waitFor("seeded meeting listed", () -> listShows(main, "Weekly sync"));

        // The meeting goes into the server's store directly, so the app learns of it only through
        // the push below.
        Store.Meeting added = server.store.addMeeting(server.store.userByName("alice").id);
        added.name = "Pushed meeting";
        // Starts 3_600_000 ms (one hour) from now and lasts one hour.
        added.startTime = System.currentTimeMillis() + 3600_000L;
        added.duration = 3600_000L;
        push("database_data_updated");

        TestSupport.waitFor("pushed meeting listed", () -> listShows(main, "Pushed meeting"));
    }

    @Test
    public void screenLockAndUnlockSetTheFlag() throws Exception {
        mainScreen();
        Application app = RuntimeEnvironment.getApplication();

        // Broadcasts are delivered through the main looper, so the flag is read only after idle.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        TestSupport.idle();
        assertTrue(GallaTraApp.isScreenLocked());

        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        TestSupport.idle();
        assertFalse(GallaTraApp.isScreenLocked());
    }

    @Test
    public void scheduledMeetingIsWrittenToCalendarWhenSyncIsOn() throws Exception {
        // The calendar permissions are granted before the sync switch is touched and before any
        // meeting is loaded.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        ParametersActivity settings = Robolectric.buildActivity(ParametersActivity.class).setup().get();
        CompoundButton sync = settings.findViewById(R.id.rl_switch);
        // Off, then on: CompoundButton calls its change listener only when the state changes, so
        // this fires the listener with true even if sync was already stored as on.
        sync.setChecked(false);
        sync.setChecked(true);
        TestSupport.idle();

        // The device's calendar provider already holds the app's calendar (id 7).
        ShadowContentResolver resolver = shadowOf(RuntimeEnvironment.getApplication().getContentResolver());
        // The shadow resolver hands back this cursor for queries on the Calendars URI, with one
        // row whose _ID is "7".
        RoboCursor calendars = new RoboCursor();
        calendars.setColumnNames(Arrays.asList(CalendarContract.Calendars._ID,
                CalendarContract.Calendars.ACCOUNT_NAME, CalendarContract.Calendars.ACCOUNT_TYPE));
        calendars.setResults(new Object[][]{{"7", "calendar@mail.example", "com.melderel"}});
        resolver.setCursor(CalendarContract.Calendars.CONTENT_URI, calendars);

        // The login and meeting load come after the sync switch and the cursor are in place, so
        // the load finds sync on and the calendar present.
        mainScreen();

        // Each poll scans every insert recorded so far for an event on Events.CONTENT_URI titled
        // "Weekly sync" with calendar id "7", the id from the cursor above.
        TestSupport.waitFor("meeting written to the calendar", () -> {
            for (ShadowContentResolver.InsertStatement insert : resolver.getInsertStatements()) {
                ContentValues values = insert.getContentValues();
                if (CalendarContract.Events.CONTENT_URI.equals(insert.getUri())
                        && "Weekly sync".equals(values.getAsString(CalendarContract.Events.TITLE))
                        && "7".equals(values.getAsString(CalendarContract.Events.CALENDAR_ID))) {
                    return true;
                }
            }
            return false;
        });
    }
}
