/*
 * Each test starts from the loggedIn fixture, which logs alice in and starts
 * GallaTraMainActivity3, kept in main. The tests drive it through the bottom navigation, EventBus
 * posts of RegisterEvent values and the back dispatcher. After each step TestSupport.idle is
 * called before views, toasts or finishing are checked.
 */
package com.melderel.ev.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.melderel.ev.R;
import com.melderel.ev.TestSupport;
import com.melderel.ev.event.RegisterEvent;
import com.melderel.ev.login.LoginActvity;
import com.melderel.ev.view.activity.GallaTraMainActivity3;
import com.melderel.ev.view.mainpage.callhistory.CallHistoryFrag;
import com.melderel.ev.view.mainpage.conference.ConferenceListFrag;
import com.melderel.ev.view.mainpage.contact.ContactListFrag;
import com.melderel.ev.view.mainpage.dial.DialingFrag;
import com.melderel.ev.view.mainpage.me.MeFrag;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The main screen after login: the five tabs, the unregistered banner, double back, forced logout. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Built again for every test by loggedIn.
     */
    private GallaTraMainActivity3 main;

    @Before
    public void loggedIn() throws Exception {
        TestSupport.loginAlice();
        main = TestSupport.start(GallaTraMainActivity3.class);
    }

    @Test
    public void eachTabOpensItsPage() {
        BottomNavigationView nav = main.findViewById(R.id.nav_view);
        // tabs and pages are parallel arrays: the page at index i is the fragment tab i must show.
        int[] tabs = {R.id.navigation_join, R.id.navigation_contact, R.id.navigation_call_history, R.id.navigation_me, R.id.navigation_conference};
        Class<?>[] pages = {DialingFrag.class, ContactListFrag.class, CallHistoryFrag.class, MeFrag.class, ConferenceListFrag.class};
        // The conference tab is the one shown on opening, before any selection.
        assertTrue(TestSupport.shownTab(main) instanceof ConferenceListFrag);
        for (int i = 0; i < tabs.length; i++) {
            nav.setSelectedItemId(tabs[i]);
            TestSupport.idle();
            assertEquals(pages[i], TestSupport.shownTab(main).getClass());
        }
    }

    @Test
    public void unregisteredBannerShowsAndGoes() {
        // hidden until registration fails: a screen just made shows no empty strip above its tabs
        ActivityController<GallaTraMainActivity3> opening = Robolectric.buildActivity(GallaTraMainActivity3.class).create();
        assertEquals(View.GONE, opening.get().findViewById(R.id.global_status_tips).getVisibility());
        // Destroyed at once so this extra screen does not stay alive beside main.
        opening.destroy();
        TextView banner = main.findViewById(R.id.global_status_tips);
        // the screen's own registration check runs 1 s after it resumes, then every 5 s: post between two
        for (int i = 0; i < 1500 / TestSupport.STEP_MS; i++) {
            // About 1.5 s in all (1500 / STEP_MS steps, rounded down), which puts the posts after
            // the check at 1 s and well before the next at 6 s.
            TestSupport.step();
        }
        EventBus.getDefault().post(RegisterEvent.Failed);
        TestSupport.idle();
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(main.getString(R.string.unregistered), banner.getText().toString());
        EventBus.getDefault().post(RegisterEvent.SUCCESS);
        TestSupport.idle();
        // SUCCESS hides it again, so the banner follows the latest event.
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void backTwiceExits() {
        main.getOnBackPressedDispatcher().onBackPressed();
        TestSupport.idle();
        // The first back only warns: the toast is again_exit formatted with the app name.
        assertFalse(main.isFinishing());
        assertEquals(main.getString(R.string.again_exit, main.getString(R.string.app_name)), TestSupport.latestToast());
        main.getOnBackPressedDispatcher().onBackPressed();
        TestSupport.idle();
        // A second back soon after finishes the screen.
        assertTrue(main.isFinishing());
    }

    @Test
    public void forcedLogoutDialogLeadsToLogin() {
        EventBus.getDefault().post(RegisterEvent.ForceClear);
        TestSupport.idle();
        // ForceClear shows a dialog; its submit button opens login and finishes main.
        TestSupport.clickInDialog(R.id.submit);
        TestSupport.follow(LoginActvity.class);
        assertTrue(main.isFinishing());
    }
}
