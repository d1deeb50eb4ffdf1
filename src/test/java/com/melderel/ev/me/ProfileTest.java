/*
 * Checks the profile reached from the me tab. For a fresh user, the profile shows the username,
 * display name and call number from the server. A new display name reaches the store, the profile
 * and the tab's header. A picked avatar reaches the store byte for byte. Logout through the
 * confirm dialog starts login and finishes both the profile and the main screen. The first test
 * opens the profile from title_bar, the second from avatar.
 */
package com.melderel.ev.me;

import static com.melderel.ev.TestSupport.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.melderel.ev.R;
import com.melderel.ev.TestSupport;
import com.melderel.ev.login.LoginActvity;
import com.melderel.ev.view.mainpage.me.MeDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import stubserver.StubServer;
import stubserver.Store;

/** The profile from the me tab: the user's data, a new display name and avatar on the server; logout. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Test
    public void profileShowsUserAndSendsNewNameAndAvatar() throws Exception {
        StubServer server = TestSupport.server();
        // A fresh user keeps the rename and the new avatar away from alice.
        Store.User erin = server.store.addUser(TestSupport.unique("erin"), "erin1234", "Erin");
        MeTab tab = MeTab.open(erin.username, "erin1234");
        TextView tabName = tab.frag.requireView().findViewById(R.id.username);
        assertEquals("Erin", tabName.getText().toString());

        MeDetailActivity profile = tab.openFromTab(R.id.title_bar, MeDetailActivity.class);
        assertEquals(erin.username, text(profile, R.id.username));
        assertEquals("Erin", text(profile, R.id.display_name));
        assertEquals(erin.callNumber, text(profile, R.id.phone));

        profile.findViewById(R.id.re_display_name).performClick();
        // The row's click shows an AlertDialog, and the latest one is the name input.
        AlertDialog input = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) input.findViewById(R.id.et_content)).setText("Erin Gray");
        input.findViewById(R.id.submit).performClick();
        TestSupport.waitFor("new name on the server", () -> "Erin Gray".equals(server.store.userByName(erin.username).displayName));
        TestSupport.waitFor("new name shown", () -> "Erin Gray".equals(text(profile, R.id.display_name)));
        // The tab's TextView, read before the profile opened, shows the new name as well.
        assertEquals("Erin Gray", tabName.getText().toString());

        File picture = MeTab.picture("avatar.jpg", 3000);
        profile.findViewById(R.id.re_avatar).performClick();
        MeTab.pickPictures(picture);
        TestSupport.waitFor("avatar on the server", () -> server.store.userByName(erin.username).avatar != null);
        // pickPictures gives each file's own path as its compressed copy, so the 3000 uploaded
        // bytes must equal the file's.
        assertArrayEquals(Files.readAllBytes(picture.toPath()), server.store.userByName(erin.username).avatar);
    }

    @Test
    public void logoutReturnsToTheLoginScreen() throws Exception {
        MeTab tab = MeTab.open("alice", "alice123");
        MeDetailActivity profile = tab.openFromTab(R.id.avatar, MeDetailActivity.class);

        profile.findViewById(R.id.re_logout).performClick();
        // The latest dialog is the logout confirmation, and its submit button confirms.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.submit).performClick();
        TestSupport.idle();

        TestSupport.started(LoginActvity.class);
        assertTrue(profile.isFinishing());
        // Both screens are finishing, so logout leaves only the login screen started.
        assertTrue(tab.main.isFinishing());
    }
}
