package com.melderel.ev.signin;

import com.melderel.ev.R;
import com.melderel.ev.TestSupport;
import com.melderel.ev.login.ChangePasswordActivity;
import com.melderel.ev.view.activity.GallaTraMainActivity3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A user the server marks (dave) lands on the password change; skip goes on to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {

    @Test
    public void markedUserLandsOnTheChangeAndSkipGoesOn() throws Exception {
        LoginTest.loginAs("dave", "dave123");
        ChangePasswordActivity change = TestSupport.follow(ChangePasswordActivity.class);
        TestSupport.click(change, R.id.btn_skip_change);
        TestSupport.follow(GallaTraMainActivity3.class);

    }
}
