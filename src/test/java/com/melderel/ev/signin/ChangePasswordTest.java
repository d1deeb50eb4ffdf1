/*
 * Two logins end on ChangePasswordActivity: dave, whom the server already marks, and erin, added
 * to the server's store by the test with passwordChangeRequired set. Both log in through
 * LoginTest.loginAs and then follow the started screens in order. The save path is proven by a
 * separate server login with the new password returning code 0.
 */
package com.melderel.ev.signin;

import static org.junit.Assert.assertEquals;

import com.melderel.ev.R;
import com.melderel.ev.TestSupport;
import com.melderel.ev.components.textfield.ExTextEdit;
import com.melderel.ev.login.ChangePasswordActivity;
import com.melderel.ev.view.activity.GallaTraMainActivity3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;

/** A user the server marks (dave) lands on the password change; skip goes on, save changes it. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {

    @Test
    public void markedUserLandsOnTheChangeAndSkipGoesOn() throws Exception {
        LoginTest.loginAs("dave", "dave123");
        ChangePasswordActivity change = TestSupport.follow(ChangePasswordActivity.class);
        TestSupport.click(change, R.id.btn_skip_change);
        TestSupport.follow(GallaTraMainActivity3.class);
    }

    @Test
    public void aGoodNewPasswordSavesAndWorksAtTheNextLogin() throws Exception {
        Store.User erin = TestSupport.server().store.addUser("erin", "erin123", "Erin");
        // Set before logging in, so the login reply carries the flag that sends erin to the change
        // screen.
        erin.passwordChangeRequired = true;
        LoginTest.loginAs("erin", "erin123");
        ChangePasswordActivity change = TestSupport.follow(ChangePasswordActivity.class);
        ((ExTextEdit) change.findViewById(R.id.currpwd_input)).setText("erin123");
        ((ExTextEdit) change.findViewById(R.id.new_pwd_input)).setText("erin-new9");
        ((ExTextEdit) change.findViewById(R.id.new_pwd_conf_input)).setText("erin-new9");
        TestSupport.click(change, R.id.btn_save_pwd);
        TestSupport.follow(GallaTraMainActivity3.class);
        // Checked once the main screen has started, so the message was shown as the change screen
        // left.
        assertEquals(change.getString(R.string.update_password_success), TestSupport.latestToast());
        // Code 0 is a successful login, as RegisterTest also checks.
        assertEquals(0, TestSupport.login("erin", "erin-new9").getCode());
    }
}
