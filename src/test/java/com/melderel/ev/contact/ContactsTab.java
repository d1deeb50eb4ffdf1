package com.melderel.ev.contact;

import com.melderel.ev.R;
import com.melderel.ev.TestSupport;
import com.melderel.ev.view.mainpage.contact.ContactListFrag;

import java.util.List;

/** The contacts tab as a user reaches it: native contact list, alice logged in, main screen, tab tapped. */
final class ContactsTab {

    final ContactListFrag frag;

    private ContactsTab(ContactListFrag frag) {
        this.frag = frag;
    }

    static ContactsTab open() throws Exception {
        TestSupport.loginAlice();
        return new ContactsTab((ContactListFrag) TestSupport.shownTab(TestSupport.mainScreenOn(R.id.navigation_contact)));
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
