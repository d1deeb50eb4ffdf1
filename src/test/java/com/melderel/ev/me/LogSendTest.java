/*
 * Builds the login screen without logging in, opens its settings menu and taps each of its three
 * rows in turn on the same menu activity. After each tap, MeTab.start takes the intent the app
 * last asked to start for the expected class and builds that activity.
 */
package com.melderel.ev.me;

import com.melderel.ev.R;
import com.melderel.ev.login.LoginActvity;
import com.melderel.ev.view.mainpage.me.AboutActivity;
import com.melderel.ev.view.mainpage.me.FeedbackActivity;
import com.melderel.ev.view.mainpage.me.LogSendActivity;
import com.melderel.ev.view.mainpage.me.ParametersActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The menu of the login screen leads to settings, about and feedback. */
@RunWith(RobolectricTestRunner.class)
public class LogSendTest {

    @Test
    public void loginMenuOpensSettingsAboutAndFeedback() {
        LoginActvity login = Robolectric.buildActivity(LoginActvity.class).setup().get();
        login.findViewById(R.id.setting).performClick();
        LogSendActivity menu = MeTab.start(LogSendActivity.class);

        menu.findViewById(R.id.re_setparameters).performClick();
        MeTab.start(ParametersActivity.class);
        menu.findViewById(R.id.re_abount).performClick();
        MeTab.start(AboutActivity.class);
        menu.findViewById(R.id.re_feedback).performClick();
        MeTab.start(FeedbackActivity.class);
    }
}
