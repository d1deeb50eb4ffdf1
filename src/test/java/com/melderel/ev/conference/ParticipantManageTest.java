/*
 * Edits the participants of a seeded meeting, whose only invitee is bob. The participant manager
 * opens from the meeting editor; delete mode removes bob, the contact picker adds carol, and
 * saving the editor sends the new list to the stub server. Each screen is built from the intent
 * the previous tap fired, and its result is handed back through MeetingsTab, so the steps must run
 * in this order. Row names are read from the RecyclerView after a forced measure and layout,
 * because its view holders exist only once it is laid out.
 */
package com.melderel.ev.conference;

import static com.melderel.ev.TestSupport.idle;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melderel.ev.R;
import com.melderel.ev.TestSupport;
import com.melderel.ev.view.mainpage.conference.ConferenceContactSelectorKt;
import com.melderel.ev.view.mainpage.conference.ConferenceEditorKt;
import com.melderel.ev.view.mainpage.conference.ConferenceViewer;
import com.melderel.ev.view.mainpage.conference.ParticipantManageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.StubServer;
import stubserver.Store;

/** Participants of a meeting being edited: remove bob, add carol, save. */
@RunWith(RobolectricTestRunner.class)
public class ParticipantManageTest {

    @Test
    public void removeAndAddParticipantsThenSave() throws Exception {
        StubServer server = TestSupport.server();
        Store.Meeting review = MeetingsTab.addMeeting(server, "Review", 30);
        MeetingsTab tab = MeetingsTab.open();
        ConferenceViewer viewer = tab.openMeeting("Review");
        viewer.findViewById(R.id.btn_edit).performClick();
        ConferenceEditorKt editor = MeetingsTab.launch(ConferenceEditorKt.class, TestSupport.started(ConferenceEditorKt.class));

        editor.findViewById(R.id.ll_participant).performClick();
        Intent manage = TestSupport.started(ParticipantManageActivity.class);
        ParticipantManageActivity participants = MeetingsTab.launch(ParticipantManageActivity.class, manage);
        RecyclerView rows = participants.findViewById(R.id.contact_listview);
        // The list holds null for rows not yet bound, so it equals a list of just Bob only once
        // his row has its name.
        TestSupport.waitFor("bob listed", () -> names(rows).equals(List.of("Bob")));

        // remove: delete mode, tick bob, confirm
        participants.findViewById(R.id.iv_del).performClick();
        idle();
        // Position 0 is bob's row, the only one; ticking its box marks him for the commit that
        // follows.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.box_content).performClick();
        participants.findViewById(R.id.btn_commit).performClick();
        TestSupport.waitFor("bob removed", () -> names(rows).isEmpty());

        // add: carol from the contact picker
        participants.findViewById(R.id.iv_add).performClick();
        Intent pick = TestSupport.started(ConferenceContactSelectorKt.class);
        ConferenceContactSelectorKt selector = MeetingsTab.launch(ConferenceContactSelectorKt.class, pick);
        ListView contacts = selector.findViewById(R.id.contact_listview);
        // At least two contacts must load before Carol is looked up, since rowOf fails at once
        // when a name is missing.
        TestSupport.waitFor("contacts listed", () -> contacts.getAdapter().getCount() >= 2);
        MeetingsTab.rowOf(contacts, "Carol").findViewById(R.id.item).performClick();
        selector.findViewById(R.id.btn_commit).performClick();
        MeetingsTab.returnResult(participants, pick, selector);
        TestSupport.waitFor("carol added", () -> names(rows).equals(List.of("Carol")));

        // Back closes the manager, and its result reaches the editor before the editor commits, so
        // the save carries the changed list.
        participants.findViewById(R.id.back_icon).performClick();
        MeetingsTab.returnResult(editor, manage, participants);
        editor.findViewById(R.id.btn_commit).performClick();
        long carol = server.store.userByName("carol").id;
        // The one saved contact id is resolved through the applicant's contact entry to its user,
        // so this passes only when carol is the only invitee left.
        TestSupport.waitFor("saved", () -> review.contactIds.size() == 1
                && server.store.contact(review.applicantId, review.contactIds.get(0)).userId == carol);
    }

    private static List<String> names(RecyclerView rows) {
        idle();
        // Measuring and laying out the list in a 480x800 area creates its view holders; without
        // that, findViewHolderForAdapterPosition returns null for every position.
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        List<String> names = new java.util.ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = rows.findViewHolderForAdapterPosition(i);
            // the adapter fills its data on a worker thread after it tells the list: no row yet is no name yet
            names.add(holder == null ? null : ((TextView) holder.itemView.findViewById(R.id.name)).getText().toString());
        }
        return names;
    }
}
