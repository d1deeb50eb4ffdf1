/*
 * Runs the view models' REST calls against an in-process StubServer and checks both what reaches
 * the UI and what lands in the database. setUp starts the server, points LoginSetting at it and
 * resets ApiClient. It then sets up the state a login leaves by placing a login response in
 * SystemCache. tearDown closes the database before stopping the server. Results arrive through
 * LiveData on the main looper, so every check goes through await, which pumps the looper until a
 * value appears.
 */
package com.melderel.ev;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.melderel.ev.api.firstparty.model.RestLoginResp;
import com.melderel.ev.api.firstparty.model.RestMeeting;
import com.melderel.ev.cache.SystemCache;
import com.melderel.ev.db.Convertor;
import com.melderel.ev.db.RestCallRow_;
import com.melderel.ev.db.RestContact_;
import com.melderel.ev.db.RestMeeting_;
import com.melderel.ev.login.LoginSetting;
import com.melderel.ev.type.DatabaseHelper;
import com.melderel.ev.utils.CallRecordManager;
import com.melderel.ev.view.mainpage.conference.ConferenceEditorViewModel;
import com.melderel.ev.view.mainpage.conference.ConferenceListViewModel;
import com.melderel.ev.view.mainpage.contact.ContactListViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;
import stubserver.Store;

/** The REST calls against the server stand-in, and the database across a reopen. */
@RunWith(RobolectricTestRunner.class)
public class RestDbTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Port 0 asks for any free port, which is read back through server.port() below.
        server = StubServer.start(0);
        LoginSetting.getInstance().setLoginServer("127.0.0.1");
        LoginSetting.getInstance().setPort(String.valueOf(server.port()));
        com.melderel.ev.api.firstparty.ApiClient.cleanApi(); // built anew for this server, as the server setting does
        // what the login leaves behind: the user and the token the server gave out
        Store.User alice = server.store.userByName("alice");
        // The token is set on the server's own user record so the server accepts it, and login()
        // hands the same string to the client.
        alice.token = "token-alice";
        login(alice.id, alice.token);
        // no calendar in the test
        RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE)
                .edit().putBoolean("sync_calendar", false).commit();
    }

    @After
    public void tearDown() {
        // Closing the database here lets the next test open a new session rather than reuse this
        // one.
        DatabaseHelper.close();
        server.stop();
    }

    @Test
    public void callsReturnServerDataAndRefusalsReachFailurePath() {
        ContactListViewModel contacts = new ContactListViewModel();
        contacts.refreshContacts();
        ContactListViewModel.UpdateContactEvent event = await(contacts.getContactLiveData());
        assertTrue(event.isSuccess());
        List<String> names = new ArrayList<>();
        for (RestContact_ c : contacts.requestContactFromDB()) {
            names.add(c.getName());
        }
        // Expects exactly the server's two contacts, in this order, read back from the database
        // after the refresh.
        assertEquals(List.of("Bob", "Carol"), names);

        // an unknown meeting: the server's message reaches the delete's failure path
        ConferenceEditorViewModel editor = new ConferenceEditorViewModel();
        RestMeeting unknown = new RestMeeting();
        unknown.setId(999);
        editor.commitDeleteConference(unknown);
        ConferenceEditorViewModel.DelConferenceRes res = await(editor.getConferenceResLiveData());
        assertFalse(res.isSuccess());
        // The server has no meeting with id 999, so the delete must report failure and carry the
        // server's own message text.
        assertEquals("no such meeting: 999", res.getMsg());

        // a token the server does not know
        login(server.store.userByName("alice").id, "stale");
        // The old event is cleared first: await returns as soon as any value is present, and would
        // otherwise return the earlier success.
        contacts.getContactLiveData().setValue(null);
        contacts.refreshContacts();
        event = await(contacts.getContactLiveData());
        assertFalse(event.isSuccess());
        // Passing the message as the assertion text shows what came back when the phrase is
        // missing.
        assertTrue(event.getMessage(), event.getMessage().contains("invalid token"));
    }

    @Test
    public void meetingsContactsAndCallRecordsSurviveReopen() {
        ConferenceListViewModel meetings = new ConferenceListViewModel();
        LiveData<ArrayList<RestMeeting>> list = meetings.getRestMettings();
        meetings.refreshMeetings();
        assertEquals("Weekly sync", await(list).get(0).getName());
        ContactListViewModel contacts = new ContactListViewModel();
        contacts.refreshContacts();
        await(contacts.getContactLiveData());

        RestCallRow_ missed = new RestCallRow_();
        missed.setPeerSipNum("1002");
        missed.setStartTime(System.currentTimeMillis());
        CallRecordManager.insert(missed);

        // Closing here makes the queries below open the database anew, so they see only what was
        // stored, not objects held by the old session.
        DatabaseHelper.close();

        Context context = RuntimeEnvironment.getApplication();
        List<RestMeeting_> dbMeetings = DatabaseHelper.getSession(context, DatabaseHelper.DatabaseType.CONFERENCE_LIST)
                .queryBuilder(RestMeeting_.class).list();
        RestMeeting meeting = Convertor.fromDbMeeting(dbMeetings.get(0));
        assertEquals(20001, meeting.getNumericId());
        assertEquals("Alice", meeting.getApplicant().getDisplayName());
        assertEquals("Bob", meeting.getContacts().get(0).getName());
        assertEquals(2, contacts.requestContactFromDB().size());
        List<RestCallRow_> calls = CallRecordManager.getLatestCallRecordPerPeerSip("1001");
        assertEquals("1002", calls.get(0).getPeerSipNum());
        Map<String, Integer> missedCounts = CallRecordManager.getMap_peerSip_missedCount();
        assertEquals(Integer.valueOf(1), missedCounts.get("1002"));
        // The test expects that handing the latest row back to update() leaves no peer with a
        // missed call.
        CallRecordManager.update(calls.get(0));
        assertTrue(CallRecordManager.getMap_peerSip_missedCount().isEmpty());
    }

    private static void login(long id, String token) {
        RestLoginResp resp = new RestLoginResp();
        resp.setId(id);
        resp.setToken(token);
        SystemCache.getInstance().setLoginResponse(resp);
    }

    /** Runs the main looper until the live data holds a value (callbacks come on the main thread). */
    private static <T> T await(LiveData<T> data) {
        TestSupport.waitFor("a value", () -> data.getValue() != null);
        return data.getValue();
    }
}
