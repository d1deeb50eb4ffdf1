package com.melderel.ev.whiteboard;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.melderel.ev.GallaTraApp;
import com.melderel.ev.R;
import com.melderel.ev.TestSupport;
import com.melderel.ev.call.ConversationVideo;
import com.melderel.ev.calloutcontroller.CallController;
import com.melderel.ev.calloutcontroller.CallOutActivity;
import com.melderel.ev.databinding.ConversationVideoBinding;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * alice in a call with bob (1002), started as the app starts it; the app's singletons outlive a
 * test, so each test class uses this once (surefire gives each class a fresh JVM).
 */
final class InCallBoard {

    final StubServer server;
    final ConversationVideo video;
    final ConversationVideoBinding b;
    final WebView page;

    InCallBoard() throws Exception {
        TestSupport.appPastSplash();
        server = TestSupport.loginAlice();
        shadowOf(GallaTraApp.getInstance()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        Activity top = Robolectric.buildActivity(Activity.class).setup().get();
        CallController.getInstance().startVideoCall("1002");
        Robolectric.buildActivity(CallOutActivity.class, shadowOf(top).getNextStartedActivity()).setup();
        TestSupport.advance(1100); // rings 1 s, then dials
        video = Robolectric.buildActivity(ConversationVideo.class, TestSupport.waitStarted(ConversationVideo.class)).setup().get();
        b = ConversationVideoBinding.bind(video.findViewById(R.id.conversation_main_layout));
        page = b.whiteBoardView.getMWebView();
    }

    /** The server starts a whiteboard in the call; the in-call screen shows it. */
    InCallBoard boardStarted() {
        server.engine.startContent("alice", "WhiteBoard", true);
        TestSupport.waitFor("board shown", () -> b.whiteBoardView.getVisibility() == View.VISIBLE
                && lastCall() != null && lastCall().contains("/acs/index.html"));
        return this;
    }

    void tap(int id) {
        b.whiteBoardView.findViewById(id).performClick();
        TestSupport.idle();
    }

    /** A view of the popup the last tap opened. */
    static View popup(int id) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView().findViewById(id);
    }

    /** The last address or javascript: call the app gave the page. */
    String lastCall() {
        return shadowOf(page).getLastLoadedUrl();
    }
}
