/*
 * Launches the app twice on the same stored state: the first launch declines the consent dialog
 * and the second accepts it, with LoginSetting's privacy flag checked after each.
 */
package com.melderel.ev.signin;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.melderel.ev.R;
import com.melderel.ev.TestSupport;
import com.melderel.ev.login.LoginActvity;
import com.melderel.ev.login.LoginSetting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** First run: the privacy consent; declining closes the app, accepting goes on to the login screen. */
@RunWith(RobolectricTestRunner.class)
public class ConsentTest {

    @Test
    public void declineClosesAcceptGoesOnToLogin() {
        Activity splash = TestSupport.launchApp();
        TestSupport.clickInDialog(R.id.dialog_cancel);
        assertTrue(splash.isFinishing());
        // Waits up to 3000 ms and expects no screen at all, since declining must not lead to
        // login.
        assertNull(TestSupport.nextStarted(3000));
        assertFalse(LoginSetting.getInstance().getPrivacyPolicy());

        // The flag is still false, so this launch shows the dialog again.
        TestSupport.launchApp();
        TestSupport.clickInDialog(R.id.dialog_ok);
        TestSupport.follow(LoginActvity.class);
        assertTrue(LoginSetting.getInstance().getPrivacyPolicy());
    }
}
