package com.melderel.ev.contact;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.melderel.ev.TestSupport;

import java.util.ArrayList;
import java.util.List;

/** What the contacts tests share: list rows as the lists bind them. */
final class Screens {

    private Screens() {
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

    /** Waits until a row of the list shows text in its view textId and returns the row's position. */
    static int waitForRow(ListView list, int textId, String text) {
        TestSupport.waitFor(text + " listed", () -> rowTexts(list, textId).contains(text));
        return rowTexts(list, textId).indexOf(text);
    }
}
