/*
 * Opens About from alice's me tab and drives the upgrade row against the version held in the stub
 * server's store. A server version of 1.0.0, equal to the installed one, gets the latest toast. A
 * version of 1.2.0 gets an offer dialog whose one_week_later button records a start time. A click
 * followed by finishing the screen must not bring up a new showing dialog. appVersion is set
 * before each click because each click asks the server again.
 */
package com.melderel.ev.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.TextView;

import com.melderel.ev.R;
import com.melderel.ev.TestSupport;
import com.melderel.ev.view.mainpage.me.AboutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.StubServer;

/** About from the me tab: the upgrade check says when the app is current and offers a newer version. */
@RunWith(RobolectricTestRunner.class)
public class AboutUpgradeTest {

    @Test
    public void upgradeCheckSaysLatestThenOffersNewer() throws Exception {
        StubServer server = TestSupport.server();
        MeTab tab = MeTab.open("alice", "alice123");
        AboutActivity about = tab.openFromTab(R.id.about_ev, AboutActivity.class);
        // The label has two spaces, as the screen formats it.
        assertEquals("Version  1.0.0", TestSupport.text(about, R.id.version));

        server.store.appVersion = "1.0.0";
        about.findViewById(R.id.upgrade_row).performClick();
        TestSupport.waitFor("says latest", () -> about.getString(R.string.current_is_the_latest).equals(TestSupport.latestToast()));

        server.store.appVersion = "1.2.0";
        about.findViewById(R.id.upgrade_row).performClick();
        TestSupport.waitFor("offer shown", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(((TextView) offer.findViewById(R.id.content)).getText().toString().contains("1.2.0"));
        offer.findViewById(R.id.one_week_later).performClick();
        // getStartOfOneWeek is static and is positive once the offer has been put off.
        assertTrue(AboutActivity.getStartOfOneWeek() > 0);

        // back before the server answers: the offer does not show over the closed screen
        about.findViewById(R.id.upgrade_row).performClick();
        about.finish();
        // Stepping 100 times gives a server reply time to arrive after the screen is finished.
        for (int i = 0; i < 100; i++) {
            TestSupport.step();
        }
        // Passes when the latest dialog is still the earlier offer, or is not showing.
        assertFalse(ShadowAlertDialog.getLatestAlertDialog() != offer && ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
