package com.melderel.ev.service;

import static org.junit.Assert.assertEquals;

import com.melderel.ev.login.LoginParams;
import com.melderel.ev.TestSupport;
import com.melderel.ev.login.LoginResultEvent;
import com.melderel.ev.login.LoginSetting;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** Login through AppService against the server stand-in, as LoginActvity logs in. */
@RunWith(RobolectricTestRunner.class)
public class AppServiceLoginTest {

    private StubServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void seededUserLogsInAndWrongPasswordGetsServerError() throws Exception {
        server = StubServer.start(0);
        LoginSetting.getInstance().setLoginServer("127.0.0.1");
        LoginSetting.getInstance().setPort(String.valueOf(server.port()));
        AppService service = Robolectric.buildService(AppService.class).create().get();
        TestSupport.Events events = new TestSupport.Events();

        service.loginInThread(params("alice", "wrong-password"));
        assertEquals(2000, events.next(LoginResultEvent.class).getCode());

        service.loginInThread(params("alice", "alice123"));
        assertEquals(0, events.next(LoginResultEvent.class).getCode());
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
