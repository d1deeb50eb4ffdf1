package com.melderel.ev.signin;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.melderel.ev.R;
import com.melderel.ev.TestSupport;
import com.melderel.ev.login.LoginSetting;
import com.melderel.ev.login.RegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** Register, started by intent (its button is hidden): the new account is kept for the login, which then works. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @Test
    public void newAccountRegistersAndLogsIn() throws Exception {
        StubServer server = TestSupport.server();
        RegisterActivity register = TestSupport.start(RegisterActivity.class);
        ((EditText) register.findViewById(R.id.server)).setText("127.0.0.1");
        ((EditText) register.findViewById(R.id.port)).setText(String.valueOf(server.port()));
        ((EditText) register.findViewById(R.id.username)).setText("erin");
        ((EditText) register.findViewById(R.id.password)).setText("erin123");
        TestSupport.click(register, R.id.register);
        TestSupport.waitFor("the account kept for login", () -> "erin".equals(LoginSetting.getInstance().getUserName()));
        TestSupport.clickInDialog(R.id.ok);

        assertEquals(0, TestSupport.login("erin", "erin123").getCode());
    }
}
