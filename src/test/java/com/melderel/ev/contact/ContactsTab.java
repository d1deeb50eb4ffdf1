package com.melderel.ev.contact;

import static com.melderel.ev.TestSupport.idle;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.melderel.ev.R;
import com.melderel.ev.TestSupport;
import com.melderel.ev.view.activity.GallaTraMainActivity3;
import com.melderel.ev.view.mainpage.contact.ContactListFrag;

import org.robolectric.Robolectric;

import java.util.List;

/** The contacts tab as a user reaches it: native contact list, alice logged in, main screen, tab tapped. */
final class ContactsTab {

    final GallaTraMainActivity3 main;
    final ContactListFrag frag;

    private ContactsTab(GallaTraMainActivity3 main, ContactListFrag frag) {
        this.main = main;
        this.frag = frag;
    }

    static ContactsTab open() throws Exception {
        Screens.server();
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
        return Screens.rowTexts(frag.getContactListView(), R.id.name);
    }

    /** Waits until a row shows name and returns its position. */
    int waitForRow(String name) {
        TestSupport.waitFor(name + " listed", () -> names().contains(name));
        return names().indexOf(name);
    }
}
