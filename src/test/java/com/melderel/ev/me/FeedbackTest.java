/*
 * Sends feedback from alice's me tab and reads the request the stub server's engine recorded. Two
 * pictures are handed to the picker's listener, and a text and a phone number are typed. The count
 * of feedbacks is taken first, so the wait only ends on a new entry. The grid is measured and laid
 * out by hand so it has child views, and its first child opens the picker.
 */
package com.melderel.ev.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.melderel.ev.R;
import com.melderel.ev.TestSupport;
import com.melderel.ev.view.mainpage.me.FeedbackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** Feedback from the me tab: text, phone and two screenshots reach the server with the zipped logs. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    @Test
    public void feedbackWithTwoScreenshotsReachesTheServer() throws Exception {
        // Granted so the app can read the pictures and write the zipped logs.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        StubServer server = TestSupport.server();
        int before = server.engine.feedbacks.size();
        MeTab tab = MeTab.open("alice", "alice123");
        FeedbackActivity feedback = tab.openFromTab(R.id.feedback, FeedbackActivity.class);

        RecyclerView grid = feedback.findViewById(R.id.recycler);
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 1000);
        grid.getChildAt(0).performClick();
        MeTab.pickPictures(MeTab.picture("shot1.jpg", 1200), MeTab.picture("shot2.jpg", 1500));
        // The adapter holds the pictures plus one extra tile, so two pictures give a count of 3.
        assertEquals(2, grid.getAdapter().getItemCount() - 1);

        ((EditText) feedback.findViewById(R.id.et_content)).setText("The camera stays dark");
        ((EditText) feedback.findViewById(R.id.feedback_number)).setText("5550100");
        feedback.findViewById(R.id.btn_feedback).performClick();
        TestSupport.waitFor("feedback on the server", () -> server.engine.feedbacks.size() > before);
        JsonObject sent = server.engine.feedbacks.get(server.engine.feedbacks.size() - 1);
        assertEquals("The camera stays dark", sent.get("description").getAsString());
        // The contact the app sends is the typed number followed by the username: "5550100" +
        // "alice".
        assertEquals("5550100alice", sent.get("contact").getAsString());
        // Three files: the two pictures, then the zipped logs at index 2.
        assertEquals(3, sent.getAsJsonArray("files").size());
        assertTrue(sent.getAsJsonArray("files").get(2).getAsJsonObject().get("name").getAsString().endsWith(".zip"));
        TestSupport.waitFor("feedback screen closed", feedback::isFinishing);
    }
}
