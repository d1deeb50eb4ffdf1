package com.melderel.ev.signin;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.EditText;

import com.melderel.ev.R;
import com.melderel.ev.TestSupport;
import com.melderel.ev.login.LoginSetting;
import com.melderel.ev.login.RegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** Register, started by intent (its button is hidden): the new account is kept for the login, which then works. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @Test
    public void newAccountRegistersAndLogsIn() throws Exception {
        StubServer server = TestSupport.server();
        RegisterActivity register = fill(server, "erin", "erin123");
        TestSupport.click(register, R.id.register);
        // Registration finishes later; the stored user name is the sign that it has.
        TestSupport.waitFor("the account kept for login", () -> "erin".equals(LoginSetting.getInstance().getUserName()));
        TestSupport.clickInDialog(R.id.ok);

        assertEquals(0, TestSupport.login("erin", "erin123").getCode());

        // back before the server answers: the answer shows nothing over the closed screen
        RegisterActivity left = fill(server, "frank", "frank123");
        // A plain performClick, then back straight away, so the screen closes while the request is
        // still out.
        left.findViewById(R.id.register).performClick();
        left.onBackPressed();
        TestSupport.waitFor("the second account kept", () -> "frank".equals(LoginSetting.getInstance().getUserName()));
        // Of every dialog Robolectric has recorded as shown, none may still be showing.
        assertEquals(0, ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count());
    }

    /**
     * Each call starts a new screen; the port comes from the server object, so it matches wherever
     * that server listens.
     */
    private static RegisterActivity fill(StubServer server, String username, String password) {
        RegisterActivity register = TestSupport.start(RegisterActivity.class);
        ((EditText) register.findViewById(R.id.server)).setText("127.0.0.1");
        ((EditText) register.findViewById(R.id.port)).setText(String.valueOf(server.port()));
        ((EditText) register.findViewById(R.id.username)).setText(username);
        ((EditText) register.findViewById(R.id.password)).setText(password);
        return register;
    }
}
