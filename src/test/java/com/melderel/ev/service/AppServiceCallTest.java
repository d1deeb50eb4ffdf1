package com.melderel.ev.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.melderel.ev.GallaTraApp;
import com.melderel.ev.call.CallEvent;
import com.melderel.ev.call.CallState;
import com.melderel.ev.calloutcontroller.CallInComingActivity;
import com.melderel.ev.event.RegisterEvent;
import com.melderel.ev.TestSupport;
import com.melderel.ev.login.LoginResultEvent;
import com.melderel.ev.login.LoginSetting;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import stubserver.StubServer;

/** Calls through AppService against the server stand-in: dial and hang up, and a call the server places. */
@RunWith(RobolectricTestRunner.class)
public class AppServiceCallTest {

    private StubServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void dialConnectsHangUpEndsAndPlacedCallRings() throws Exception {
        server = StubServer.start(0);
        LoginSetting.getInstance().setLoginServer("127.0.0.1");
        LoginSetting.getInstance().setPort(String.valueOf(server.port()));
        GallaTraApp app = GallaTraApp.getInstance();
        // a screen on top, as the main screen is when a call comes in
        Activity top = Robolectric.buildActivity(Activity.class).setup().get();
        // bound as SplashActivity binds it; one binding, as Android keeps it (Robolectric would
        // call back again on the app's re-bind)
        AppService service = Robolectric.buildService(AppService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AppService.class), service.onBind(null));
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.emptyList());
        app.bindAppService();
        shadowOf(Looper.getMainLooper()).idle();
        TestSupport.Events events = new TestSupport.Events();

        service.loginInThread(AppServiceLoginTest.params("alice", "alice123"));
        assertEquals(0, events.next(LoginResultEvent.class).getCode());
        assertEquals(RegisterEvent.SUCCESS, events.next(RegisterEvent.class));

        service.joinMeeting("20001", true);
        CallEvent connected = events.next(CallEvent.class);
        assertEquals(CallState.CONNECTED, connected.getCallState());
        assertEquals("Weekly sync", connected.getPeer().getName());
        service.hangUp();
        assertEquals(CallState.IDLE, events.next(CallEvent.class).getCallState());

        server.engine.placeCall("alice", "Bob", "1002", true);
        assertEquals(CallState.RING, events.next(CallEvent.class).getCallState());
        shadowOf(Looper.getMainLooper()).idle();
        Intent ringing = shadowOf(top).getNextStartedActivity();
        assertNotNull(ringing);
        assertEquals(CallInComingActivity.class.getName(), ringing.getComponent().getClassName());
    }
}
