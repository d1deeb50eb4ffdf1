/*
 * loginAs is the shared entry point, also used by ChangePasswordTest: it starts the login screen,
 * fills both fields, binds the app service and presses login, leaving the caller to follow what
 * the app does next. One test checks that a rejected password keeps the login screen open with the
 * server's error shown in the app's words. The other logs alice in, then relaunches the app and
 * expects it to go straight to the main screen.
 */
package com.melderel.ev.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;

import com.melderel.ev.R;
import com.melderel.ev.TestSupport;
import com.melderel.ev.components.textfield.ExTextEdit;
import com.melderel.ev.login.LoginActvity;
import com.melderel.ev.login.LoginSetting;
import com.melderel.ev.view.activity.GallaTraMainActivity3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Login on the login screen against the server stand-in, and auto-login on the next start. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    static LoginActvity loginAs(String user, String password) throws Exception {
        // Called before the screen starts; ServerSettingTest leaves it out and gets the server
        // dialog instead.
        TestSupport.useServer();
        LoginActvity login = TestSupport.start(LoginActvity.class);
        ((ExTextEdit) login.findViewById(R.id.username)).setText(user);
        ((ExTextEdit) login.findViewById(R.id.password)).setText(password);
        TestSupport.bindAppService(); // as SplashActivity does before the login screen
        TestSupport.click(login, R.id.btn_login);
        return login;
    }

    @Test
    public void wrongPasswordStaysOnLoginWithTheServersError() throws Exception {
        LoginActvity login = loginAs("alice", "nope");
        // The reply arrives later, so the test polls for a toast before comparing it.
        TestSupport.waitFor("a message", () -> TestSupport.latestToast() != null);
        // the server's code 2000, in the app's words
        assertEquals(login.getString(R.string.invalid_username_or_password), TestSupport.latestToast());
        assertFalse(login.isFinishing());
    }

    @Test
    public void seededUserReachesTheMainScreenAndTheNextStartLogsInByItself() throws Exception {
        LoginActvity login = loginAs("alice", "alice123");
        TestSupport.follow(GallaTraMainActivity3.class);
        assertEquals(LoginSetting.LOGIN_SUCCESS, LoginSetting.getInstance().getLoginState());

        // Without this the relaunch would stop at the consent dialog, as ConsentTest shows.
        LoginSetting.getInstance().setPrivacyPolicy(true); // accepted on the first run
        TestSupport.launchApp();
        // Waits up to TIMEOUT_MS for the relaunch to start its next screen, which must be the main
        // one rather than login.
        Intent next = TestSupport.nextStarted(TestSupport.TIMEOUT_MS);
        assertNotNull(next);
        assertEquals(GallaTraMainActivity3.class.getName(), next.getComponent().getClassName());
    }
}
