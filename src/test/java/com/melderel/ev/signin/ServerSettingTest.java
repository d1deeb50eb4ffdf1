package com.melderel.ev.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.melderel.ev.R;
import com.melderel.ev.TestSupport;
import com.melderel.ev.components.textfield.ExTextEdit;
import com.melderel.ev.login.LoginActvity;
import com.melderel.ev.login.LoginSetting;
import com.melderel.ev.login.SettingServerActivity;
import com.melderel.ev.utils.SetServerDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** Login with no server asks for one; the server setting stores address and port. */
@RunWith(RobolectricTestRunner.class)
public class ServerSettingTest {

    @Test
    public void loginWithoutServerOpensTheSettingWhichStoresIt() throws Exception {
        StubServer server = TestSupport.server();
        LoginActvity login = TestSupport.start(LoginActvity.class);
        ((ExTextEdit) login.findViewById(R.id.username)).setText("alice");
        ((ExTextEdit) login.findViewById(R.id.password)).setText("alice123");
        TestSupport.click(login, R.id.btn_login);
        // The latest dialog Robolectric recorded, which must be the server prompt and still
        // showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof SetServerDialog && dialog.isShowing());

        // The dialog's submit button is what opens the server settings screen.
        TestSupport.clickInDialog(R.id.submit);
        SettingServerActivity setting = TestSupport.follow(SettingServerActivity.class);
        ((ExTextEdit) setting.findViewById(R.id.rcmServer)).setText("127.0.0.1");
        ((ExTextEdit) setting.findViewById(R.id.port)).setText(String.valueOf(server.port()));
        TestSupport.click(setting, R.id.save);
        // Saving closes the settings screen.
        assertTrue(setting.isFinishing());
        assertEquals("127.0.0.1", LoginSetting.getInstance().getLoginServer());
        // The port is stored as the text typed, so it is compared as a string.
        assertEquals(String.valueOf(server.port()), LoginSetting.getInstance().getPort());
    }
}
