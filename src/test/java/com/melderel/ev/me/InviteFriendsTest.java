package com.melderel.ev.me;

import static org.junit.Assert.assertEquals;

import com.melderel.ev.R;
import com.melderel.ev.TestSupport;
import com.melderel.ev.view.mainpage.me.InviteFriendsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Invite friends from the me tab: the WeChat share says so when WeChat is not installed (as on this host). */
@RunWith(RobolectricTestRunner.class)
public class InviteFriendsTest {

    @Test
    public void wechatShareNeedsWeChat() throws Exception {
        MeTab tab = MeTab.open("alice", "alice123");
        InviteFriendsActivity invite = tab.openFromTab(R.id.invite, InviteFriendsActivity.class);
        invite.findViewById(R.id.wechat).performClick();
        TestSupport.idle();
        assertEquals(invite.getString(R.string.client_not_installed), TestSupport.latestToast());
    }
}
