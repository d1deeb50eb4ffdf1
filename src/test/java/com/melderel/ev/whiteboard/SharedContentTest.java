/*
 * Uses one call from InCallBoard without the whiteboard: the server's engine turns content sharing
 * on and off for alice, and the call screen's two switches move the main frame between content and
 * video.
 */
package com.melderel.ev.whiteboard;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melderel.ev.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SharedContentTest {

    @Test
    public void serverSharesContentAndUserSwitchesBetweenContentAndVideo() throws Exception {
        InCallBoard c = new InCallBoard();
        c.server.engine.startContent("alice", "Content", true);
        TestSupport.waitFor("content shown", () -> c.b.mainFrame.isReceivingContent());
        c.b.switchVideo.performClick();
        // The switches act at once, so no wait is needed, unlike the changes the server sends.
        assertFalse(c.b.mainFrame.isReceivingContent());
        c.b.switchContent.performClick();
        assertTrue(c.b.mainFrame.isReceivingContent());
        c.server.engine.startContent("alice", "Content", false);
        TestSupport.waitFor("video shown", () -> !c.b.mainFrame.isReceivingContent());
    }
}
