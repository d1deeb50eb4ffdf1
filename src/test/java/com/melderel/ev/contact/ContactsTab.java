package com.melderel.ev.contact;

import static com.melderel.ev.TestSupport.idle;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.melderel.ev.R;
import com.melderel.ev.TestSupport;
import com.melderel.ev.view.activity.GallaTraMainActivity3;
import com.melderel.ev.view.mainpage.contact.ContactListFrag;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** The contacts tab as a user reaches it: native contact list, alice logged in, main screen, tab tapped. */
final class ContactsTab {

    final GallaTraMainActivity3 main;
    final ContactListFrag frag;

    private ContactsTab(GallaTraMainActivity3 main, ContactListFrag frag) {
        this.main = main;
        this.frag = frag;
    }

    /** The server stand-in with the native (not web) contact list. */
    static StubServer server() throws Exception {
        StubServer server = TestSupport.server();
        server.store.appServerType = "";
        return server;
    }

    static ContactsTab open() throws Exception {
        server();
        TestSupport.loginAlice();
        GallaTraMainActivity3 main = Robolectric.buildActivity(GallaTraMainActivity3.class).setup().get();
        BottomNavigationView nav = main.findViewById(R.id.nav_view);
        nav.setSelectedItemId(R.id.navigation_contact);
        idle();
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_activity_hex_meet_main3);
        Fragment shown = host.getChildFragmentManager().getPrimaryNavigationFragment();
        return new ContactsTab(main, (ContactListFrag) shown);
    }

    /** The names the list shows, in order. */
    List<String> names() {
        return rowTexts(frag.getContactListView(), R.id.name);
    }

    /** Waits until a row shows name and returns its position. */
    int waitForRow(String name) {
        TestSupport.waitFor(name + " listed", () -> names().contains(name));
        return names().indexOf(name);
    }

    /** Binds row position as the list does and returns its view. */
    static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    static List<String> rowTexts(ListView list, int textId) {
        List<String> texts = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            texts.add(((TextView) row(list, i).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    /** The last activity started of the expected class, since the last look (fails if none). */
    static Intent started(Class<?> expected) {
        Intent found = null;
        for (Intent i = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); i != null;
                i = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) {
            if (i.getComponent() != null && expected.getName().equals(i.getComponent().getClassName())) {
                found = i;
            }
        }
        if (found == null) {
            throw new AssertionError("expected " + expected.getSimpleName() + " started");
        }
        return found;
    }

    static String unique(String base) {
        return base + (System.nanoTime() % 100000);
    }
}
