/*
 * Checks a contact card opened from the contacts tab. A new user is added as alice's contact, the
 * card's video button starts a video call to that user's number, and delete through the confirm
 * dialog removes the contact on the stub server. After a refresh the contact also leaves the list,
 * while other contacts stay.
 */
package com.melderel.ev.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.melderel.ev.R;
import com.melderel.ev.TestSupport;
import com.melderel.ev.calloutcontroller.CallOutActivity;
import com.melderel.ev.view.mainpage.contact.ContactDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;
import stubserver.Store;

/** Contact card from the list: a video call goes out to the contact's number; delete removes it. */
@RunWith(RobolectricTestRunner.class)
public class ContactDetailTest {

    @Test
    public void cardCallsTheContactAndDeletesIt() throws Exception {
        StubServer server = TestSupport.server();
        Store.User alice = server.store.userByName("alice");
        Store.User dora = server.store.addUser(TestSupport.unique("dora"), "secret123", "Dora");
        Store.Contact contact = server.store.addContact(alice.id, dora.id);

        ContactsTab tab = ContactsTab.open();
        int position = tab.waitForRow("Dora");
        // The row inflated from the adapter at Dora's position is tapped on its item view, which
        // fires the card's intent.
        Screens.row(tab.frag.getContactListView(), position).findViewById(R.id.item).performClick();
        Intent card = TestSupport.started(ContactDetail.class);
        ContactDetail detail = Robolectric.buildActivity(ContactDetail.class, card).setup().get();

        detail.findViewById(R.id.start_video_communication_btn).performClick();
        Intent call = TestSupport.started(CallOutActivity.class);
        // getBoolean defaults to false, so a missing video flag fails the next check.
        assertEquals(dora.callNumber, call.getExtras().getString("sipNumber"));
        assertTrue(call.getExtras().getBoolean("isVideoCall"));

        detail.findViewById(R.id.delete_icon).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.submit).performClick();
        // The card finishing shows the delete completed; the store then returns null for that
        // contact id.
        TestSupport.waitFor("card closed", detail::isFinishing);
        assertNull(server.store.contact(alice.id, contact.id));

        // The list is reloaded explicitly before Dora's absence is checked.
        tab.frag.fragRefresh();
        TestSupport.waitFor("Dora gone", () -> !tab.names().contains("Dora"));
        // Other contacts must still be listed, so an empty list cannot pass as Dora alone being
        // gone.
        assertFalse(tab.names().isEmpty());
    }
}
