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

/** Groups from the contacts tab: list, swipe delete, open; picking a group's contacts for a meeting. */
@RunWith(RobolectricTestRunner.class)
public class GroupListTest {

    @Test
    public void listsGroupsSwipeDeletesAndOpens() throws Exception {
        StubServer server = ContactsTab.server();
        Store.User alice = server.store.userByName("alice");
        String doomed = ContactsTab.unique("Old");
        int doomedId = server.store.addGroup(alice.id, doomed).id;

        ContactsTab tab = ContactsTab.open();
        tab.frag.getMyGroupRow().performClick();
        GroupList groups = Robolectric.buildActivity(GroupList.class, ContactsTab.started(GroupList.class)).setup().get();
        ListView list = groups.findViewById(R.id.group_list_view);
        TestSupport.waitFor("groups listed", () -> ContactsTab.rowTexts(list, R.id.name).contains(doomed));

        int position = ContactsTab.rowTexts(list, R.id.name).indexOf(doomed);
        ViewGroup row = (ViewGroup) ContactsTab.row(list, position);
        ((ViewGroup) row.getChildAt(1)).getChildAt(0).performClick();
        TestSupport.waitFor("deleted on the server", () -> server.store.group(alice.id, doomedId) == null);
        TestSupport.waitFor("row gone", () -> !ContactsTab.rowTexts(list, R.id.name).contains(doomed));

        int team = ContactsTab.rowTexts(list, R.id.name).indexOf("Team");
        list.performItemClick(ContactsTab.row(list, team), team, 0);
        Intent opened = ContactsTab.started(GroupDetail.class);
        assertEquals("Team", ((RestGroup) opened.getSerializableExtra("group")).getName());
    }

    @Test
    public void selectingAGroupReturnsItsContacts() throws Exception {
        ContactsTab.server();
        TestSupport.loginAlice();
        ConferenceSelectGroupContract contract = new ConferenceSelectGroupContract();
        Intent intent = contract.createIntent(RuntimeEnvironment.getApplication(), true);
        GroupList groups = Robolectric.buildActivity(GroupList.class, intent).setup().get();
        ListView list = groups.findViewById(R.id.group_list_view);
        TestSupport.waitFor("groups listed", () -> ContactsTab.rowTexts(list, R.id.name).contains("Team"));

        int team = ContactsTab.rowTexts(list, R.id.name).indexOf("Team");
        list.performItemClick(ContactsTab.row(list, team), team, 0);
        groups.findViewById(R.id.right_text).performClick();

        ShadowActivity shadow = Shadows.shadowOf(groups);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        List<RestContact> picked = contract.parseResult(shadow.getResultCode(), shadow.getResultIntent());
        assertEquals(List.of("Bob", "Carol"), picked.stream().map(RestContact::getName).sorted().collect(Collectors.toList()));
        assertTrue(groups.isFinishing());
    }
}
