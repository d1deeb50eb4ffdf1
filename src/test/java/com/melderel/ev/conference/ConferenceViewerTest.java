package com.melderel.ev.conference;

import static com.melderel.ev.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.melderel.ev.GallaTraApp;
import com.melderel.ev.R;
import com.melderel.ev.TestSupport;
import com.melderel.ev.calloutcontroller.CallOutActivity;
import com.melderel.ev.view.mainpage.conference.ConferenceEditorKt;
import com.melderel.ev.view.mainpage.conference.ConferenceViewer;
import com.melderel.ev.widget.PasswordSwitch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;
import stubserver.Store;

/** Meeting details: edit name and remark, share, start now, join, terminate; delete another. */
@RunWith(RobolectricTestRunner.class)
public class ConferenceViewerTest {

    @Test
    public void detailsEditShareStartJoinTerminateAndDelete() throws Exception {
        StubServer server = TestSupport.server();
        Store.Meeting planning = MeetingsTab.addMeeting(server, "Planning", 30);
        planning.password = "1234";
        Store.Meeting old = MeetingsTab.addMeeting(server, "Old plan", 90);
        MeetingsTab.addMeeting(server, "Nobody", 120).contactIds.clear();
        MeetingsTab tab = MeetingsTab.open();
        ConferenceViewer viewer = tab.openMeeting("Planning");
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.btn_start_now).getVisibility());

        // edit: a new name and remark through the editor
        viewer.findViewById(R.id.btn_edit).performClick();
        Intent edit = TestSupport.started(ConferenceEditorKt.class);
        ConferenceEditorKt editor = MeetingsTab.launch(ConferenceEditorKt.class, edit);
        ((EditText) editor.findViewById(R.id.tv_conversation_title)).setText("Planning v2");
        MeetingsTab.enterRemark(editor, "New agenda");
        // the meeting's password shows, and a new one typed in its place stays when the focus moves on
        EditText password = ((PasswordSwitch) editor.findViewById(R.id.pwdswitch)).getInputBox();
        assertEquals("1234", password.getText().toString());
        password.requestFocus();
        password.setText("5678");
        editor.findViewById(R.id.tv_conversation_title).requestFocus();
        idle();
        editor.findViewById(R.id.btn_commit).performClick();
        TestSupport.waitFor("edit on the server", () -> "Planning v2".equals(planning.name));
        assertEquals("5678", planning.password);
        assertEquals("New agenda", planning.remarks);
        TestSupport.waitFor("editor closed", editor::isFinishing);
        MeetingsTab.returnResult(viewer, edit, editor);
        assertEquals("Planning v2", TestSupport.text(viewer, R.id.tv_conversation_title));
        assertEquals("New agenda", TestSupport.text(viewer, R.id.tv_remark_content));

        // share: the more menu's first entry, then WeChat (not installed here)
        menuItem(viewer, 0);
        View wechat = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.wechat);
        wechat.performClick();
        idle();
        assertEquals(viewer.getString(R.string.client_not_installed), TestSupport.latestToast());

        // start now: the meeting goes on, and joining dials its number
        viewer.findViewById(R.id.btn_start_now).performClick();
        MeetingsTab.confirmDialog();
        TestSupport.waitFor("started", () -> viewer.findViewById(R.id.view_dialing_btn_group).getVisibility() == View.VISIBLE);
        assertTrue(planning.startTime <= System.currentTimeMillis());
        viewer.findViewById(R.id.btn_join_video).performClick();
        idle();
        Intent call = TestSupport.started(CallOutActivity.class);
        assertEquals(planning.number + "*5678", call.getStringExtra("sipNumber"));
        assertTrue(call.getBooleanExtra("isVideoCall", false));

        // terminate: the more menu's second entry for the applicant of an ongoing meeting
        menuItem(viewer, 1);
        MeetingsTab.confirmDialog();
        TestSupport.waitFor("terminated", () -> planning.terminated);
        TestSupport.waitFor("details closed", viewer::isFinishing);

        // delete: a meeting still to come
        ConferenceViewer other = tab.openMeeting("Old plan");
        menuItem(other, 1);
        MeetingsTab.confirmDialog();
        TestSupport.waitFor("deleted", () -> old.deleted);
        TestSupport.waitFor("details closed", other::isFinishing);

        // start now with nobody invited: the details say so, and no progress stays over them
        ConferenceViewer nobody = tab.openMeeting("Nobody");
        nobody.findViewById(R.id.btn_start_now).performClick();
        MeetingsTab.confirmDialog();
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count());

        // the phone turns while the editor is open, and the user leaves it unsaved: the details stay
        nobody.findViewById(R.id.btn_edit).performClick();
        Intent unsaved = TestSupport.started(ConferenceEditorKt.class);
        nobody.recreate();
        idle();
        ConferenceViewer turned = (ConferenceViewer) GallaTraApp.getTopActivity();
        shadowOf(turned).receiveResult(unsaved, Activity.RESULT_CANCELED, null);
        idle();
        assertEquals("Nobody", TestSupport.text(turned, R.id.tv_conversation_title));
    }

    /** Opens the more menu and taps its entry at index. */
    private static void menuItem(ConferenceViewer viewer, int index) {
        viewer.findViewById(R.id.btn_more).performClick();
        idle();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView items = menu.getContentView().findViewById(R.id.title_list);
        items.performItemClick(items.getAdapter().getView(index, null, items), index, index);
        idle();
    }
}
