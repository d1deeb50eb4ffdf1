/*
 * Schedules a new meeting from the meetings tab's add button. The editor gets bob and carol from
 * the contact picker, a remark from the text editor and a password from the keypad. It is refused
 * once with an empty name, then saved under a real one. The outcome is checked both in the stub
 * server's stored meeting and on the details screen the editor opens after saving. Every screen is
 * built from the intent the previous step fired, so the order of steps matters.
 */
package com.melderel.ev.conference;

import static com.melderel.ev.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.widget.SwitchCompat;

import com.melderel.ev.R;
import com.melderel.ev.TestSupport;
import com.melderel.ev.view.mainpage.conference.ConferenceContactSelectorKt;
import com.melderel.ev.view.mainpage.conference.ConferenceEditorKt;
import com.melderel.ev.view.mainpage.conference.ConferenceViewer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import stubserver.StubServer;
import stubserver.Store;

/** Schedule a meeting: name, remark, password, two invitees; an empty name is refused. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi") // 720x1280 with real font metrics: the picker's A-Z bar fits below the picked contacts
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScheduleMeetingTest {

    @Test
    public void scheduledMeetingReachesServerAndOpensItsDetails() throws Exception {
        StubServer server = TestSupport.server();
        MeetingsTab tab = MeetingsTab.open();
        tab.shown().getView().findViewById(R.id.add_conference).performClick();
        ConferenceEditorKt editor = MeetingsTab.launch(ConferenceEditorKt.class, TestSupport.started(ConferenceEditorKt.class));

        // invitees: bob and carol from the contact picker
        editor.findViewById(R.id.iv_invite).performClick();
        Intent pick = TestSupport.started(ConferenceContactSelectorKt.class);
        ConferenceContactSelectorKt selector = MeetingsTab.launch(ConferenceContactSelectorKt.class, pick);
        ListView contacts = selector.findViewById(R.id.contact_listview);
        TestSupport.waitFor("contacts listed", () -> contacts.getAdapter().getCount() >= 2);
        assertEquals("Z", TestSupport.touchAlphabetBar(selector.getWindow().getDecorView(), 25)); // a finger on the bar's drawn Z
        // Both contacts are ticked in one picker session, so a single result carries two invitees
        // back to the editor.
        for (String name : List.of("Bob", "Carol")) {
            MeetingsTab.rowOf(contacts, name).findViewById(R.id.item).performClick();
        }
        selector.findViewById(R.id.btn_commit).performClick();
        MeetingsTab.returnResult(editor, pick, selector);
        // The count label begins with the number of invitees, so a leading 2 shows the picker's
        // result reached the editor.
        TestSupport.waitFor("two invitees", () -> TestSupport.text(editor, R.id.tv_participant_num).startsWith("2"));

        // the remark through the text editor
        MeetingsTab.enterRemark(editor, "Bring the numbers");

        // a password on the keypad
        ((SwitchCompat) editor.findViewById(R.id.pwd_switch)).setChecked(true);
        // Runs what the switch change posted before the keypad keys are clicked.
        idle();
        // Keys one to four give the password 1234 that the stored meeting is checked against
        // below.
        for (int key : new int[]{R.id.one, R.id.two, R.id.three, R.id.four}) {
            editor.findViewById(key).performClick();
        }

        // an empty name: the server refuses it and the editor says so
        EditText title = editor.findViewById(R.id.tv_conversation_title);
        title.setText("");
        editor.findViewById(R.id.btn_commit).performClick();
        // latestToast is checked for null first, since no toast may have shown yet when polling
        // begins.
        TestSupport.waitFor("refusal", () -> TestSupport.latestToast() != null
                && TestSupport.latestToast().startsWith(editor.getString(R.string.scheduler_fail)));
        // No meeting with an empty name exists on the server after the refusal.
        assertNull(MeetingsTab.meeting(server, ""));

        title.setText("Design review");
        // The second commit reuses the same editor, so invitees, remark and password set before
        // the refusal go with it.
        editor.findViewById(R.id.btn_commit).performClick();
        TestSupport.waitFor("meeting on the server", () -> MeetingsTab.meeting(server, "Design review") != null);
        Store.Meeting m = MeetingsTab.meeting(server, "Design review");
        assertEquals("Bring the numbers", m.remarks);
        assertEquals("1234", m.password);
        assertEquals(2, m.contactIds.size());

        // The editor finishing marks the save as done; the details screen is then built from the
        // intent the editor fired.
        TestSupport.waitFor("details opened", () -> editor.isFinishing());
        ConferenceViewer viewer = MeetingsTab.launch(ConferenceViewer.class, TestSupport.started(ConferenceViewer.class));
        assertEquals("Design review", TestSupport.text(viewer, R.id.tv_conversation_title));
        assertEquals("Bring the numbers", TestSupport.text(viewer, R.id.tv_remark_content));
        assertTrue(TestSupport.text(viewer, R.id.tv_participant_num).startsWith("2"));
    }
}
