/*
 * Searches the user directory for a new user by the first eight characters of their username, adds
 * the single hit as alice's contact, and opens the user card from that row. The directory activity
 * is built directly after alice logs in. Each step polls the stub server's store or the list rows
 * before going on.
 */
package com.melderel.ev.contact;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.melderel.ev.R;
import com.melderel.ev.TestSupport;
import com.melderel.ev.view.mainpage.contact.SearchView2;
import com.melderel.ev.view.mainpage.contact.SystemUserList;
import com.melderel.ev.view.mainpage.contact.UserDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.StubServer;
import stubserver.Store;

/** Directory (the contacts tab's "add contact" row): search part of a name, add the user found, open their card. */
@RunWith(RobolectricTestRunner.class)
public class DirectoryTest {

    @Test
    public void searchFindsUserAndAddPutsThemInContacts() throws Exception {
        StubServer server = TestSupport.server();
        Store.User alice = server.store.userByName("alice");
        String username = TestSupport.unique("quincy");
        Store.User quincy = server.store.addUser(username, "secret123", "Quincy");

        TestSupport.loginAlice();
        // started as the contacts tab's "add contact" row starts it (SystemUserList.actionStart)
        SystemUserList directory = Robolectric.buildActivity(SystemUserList.class).setup().get();
        ListView list = directory.findViewById(R.id.system_user_list_view);

        ((SearchView2) directory.findViewById(R.id.main_search_layout)).setText(username.substring(0, 8));
        // The result must be exactly one row named Quincy, so a prefix that also matched other
        // users would fail here.
        TestSupport.waitFor("search result", () ->
                List.of("Quincy").equals(Screens.rowTexts(list, R.id.display_name)));

        View row = Screens.row(list, 0);
        // The row's add button shows for a user not yet among alice's contacts.
        assertEquals(View.VISIBLE, row.findViewById(R.id.add).getVisibility());
        row.findViewById(R.id.add).performClick();
        TestSupport.waitFor("added on the server", () -> hasContact(server.store, alice, quincy));
        // The row is inflated afresh on each poll, so the added mark shows as soon as the list's
        // data reflects the add.
        TestSupport.waitFor("row shows added", () ->
                Screens.row(list, 0).findViewById(R.id.added).getVisibility() == View.VISIBLE);

        // The row tap fires the intent for the user card, and the card is built from that intent.
        list.performItemClick(Screens.row(list, 0), 0, 0);
        Intent card = TestSupport.started(UserDetail.class);
        UserDetail detail = Robolectric.buildActivity(UserDetail.class, card).setup().get();
        assertEquals("Quincy", TestSupport.text(detail, R.id.contact_detail_name));
        // The card shows the call number the store assigned to the user.
        assertEquals(quincy.callNumber, TestSupport.text(detail, R.id.weishi_number));
    }

    /**
     * Scans contacts under the store's lock and is true when any contact owned by owner points at
     * user.
     */
    private static boolean hasContact(Store store, Store.User owner, Store.User user) {
        synchronized (store) {
            return store.contacts.stream().anyMatch(c -> c.ownerId == owner.id && c.userId == user.id);
        }
    }
}
