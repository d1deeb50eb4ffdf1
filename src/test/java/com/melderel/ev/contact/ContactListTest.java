package com.melderel.ev.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.melderel.ev.R;
import com.melderel.ev.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;
import stubserver.Store;

/** Contacts tab: the A-Z list, and a pull-down that brings in what the server has since. */
@RunWith(RobolectricTestRunner.class)
public class ContactListTest {

    @Test
    public void listsContactsAToZAndPullDownRefreshes() throws Exception {
        StubServer server = Screens.server();
        Store.User alice = server.store.userByName("alice");
        Store.User aaron = server.store.addUser(Screens.unique("aaron"), "secret123", "Aaron");
        server.store.addContact(alice.id, aaron.id);

        ContactsTab tab = ContactsTab.open();
        assertEquals(0, tab.waitForRow("Aaron"));
        List<String> names = tab.names();
        assertTrue(names.containsAll(List.of("Aaron", "Bob", "Carol")));
        List<String> sorted = new ArrayList<>(names);
        sorted.sort(String.CASE_INSENSITIVE_ORDER);
        assertEquals(sorted, names);

        Store.User zoe = server.store.addUser(Screens.unique("zoe"), "secret123", "Zoe");
        server.store.addContact(alice.id, zoe.id);
        pullDown(tab.frag.getView().findViewById(R.id.refreshable_view));
        assertEquals(names.size(), tab.waitForRow("Zoe"));
    }

    /** A finger dragged 400 px down the refresh area. */
    private static void pullDown(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 200, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 410, 0));
        TestSupport.idle();
    }
}
