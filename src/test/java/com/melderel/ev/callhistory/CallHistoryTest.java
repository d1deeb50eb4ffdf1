/*
 * Tests the call history tab, which is drawn with Compose, so rows and buttons are reached through
 * the semantics tree instead of views. Five call records are inserted straight into the database,
 * then the tab is selected. waitForRows polls the tree until the expected number of clickable
 * nodes with text appear, and clicks invoke each node's OnClick semantics action. Expanding a row
 * exposes four clickable nodes without text, which buttons collects. The test checks the intents
 * for video redial, audio redial and the detail page, then deletes one peer's history through the
 * confirm dialog.
 */
package com.melderel.ev.callhistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.melderel.ev.R;
import com.melderel.ev.TestSupport;
import com.melderel.ev.calloutcontroller.CallOutActivity;
import com.melderel.ev.view.activity.GallaTraMainActivity3;
import com.melderel.ev.db.RestCallRow_;
import com.melderel.ev.utils.CallRecordManager;
import com.melderel.ev.view.mainpage.callhistory.CallHistoryViewModel;
import com.melderel.ev.view.mainpage.dial.DialingDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The call history tab after calls placed and received (written as the app's call end writes
 * them): latest call per peer, newest first, missed count; expand, redial, info, delete.
 */
@RunWith(RobolectricTestRunner.class)
public class CallHistoryTest {

    @Test
    public void historyShowsLatestCallPerPeerAndRedialsShowsInfoAndDeletes() throws Exception {
        TestSupport.loginAlice();
        GallaTraMainActivity3 main = Robolectric.buildActivity(GallaTraMainActivity3.class).setup().get();
        long now = System.currentTimeMillis();
        // Start times 10 s apart make the latest-per-peer order unambiguous: bob's latest is
        // now-10000, dave's now-20000 and carol's now-30000, giving bob, dave, carol.
        callEnded("1002", true, true, now - 50000, 5000);   // video call to bob
        callEnded("1003", false, false, now - 40000, 0);    // missed from carol
        callEnded("1003", false, true, now - 30000, 0);     // missed from carol
        callEnded("1004", true, false, now - 20000, 0);     // audio call to dave, not answered
        callEnded("1002", false, false, now - 10000, 3000); // audio call from bob
        com.melderel.ev.RuntimeData.setCallNumber("1002");  // the number last dialled, as DialOutRetryHandler keeps it

        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_call_history);
        // Five records give three rows, one per peer: 1002, 1003 and 1004.
        List<SemanticsNode> rows = waitForRows(main, 3);
        // newest per peer first: bob, dave, carol; the row names the contact or the number
        assertTrue(text(rows.get(0)), text(rows.get(0)).contains(title("1002")));
        assertTrue(text(rows.get(1)), text(rows.get(1)).contains(title("1004")));
        assertTrue(text(rows.get(2)), text(rows.get(2)).contains(title("1003")));
        CallHistoryViewModel viewModel = new androidx.lifecycle.ViewModelProvider(
                (androidx.fragment.app.FragmentActivity) main).get(CallHistoryViewModel.class);
        // Group index 2 is carol, in the same order as the rows; both of her records are incoming
        // with zero duration, and the test expects both to count as missed.
        assertEquals(2, viewModel.getCallHistoryGroupList().get(2).getMissedCallCount());

        // expand carol's row: its buttons are video, audio, info, delete
        click(rows.get(2));
        // The first button is video; the intent is read from the application's shadow, and it must
        // name 1003 with isVideoCall true.
        click(buttons(main).get(0));
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CallOutActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("1003", call.getStringExtra("sipNumber"));
        // The default false means only an explicit true extra passes.
        assertTrue(call.getBooleanExtra("isVideoCall", false));

        // Rows are read again after each action, because the tree is rebuilt and earlier nodes may
        // no longer be current; row 1 is dave.
        click(waitForRows(main, 3).get(1));
        click(buttons(main).get(1));
        call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("1004", call.getStringExtra("sipNumber"));
        // The default here is true, so only an explicit false extra passes.
        assertEquals(false, call.getBooleanExtra("isVideoCall", true));

        // info: the detail page of carol's calls, both missed
        click(waitForRows(main, 3).get(2));
        click(buttons(main).get(2));
        Intent info = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DialingDetail.class.getName(), info.getComponent().getClassName());
        assertEquals("1003", info.getStringExtra("callNumber"));
        DialingDetail detail = Robolectric.buildActivity(DialingDetail.class, info).setup().get();
        LinearLayout lines = detail.findViewById(R.id.call_record_list);
        // The detail page shows one line for each of carol's two records.
        assertEquals(2, lines.getChildCount());

        // delete bob's entry after confirmation: gone from the list and the database
        click(waitForRows(main, 3).get(0));
        // The fourth button is delete; it opens a confirm dialog, and its submit button carries
        // out the deletion.
        click(buttons(main).get(3));
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        // Only two rows remain, with dave now first.
        rows = waitForRows(main, 2);
        assertTrue(text(rows.get(0)), text(rows.get(0)).contains(title("1004")));
        assertEquals(0, CallRecordManager.getCallRecords("1002").size());
        // The deletion touches only bob's records; carol's two stay in the database.
        assertEquals(2, CallRecordManager.getCallRecords("1003").size());
    }

    /** A call record as SdkManagerImpl's onCallHistory writes it at a call's end. */
    private static void callEnded(String peer, boolean outgoing, boolean video, long start, long duration) {
        // Only these fields are set; every other field keeps the default value that RestCallRow_
        // gives it.
        RestCallRow_ callRow = new RestCallRow_();
        callRow.setIsVideoCall(video);
        callRow.setPeerSipNum(peer);
        callRow.setIsOutgoing(outgoing);
        callRow.setStartTime(start);
        callRow.setDuration(duration);
        CallRecordManager.insert(callRow);
    }

    private static String title(String number) {
        com.melderel.ev.api.firstparty.model.RestContact contact = com.melderel.ev.GallaTraApp.getContact(number);
        // Falls back to the number when there is no contact or the contact has no name.
        return contact != null && contact.getName() != null ? contact.getName() : number;
    }

    /**
     * The history rows: clickable nodes that carry text. The tab loads them on the view model's
     * own thread, so each step lets real time pass too (TestSupport.step).
     */
    private static List<SemanticsNode> waitForRows(Activity main, int count) {
        List<SemanticsNode> rows = new ArrayList<>();
        // Polling stops after TIMEOUT_MS / STEP_MS steps, each of which lets both queued work and
        // real time pass.
        for (int i = 0; i < TestSupport.TIMEOUT_MS / TestSupport.STEP_MS; i++) {
            TestSupport.step();
            // The list is rebuilt on each pass, and it is returned only when the count matches
            // exactly, so more rows than expected also leads to the failure below.
            rows.clear();
            for (SemanticsNode node : clickables(main)) {
                if (!text(node).isEmpty()) {
                    rows.add(node);
                }
            }
            if (rows.size() == count) {
                return rows;
            }
        }
        // The message reports the count seen on the last pass.
        throw new AssertionError("expected " + count + " rows, got " + rows.size());
    }

    /** The expanded row's buttons: clickable nodes without text. */
    private static List<SemanticsNode> buttons(Activity main) {
        List<SemanticsNode> buttons = new ArrayList<>();
        // Up to 100 passes, each advancing scheduler time by 50 ms, about 5 s in all; the loop
        // stops once four or more nodes without text appear, and the assert then requires exactly
        // four.
        for (int i = 0; i < 100 && buttons.size() < 4; i++) {
            TestSupport.advance(50);
            buttons.clear();
            for (SemanticsNode node : clickables(main)) {
                if (text(node).isEmpty()) {
                    buttons.add(node);
                }
            }
        }
        assertEquals(4, buttons.size());
        return buttons;
    }

    private static void click(SemanticsNode node) {
        // The node comes from clickables, so the OnClick key is present and get finds it; the
        // action's Boolean result is ignored, and idle runs the work the click queued.
        node.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
        TestSupport.idle();
    }

    private static String text(SemanticsNode node) {
        // getOrNull yields null for nodes without a Text property; each string is followed by a
        // space, so a node with even one empty text still counts as having text.
        List<AnnotatedString> texts = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
        StringBuilder sb = new StringBuilder();
        if (texts != null) {
            for (AnnotatedString t : texts) {
                sb.append(t.getText()).append(' ');
            }
        }
        return sb.toString();
    }

    private static List<SemanticsNode> clickables(Activity main) {
        List<SemanticsNode> all = new ArrayList<>();
        ViewRootForTest root = composeRoot(main.getWindow().getDecorView());
        if (root != null) {
            // Measuring and laying out first makes the semantics tree match the latest composition
            // before it is read.
            root.measureAndLayoutForTest();
            // Collects the root and all its descendants, depth first.
            collect(root.getSemanticsOwner().getRootSemanticsNode(), all);
        }
        List<SemanticsNode> clickables = new ArrayList<>();
        for (SemanticsNode node : all) {
            // Only nodes with an OnClick action are kept, whether or not they carry text.
            if (node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) {
                clickables.add(node);
            }
        }
        return clickables;
    }

    private static void collect(SemanticsNode node, List<SemanticsNode> out) {
        out.add(node);
        for (SemanticsNode child : node.getChildren()) {
            collect(child, out);
        }
    }

    private static ViewRootForTest composeRoot(View view) {
        // Returns the first shown Compose root in depth-first order; the isShown check skips the
        // roots of hidden tabs, and null leaves clickables empty.
        if (view instanceof ViewRootForTest && view.isShown()) {
            return (ViewRootForTest) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ViewRootForTest found = composeRoot(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
