package com.melderel.ev.contact;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.melderel.ev.TestSupport;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** What the contacts tests share: the server with native lists, list rows as the lists bind them, started screens. */
final class Screens {

    private Screens() {
    }

    /** The server stand-in with the native (not web) contact list. */
    static StubServer server() throws Exception {
        StubServer server = TestSupport.server();
        server.store.appServerType = "";
        return server;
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
