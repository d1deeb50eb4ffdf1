/*
 * Drives the meetings tab of the main screen for the conference tests. open logs a user in and
 * brings up the main screen on the conference tab. Lookups then go through whichever fragment the
 * tab's navigation host shows last. Static helpers seed and find meetings in the stub server's
 * store, start activities from the intents the app fired, hand their results back the way Android
 * would, and tap dialogs and editor rows. Row helpers inflate each row afresh from the adapter, so
 * they read texts without a layout pass. openMeeting and the wait helpers poll through waitFor
 * until the list catches up.
 */
package com.melderel.ev.conference;

import static com.melderel.ev.TestSupport.idle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.melderel.ev.R;
import com.melderel.ev.TestSupport;
import com.melderel.ev.utils.StringPropertyEditor;
import com.melderel.ev.view.activity.GallaTraMainActivity3;
import com.melderel.ev.view.mainpage.conference.ConferenceEditorKt;
import com.melderel.ev.view.mainpage.conference.ConferenceViewer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;
import stubserver.Store;

/** The meetings tab as a user reaches it: alice logged in, main screen, meetings tab shown. */
final class MeetingsTab {

    /**
     * The main screen every lookup starts from; it is set once at construction and used by all the
     * list helpers.
     */
    final GallaTraMainActivity3 main;

    MeetingsTab(GallaTraMainActivity3 main) {
        this.main = main;
    }

    /**
     * Logs in as alice, the user addMeeting seeds meetings for, so those meetings show in this
     * tab.
     */
    static MeetingsTab open() throws Exception {
        return open("alice", "alice123");
    }

    static MeetingsTab open(String user, String password) throws Exception {
        // The login comes before the main screen is built, so the screen starts as that user with
        // the conference tab selected.
        TestSupport.loggedIn(user, password);
        return new MeetingsTab(TestSupport.mainScreenOn(R.id.navigation_conference));
    }

    /** The fragment the meetings tab shows now (the list, or the reload page after it). */
    Fragment shown() {
        // Fragments shown by the navigation host live in its child fragment manager, not the
        // activity's, so the host is found first and asked for them.
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_activity_hex_meet_main3);
        List<Fragment> fragments = host.getChildFragmentManager().getFragments();
        // The last child fragment is taken as the one on screen; with no child fragments this
        // throws IndexOutOfBoundsException.
        return fragments.get(fragments.size() - 1);
    }

    ListView list() {
        return shown().getView().findViewById(R.id.conference_listview);
    }

    List<String> names() {
        List<String> names = new ArrayList<>();
        ListAdapter adapter = list().getAdapter();
        // A null adapter, before the list is filled, gives an empty list instead of a
        // NullPointerException, so a waitFor built on names keeps polling.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            names.add(((TextView) row(i).findViewById(R.id.call_title)).getText().toString());
        }
        return names;
    }

    View row(int position) {
        // No convertView is passed, so each call inflates and binds a fresh row; its texts can be
        // read even though the list has not laid out its children.
        return list().getAdapter().getView(position, null, list());
    }

    int waitForRow(String name) {
        // Polls until the name is listed, then returns its index; indexOf gives the first match,
        // so with duplicate names the top row wins.
        TestSupport.waitFor(name + " listed", () -> names().contains(name));
        return names().indexOf(name);
    }

    void waitForNoRow(String name) {
        TestSupport.waitFor(name + " gone", () -> !names().contains(name));
    }

    /** Taps the meeting's row and starts the details it opens. */
    ConferenceViewer openMeeting(String name) {
        int position = waitForRow(name);
        ListView list = list();
        // The adapter's item id is passed as the click's id, so a listener that goes by id sees
        // what a real tap would give it.
        list.performItemClick(row(position), position, list.getAdapter().getItemId(position));
        // The click only records the intent the app started; the details activity is built here
        // from that intent.
        return launch(ConferenceViewer.class, TestSupport.started(ConferenceViewer.class));
    }

    /** A meeting of alice's on the server, starting in startInMinutes, one hour long. */
    static Store.Meeting addMeeting(StubServer server, String name, long startInMinutes) {
        // The meeting is alice's, and bob is invited through alice's own contact entry for him, so
        // both users must already exist in the store.
        Store.User alice = server.store.userByName("alice");
        Store.Meeting m = server.store.addMeeting(alice.id);
        m.name = name;
        m.password = "";
        // Start is relative to now: startInMinutes 30 gives now + 1,800,000 ms; the duration is
        // always 3,600,000 ms.
        m.startTime = System.currentTimeMillis() + startInMinutes * 60_000;
        m.duration = 60 * 60_000;
        long bob = server.store.userByName("bob").id;
        // The contacts are scanned under the store's lock, the same monitor the other store
        // readers in these tests take.
        synchronized (server.store) {
            for (Store.Contact c : server.store.contacts) {
                // Every contact alice owns for bob is added, so duplicate entries would each
                // become an invitee.
                if (c.ownerId == alice.id && c.userId == bob) {
                    m.contactIds.add(c.id);
                }
            }
        }
        return m;
    }

    static Store.Meeting meeting(StubServer server, String name) {
        // Returns the first meeting whose name equals name exactly, or null when none does.
        synchronized (server.store) {
            for (Store.Meeting m : server.store.meetings) {
                if (name.equals(m.name)) {
                    return m;
                }
            }
        }
        return null;
    }

    /** Starts the activity the intent names, as Android would. */
    static <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, resume and visible; idle then runs the
        // work those steps posted.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller.get();
    }

    /** Runs the started activity and hands its result back to the caller, as Android would. */
    static void returnResult(Activity caller, Intent started, Activity callee) {
        // The callee is finished before its result is read, then the caller receives the request
        // intent with the callee's result code and data.
        callee.finish();
        idle();
        shadowOf(caller).receiveResult(started, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
        idle();
    }

    /** Types text as the remark of the meeting in the editor, through the text editor the remark row opens. */
    static void enterRemark(ConferenceEditorKt editor, String text) {
        // The remark row opens a separate text editor; it is built from its intent, filled,
        // committed and its result handed back, so the meeting editor picks up the text.
        editor.findViewById(R.id.ll_remark).performClick();
        Intent remark = TestSupport.started(StringPropertyEditor.class);
        StringPropertyEditor remarkEditor = launch(StringPropertyEditor.class, remark);
        ((EditText) remarkEditor.findViewById(R.id.property_value)).setText(text);
        remarkEditor.findViewById(R.id.right_btn).performClick();
        returnResult(editor, remark, remarkEditor);
    }

    /** The row of the contact list that shows name. */
    static View rowOf(ListView list, String name) {
        ListAdapter adapter = list.getAdapter();
        // Rows are inflated one by one and matched on the text of their name view; a name not
        // listed fails the test with an AssertionError rather than returning null.
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            if (name.contentEquals(((TextView) row.findViewById(R.id.name)).getText())) {
                return row;
            }
        }
        throw new AssertionError(name + " not listed");
    }

    /** Taps the confirm button of the warning dialog shown last. */
    static void confirmDialog() {
        // Only the most recent dialog is used, so this must follow the action that shows the
        // dialog; idle then runs what the confirm click posted.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.submit).performClick();
        idle();
    }

    /** The first view under root showing text. */
    static View withText(View root, String text) {
        // Searches depth first: the root is checked before its children, children in index order,
        // and null comes back when no TextView shows exactly that text.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
