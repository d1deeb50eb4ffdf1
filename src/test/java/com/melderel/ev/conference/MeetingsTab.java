package com.melderel.ev.conference;

import static com.melderel.ev.TestSupport.idle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.melderel.ev.R;
import com.melderel.ev.TestSupport;
import com.melderel.ev.view.activity.GallaTraMainActivity3;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;
import stubserver.Store;

/** The meetings tab as a user reaches it: alice logged in, main screen, meetings tab shown. */
final class MeetingsTab {

    final GallaTraMainActivity3 main;

    private MeetingsTab(GallaTraMainActivity3 main) {
        this.main = main;
    }

    /** The server stand-in reporting a server type that shows the native meeting list. */
    static StubServer server() throws Exception {
        StubServer server = TestSupport.server();
        server.store.appServerType = "";
        return server;
    }

    static MeetingsTab open() throws Exception {
        return open("alice", "alice123");
    }

    static MeetingsTab open(String user, String password) throws Exception {
        TestSupport.useServer();
        if (TestSupport.login(user, password).getCode() != 0) {
            throw new AssertionError(user + " could not log in");
        }
        GallaTraMainActivity3 main = Robolectric.buildActivity(GallaTraMainActivity3.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_conference);
        idle();
        return new MeetingsTab(main);
    }

    /** The fragment the meetings tab shows now (the list, or the reload page after it). */
    Fragment shown() {
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_activity_hex_meet_main3);
        List<Fragment> fragments = host.getChildFragmentManager().getFragments();
        return fragments.get(fragments.size() - 1);
    }

    ListView list() {
        return shown().getView().findViewById(R.id.conference_listview);
    }

    List<String> names() {
        List<String> names = new ArrayList<>();
        ListAdapter adapter = list().getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            names.add(((TextView) row(i).findViewById(R.id.call_title)).getText().toString());
        }
        return names;
    }

    View row(int position) {
        return list().getAdapter().getView(position, null, list());
    }

    int waitForRow(String name) {
        TestSupport.waitFor(name + " listed", () -> names().contains(name));
        return names().indexOf(name);
    }

    void waitForNoRow(String name) {
        TestSupport.waitFor(name + " gone", () -> !names().contains(name));
    }

    /** A meeting of alice's on the server, starting in startInMinutes, one hour long. */
    static Store.Meeting addMeeting(StubServer server, String name, long startInMinutes) {
        Store.User alice = server.store.userByName("alice");
        Store.Meeting m = server.store.addMeeting(alice.id);
        m.name = name;
        m.password = "";
        m.startTime = System.currentTimeMillis() + startInMinutes * 60_000;
        m.duration = 60 * 60_000;
        long bob = server.store.userByName("bob").id;
        synchronized (server.store) {
            for (Store.Contact c : server.store.contacts) {
                if (c.ownerId == alice.id && c.userId == bob) {
                    m.contactIds.add(c.id);
                }
            }
        }
        return m;
    }

    static Store.Meeting meeting(StubServer server, String name) {
        synchronized (server.store) {
            for (Store.Meeting m : server.store.meetings) {
                if (name.equals(m.name)) {
                    return m;
                }
            }
        }
        return null;
    }

    /** The last activity started of the expected class, since the last look (fails if none). */
    static Intent started(Class<?> expected) {
        Intent found = null;
        for (Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); i != null;
                i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) {
            if (i.getComponent() != null && expected.getName().equals(i.getComponent().getClassName())) {
                found = i;
            }
        }
        if (found == null) {
            throw new AssertionError("expected " + expected.getSimpleName() + " started");
        }
        return found;
    }

    /** Starts the activity the intent names, as Android would. */
    static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller.get();
    }

    /** Runs the started activity and hands its result back to the caller, as Android would. */
    static void returnResult(Activity caller, Intent started, Activity callee) {
        callee.finish();
        idle();
        shadowOf(caller).receiveResult(started, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
        idle();
    }

    /** The text of the app's last toast (its own text view), null if none. */
    static String toast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.tv_message)).getText().toString();
    }

    /** Taps the confirm button of the warning dialog shown last. */
    static void confirmDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.submit).performClick();
        idle();
    }

    /** The first view under root showing text. */
    static View withText(View root, String text) {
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
