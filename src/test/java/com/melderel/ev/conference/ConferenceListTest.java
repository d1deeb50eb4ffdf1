package com.melderel.ev.conference;

import static com.melderel.ev.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.melderel.ev.GallaTraApp;
import com.melderel.ev.R;
import com.melderel.ev.TestSupport;
import com.melderel.ev.api.firstparty.ApiClient;
import com.melderel.ev.login.LoginSetting;
import com.melderel.ev.view.activity.GallaTraMainActivity3;
import com.melderel.ev.view.mainpage.ReloadFrag;
import com.melderel.ev.view.mainpage.conference.ConferenceListFrag;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;

import stubserver.StubServer;

/** Meetings tab: the list, pull-down, swipe delete, the empty page and the reload page. */
@RunWith(RobolectricTestRunner.class)
public class ConferenceListTest {

    @Test
    public void listsMeetingsPullDownAddsAndSwipeDeletes() throws Exception {
        StubServer server = TestSupport.server();
        MeetingsTab tab = MeetingsTab.open();
        tab.waitForRow("Weekly sync");

        MeetingsTab.addMeeting(server, "Budget review", 120);
        TestSupport.pullDown(tab.shown().getView().findViewById(R.id.refreshable_view));
        int row = tab.waitForRow("Budget review");

        // the row's swipe menu: Delete, then the warning's confirm
        MeetingsTab.withText(tab.row(row), tab.main.getString(R.string.delete)).performClick();
        MeetingsTab.confirmDialog();
        tab.waitForNoRow("Budget review");
        assertTrue(MeetingsTab.meeting(server, "Budget review").deleted);
        assertTrue(tab.names().contains("Weekly sync"));
    }

    @Test
    public void noMeetingsShowsEmptyPageAndFailedRefreshShowsReloadPage() throws Exception {
        // carol is invited to no meeting and holds none
        MeetingsTab tab = MeetingsTab.open("carol", "carol123");
        View page = tab.shown().getView();
        // both banners show until the first list arrives: the empty one hides the other
        TestSupport.waitFor("empty page", () -> page.findViewById(R.id.have_conference).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, page.findViewById(R.id.no_conference).getVisibility());

        // the server unreachable: the refresh fails and the reload page takes the list's place
        String port = LoginSetting.getInstance().getPort();
        try (ServerSocket closed = new ServerSocket(0)) {
            LoginSetting.getInstance().setPort(String.valueOf(closed.getLocalPort()));
        }
        ApiClient.cleanApi();
        ((ConferenceListFrag) tab.shown()).refresh();
        TestSupport.waitFor("reload page", () -> tab.shown() instanceof ReloadFrag);

        // the phone turned: the screen is made anew, and the framework makes the reload page again
        tab.main.recreate();
        idle();
        MeetingsTab turned = new MeetingsTab((GallaTraMainActivity3) GallaTraApp.getTopActivity());
        assertTrue(turned.shown() instanceof ReloadFrag);

        LoginSetting.getInstance().setPort(port);
        ApiClient.cleanApi();
        turned.shown().getView().findViewById(R.id.btn_reload).performClick();
        TestSupport.waitFor("list again", () -> turned.shown() instanceof ConferenceListFrag);
    }

}
