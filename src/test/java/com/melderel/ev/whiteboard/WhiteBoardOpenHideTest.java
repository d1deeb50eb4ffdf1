/*
 * Follows one board through a call: the server starts it, the user hides and shows it again, and
 * the server ends it.
 */
package com.melderel.ev.whiteboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.melderel.ev.R;
import com.melderel.ev.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

@RunWith(RobolectricTestRunner.class)
public class WhiteBoardOpenHideTest {

    @Test
    public void serverStartOpensBoardHideAndServerEndCloseIt() throws Exception {
        InCallBoard c = new InCallBoard().boardStarted();
        String url = c.lastCall();
        // The page address points at the server's own port and carries a jwt query.
        assertTrue(url, url.startsWith("https://127.0.0.1:" + c.server.port() + "/acs/index.html?jwt="));
        assertEquals(View.VISIBLE, c.b.ivWhiteboardShow.getVisibility());
        // the address the app built is the server's page
        assertEquals(200, ((HttpsURLConnection) new URL(url).openConnection()).getResponseCode());

        // Hiding leaves the small show icon visible, and clicking that icon brings the board back.
        c.tap(R.id.ll_hide);
        assertEquals(View.GONE, c.b.whiteBoardView.getVisibility());
        c.b.ivWhiteboardShow.performClick();
        assertEquals(View.VISIBLE, c.b.whiteBoardView.getVisibility());

        c.server.engine.startContent("alice", "WhiteBoard", false);
        TestSupport.waitFor("board closed", () -> c.b.ivWhiteboardShow.getVisibility() == View.GONE);
        assertEquals(View.GONE, c.b.whiteBoardView.getVisibility());
        // Ending the board also clears the WebView's history, besides hiding it.
        assertTrue(shadowOf(c.page).wasClearHistoryCalled());
    }
}
