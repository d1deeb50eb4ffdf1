/*
 * Changes a fresh user's password from the me tab with three submits on the same screen. A
 * letters-only password gets the policy toast and leaves the stored password. A current password
 * the server no longer holds gets the failure toast and leaves the login password. A valid change
 * closes the screen and works at the next login. enter fills the three fields, clicks submit and
 * idles so the resulting work runs.
 */
package com.melderel.ev.me;

import static org.junit.Assert.assertEquals;

import com.melderel.ev.R;
import com.melderel.ev.TestSupport;
import com.melderel.ev.components.textfield.ExTextEdit;
import com.melderel.ev.login.LoginSetting;
import com.melderel.ev.view.mainpage.me.EditPassWordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;
import stubserver.Store;

/** Change password from the me tab: the server's policy refuses a weak one; a good one works at the next login. */
@RunWith(RobolectricTestRunner.class)
public class EditPasswordTest {

    @Test
    public void weakPasswordIsRefusedAndGoodOneLogsIn() throws Exception {
        StubServer server = TestSupport.server();
        // A unique new user keeps the change away from alice, whom the other tests log in as.
        Store.User fay = server.store.addUser(TestSupport.unique("fay"), "fay12345", "Fay");
        MeTab tab = MeTab.open(fay.username, "fay12345");
        EditPassWordActivity edit = tab.openFromTab(R.id.password_layout, EditPassWordActivity.class);

        enter(edit, "fay12345", "onlyletters");
        TestSupport.waitFor("policy message", () -> edit.getString(R.string.check_password).equals(TestSupport.latestToast()));
        // The store still holds the old password, so the weak one never reached it.
        assertEquals("fay12345", server.store.userByName(fay.username).password);

        // changed elsewhere meanwhile: the server refuses, and the password kept for login stays
        server.store.userByName(fay.username).password = "fay-other1";
        enter(edit, "fay12345", "fay-new99");
        TestSupport.waitFor("refused", () -> edit.getString(R.string.update_password_failed).equals(TestSupport.latestToast()));
        // LoginSetting keeps the password used to log in, and a refused change must leave it as it
        // was.
        assertEquals("fay12345", LoginSetting.getInstance().getPassWord());
        // The server's password is restored so the third submit's current password matches again.
        server.store.userByName(fay.username).password = "fay12345";

        enter(edit, "fay12345", "fay-new99");
        TestSupport.waitFor("password changed", edit::isFinishing);
        assertEquals(edit.getString(R.string.update_password_success), TestSupport.latestToast());

        // A code of 0 from a login with the new password shows the server saved it.
        assertEquals(0, TestSupport.login(fay.username, "fay-new99").getCode());
    }

    /**
     * Both new-password fields get the same text, so the confirmation always matches.
     */
    private static void enter(EditPassWordActivity edit, String current, String next) {
        ((ExTextEdit) edit.findViewById(R.id.ex_input_currPwd)).setText(current);
        ((ExTextEdit) edit.findViewById(R.id.ex_input_newPWd)).setText(next);
        ((ExTextEdit) edit.findViewById(R.id.ex_input_newPWd_conf)).setText(next);
        edit.findViewById(R.id.btn_subPwd).performClick();
        TestSupport.idle();
    }
}
