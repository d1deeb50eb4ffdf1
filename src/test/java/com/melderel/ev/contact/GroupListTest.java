/*
 * Drives the group list activity under Robolectric against the stub server. One test seeds a group
 * for alice, deletes its row and opens another group. The other starts the list through the
 * meeting contract's intent and decodes the contacts it hands back. Rows are looked up by text
 * through Screens, which binds each adapter position fresh, so positions are read again after the
 * list changes. alice is logged in before each activity is built, so the list is created with her
 * session.
 */
package com.melderel.ev.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import com.melderel.ev.R;
import com.melderel.ev.TestSupport;
import com.melderel.ev.api.firstparty.model.RestContact;
import com.melderel.ev.api.firstparty.model.RestGroup;
import com.melderel.ev.view.mainpage.conference.ConferenceSelectGroupContract;
import com.melderel.ev.view.mainpage.contact.GroupDetail;
import com.melderel.ev.view.mainpage.contact.GroupList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;
import java.util.stream.Collectors;

import stubserver.StubServer;
import stubserver.Store;

/** Groups (the contacts tab's "my groups" row): list, swipe delete, open; picking a group's contacts for a meeting. */
@RunWith(RobolectricTestRunner.class)
public class GroupListTest {

    @Test
    public void listsGroupsSwipeDeletesAndOpens() throws Exception {
        // The group goes straight into the server's store before the activity is built, so it is
        // among alice's groups when the list is created.
        StubServer server = TestSupport.server();
        Store.User alice = server.store.userByName("alice");
        // A unique name lets the row be told apart from any other group alice already has.
        String doomed = TestSupport.unique("Old");
        int doomedId = server.store.addGroup(alice.id, doomed).id;

        TestSupport.loginAlice();
        // started as the contacts tab's "my groups" row starts it (GroupList.actionStart)
        GroupList groups = Robolectric.buildActivity(GroupList.class).setup().get();
        ListView list = groups.findViewById(R.id.group_list_view);
        int position = Screens.waitForRow(list, R.id.name, doomed);
        ViewGroup row = (ViewGroup) Screens.row(list, position);
        ((ViewGroup) row.getChildAt(1)).getChildAt(0).performClick();
        // Two waits: the store must drop the group, then the list must drop the row. A local
        // removal alone would not pass the first.
        TestSupport.waitFor("deleted on the server", () -> server.store.group(alice.id, doomedId) == null);
        TestSupport.waitFor("row gone", () -> !Screens.rowTexts(list, R.id.name).contains(doomed));

        // The position of "Team" is read again after the delete, because removing a row above it
        // shifts it.
        int team = Screens.rowTexts(list, R.id.name).indexOf("Team");
        list.performItemClick(Screens.row(list, team), team, 0);
        // The group reaches GroupDetail as a Serializable extra named "group".
        Intent opened = TestSupport.started(GroupDetail.class);
        assertEquals("Team", ((RestGroup) opened.getSerializableExtra("group")).getName());
    }

    @Test
    public void selectingAGroupReturnsItsContacts() throws Exception {
        TestSupport.loginAlice();
        ConferenceSelectGroupContract contract = new ConferenceSelectGroupContract();
        // Passing true makes the list a picker that returns a group's contacts instead of opening
        // its details.
        Intent intent = contract.createIntent(RuntimeEnvironment.getApplication(), true);
        GroupList groups = Robolectric.buildActivity(GroupList.class, intent).setup().get();
        ListView list = groups.findViewById(R.id.group_list_view);
        int team = Screens.waitForRow(list, R.id.name, "Team");
        list.performItemClick(Screens.row(list, team), team, 0);
        // The group is chosen by the item click and confirmed by right_text.
        groups.findViewById(R.id.right_text).performClick();

        ShadowActivity shadow = Shadows.shadowOf(groups);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // parseResult decodes the result as the caller of the contract would. The names are sorted
        // so the order the contacts come back in does not matter.
        List<RestContact> picked = contract.parseResult(shadow.getResultCode(), shadow.getResultIntent());
        assertEquals(List.of("Bob", "Carol"), picked.stream().map(RestContact::getName).sorted().collect(Collectors.toList()));
        assertTrue(groups.isFinishing());
    }
}
