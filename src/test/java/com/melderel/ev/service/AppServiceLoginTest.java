package com.melderel.ev.service;

import static org.junit.Assert.assertEquals;

import com.melderel.ev.TestSupport;
import com.melderel.ev.login.LoginParams;
import com.melderel.ev.login.LoginSetting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Login through AppService against the server stand-in, as LoginActvity logs in. */
@RunWith(RobolectricTestRunner.class)
public class AppServiceLoginTest {

    @Test
    public void seededUserLogsInAndWrongPasswordGetsServerError() throws Exception {
        TestSupport.useServer();
        assertEquals(2000, TestSupport.login("alice", "wrong-password").getCode());
        assertEquals(0, TestSupport.login("alice", "alice123").getCode());
    }

    static LoginParams params(String user, String password) {
        LoginParams params = new LoginParams();
        params.setServer(LoginSetting.getInstance().getLoginServer());
        params.setPort(LoginSetting.getInstance().getPort());
        params.setUser_name(user);
        params.setPassword(password);
        return params;
    }
}
