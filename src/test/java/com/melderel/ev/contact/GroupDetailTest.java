/*
 * Works through a group's detail screen, reached from the group list. A blank rename is refused
 * with a message while the input dialog stays open, and a padded name is saved trimmed. Carol is
 * removed through her row's dialog, and erin is added through the group contact selector. The
 * seeded group Team starts with bob and carol, and erin becomes alice's contact first so the
 * selector offers her. Server changes are checked on the store's own group object, and screen
 * changes by polling freshly read rows.
 */
package com.melderel.ev.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melderel.ev.R;
import com.melderel.ev.TestSupport;
import com.melderel.ev.view.mainpage.contact.GroupContactSelectorKt;
import com.melderel.ev.view.mainpage.contact.GroupDetail;
import com.melderel.ev.view.mainpage.contact.GroupList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;
import stubserver.Store;

/** Group detail: rename (an empty name refused), remove a member, add one through the selector. */
@RunWith(RobolectricTestRunner.class)
public class GroupDetailTest {

    @Test
    public void renamesRemovesAndAddsMembers() throws Exception {
        StubServer server = TestSupport.server();
        Store store = server.store;
        Store.User alice = store.userByName("alice");
        Store.User erin = store.addUser(TestSupport.unique("erin"), "secret123", "Erin");
        Store.Contact erinContact = store.addContact(alice.id, erin.id);
        // Team must exist in the seeded store; otherwise get() throws NoSuchElementException.
        Store.Group team = store.groups.stream().filter(g -> g.name.equals("Team")).findFirst().get();
        // Team's second contact id is kept as carol's, so her removal can be checked on the server
        // later.
        int carol = team.contactIds.get(1);

        TestSupport.loginAlice();
        // started as the contacts tab's "my groups" row starts it (GroupList.actionStart)
        GroupList groups = Robolectric.buildActivity(GroupList.class).setup().get();
        ListView groupList = groups.findViewById(R.id.group_list_view);
        // Waits until Team is listed and takes its row position for the tap.
        int position = Screens.waitForRow(groupList, R.id.name, "Team");
        groupList.performItemClick(Screens.row(groupList, position), position, 0);
        // The controller is kept so the screen can be paused and resumed later, before the member
        // list is checked again.
        ActivityController<GroupDetail> controller = Robolectric.buildActivity(GroupDetail.class,
                TestSupport.started(GroupDetail.class)).setup();
        GroupDetail detail = controller.get();
        ListView members = detail.findViewById(R.id.group_member_list);
        TestSupport.waitFor("members", () -> memberNames(detail).equals(List.of("Bob", "Carol")));

        // rename: first with a blank name (refused), then with a new one
        AlertDialog input = openRenameDialog(detail);
        ((EditText) input.findViewById(R.id.et_content)).setText("   ");
        // Three spaces go in as the name; the refusal message and the unchanged name Team show
        // that blank input counts as empty.
        input.findViewById(R.id.submit).performClick();
        TestSupport.idle();
        AlertDialog refusal = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(detail.getString(R.string.group_name_not_empty), Shadows.shadowOf(refusal).getMessage().toString());
        // The input dialog is still showing after the refusal, so the same dialog takes the second
        // attempt.
        assertTrue(input.isShowing());
        assertEquals("Team", team.name);
        ((EditText) input.findViewById(R.id.et_content)).setText(" Crew ");
        // The surrounding spaces are dropped before saving: " Crew " reaches the server as Crew.
        input.findViewById(R.id.submit).performClick();
        TestSupport.waitFor("renamed on the server", () -> "Crew".equals(team.name));
        TestSupport.waitFor("title renamed", () ->
                "Crew".equals(((TextView) detail.findViewById(R.id.title)).getText().toString()));

        // remove Carol
        int carolRow = memberNames(detail).indexOf("Carol");
        // Tapping carol's row opens a dialog, and its tv_content2 entry is what removes her.
        members.performItemClick(Screens.row(members, carolRow), carolRow, 0);
        ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(R.id.tv_content2).performClick();
        // Carol's contact id leaving Team's contact list is the server-side sign of the removal.
        TestSupport.waitFor("removed on the server", () -> !team.contactIds.contains(carol));
        TestSupport.waitFor("Carol gone", () -> memberNames(detail).equals(List.of("Bob")));

        // add Erin through the selector
        detail.findViewById(R.id.my_group_row).performClick();
        GroupContactSelectorKt selector = Robolectric.buildActivity(GroupContactSelectorKt.class,
                TestSupport.started(GroupContactSelectorKt.class)).setup().get();
        RecyclerView candidates = selector.findViewById(R.id.contact_listview);
        TestSupport.waitFor("candidates", () -> candidateNames(candidates).contains("Erin"));
        clickCandidate(candidates, candidateNames(candidates).indexOf("Erin"));
        selector.findViewById(R.id.btn_commit).performClick();
        // Erin's contact id joining Team's contact list is the server-side sign of the add.
        TestSupport.waitFor("added on the server", () -> team.contactIds.contains(erinContact.id));
        TestSupport.waitFor("selector closed", selector::isFinishing);
        // The detail is paused and resumed after the selector closes, and only then is Erin
        // expected in the list.
        controller.pause().resume();
        TestSupport.waitFor("Erin listed", () -> memberNames(detail).equals(List.of("Bob", "Erin")));
    }

    private static AlertDialog openRenameDialog(GroupDetail detail) {
        // The title's right button opens a popup menu; its first entry is built from the menu's
        // adapter and clicked as a tap would, which shows the rename dialog.
        detail.findViewById(R.id.right_btn).performClick();
        PopupWindow menu = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView items = menu.getContentView().findViewById(R.id.title_list);
        items.performItemClick(items.getAdapter().getView(0, null, items), 0, 0);
        TestSupport.idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static List<String> memberNames(GroupDetail detail) {
        // Reads the name of each member row, in the list's order.
        return Screens.rowTexts(detail.findViewById(R.id.group_member_list), R.id.show_name);
    }

    private static RecyclerView.ViewHolder holder(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // A holder is created and bound straight from the adapter, so names are read without the
        // RecyclerView laying out its rows.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    private static List<String> candidateNames(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // A null adapter gives an empty list, so the wait for candidates keeps polling.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            names.add(((TextView) holder(list, i).itemView.findViewById(R.id.name)).getText().toString());
        }
        return names;
    }

    private static void clickCandidate(RecyclerView list, int position) {
        // Uses the list's own attached holder rather than holder(), so the click lands on a row
        // the list shows; it is null if that row has not been laid out.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.box_content).performClick();
    }
}
