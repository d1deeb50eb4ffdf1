package com.melderel.ev.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.melderel.ev.R;
import com.melderel.ev.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;
import stubserver.Store;

/** Contacts tab: the A-Z list, a pull-down that brings in what the server has since, and the A-Z bar. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi") // 720x1280 with real font metrics: the bar's letters fit its height
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ContactListTest {

    @Test
    public void listsContactsAToZAndPullDownRefreshes() throws Exception {
        StubServer server = TestSupport.server();
        Store.User alice = server.store.userByName("alice");
        Store.User aaron = server.store.addUser(TestSupport.unique("aaron"), "secret123", "Aaron");
        server.store.addContact(alice.id, aaron.id);

        ContactsTab tab = ContactsTab.open();
        assertEquals(0, tab.waitForRow("Aaron"));
        List<String> names = tab.names();
        assertTrue(names.containsAll(List.of("Aaron", "Bob", "Carol")));
        List<String> sorted = new ArrayList<>(names);
        sorted.sort(String.CASE_INSENSITIVE_ORDER);
        assertEquals(sorted, names);

        Store.User zoe = server.store.addUser(TestSupport.unique("zoe"), "secret123", "Zoe");
        server.store.addContact(alice.id, zoe.id);
        TestSupport.pullDown(tab.frag.getView().findViewById(R.id.refreshable_view));
        assertEquals(names.size(), tab.waitForRow("Zoe"));

        // a finger on the bar's drawn Z selects Z
        assertEquals("Z", TestSupport.touchAlphabetBar(tab.frag.getView(), 25));
    }
}
