/*
 * Opens the own meeting room screen from the meetings tab and checks that it shows the room
 * number, that an audio join starts a call to that same number, and that its WeChat share entry
 * reports the client missing.
 */
package com.melderel.ev.conference;

import static com.melderel.ev.TestSupport.idle;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.melderel.ev.R;
import com.melderel.ev.RuntimeData;
import com.melderel.ev.TestSupport;
import com.melderel.ev.calloutcontroller.CallOutActivity;
import com.melderel.ev.view.mainpage.conference.MyMeetingRoom;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My meeting room: the user's own room number, joined by audio, and its share entry. */
@RunWith(RobolectricTestRunner.class)
public class MyMeetingRoomTest {

    @Test
    public void showsOwnRoomNumberAndJoinDialsIt() throws Exception {
        MeetingsTab tab = MeetingsTab.open();
        // The room row is tapped only after RuntimeData holds a non-empty server version, so the
        // room screen opens with that version already known.
        TestSupport.waitFor("server version", () -> !TextUtils.isEmpty(RuntimeData.getUcmVersion()));
        tab.shown().getView().findViewById(R.id.my_room).performClick();
        MyMeetingRoom room = MeetingsTab.launch(MyMeetingRoom.class, TestSupport.started(MyMeetingRoom.class));
        assertEquals("1001", TestSupport.text(room, R.id.my_room_id));

        room.findViewById(R.id.btn_join_audio).performClick();
        idle();
        Intent call = TestSupport.started(CallOutActivity.class);
        assertEquals("1001", call.getStringExtra("sipNumber"));
        // The default here is true, so a missing isVideoCall extra fails the assertion instead of
        // passing as an audio call.
        assertEquals(false, call.getBooleanExtra("isVideoCall", true));

        // share: the server offers it, and WeChat (not installed here) says so
        assertEquals(View.VISIBLE, room.findViewById(R.id.include_page_share).getVisibility());
        room.findViewById(R.id.wechat).performClick();
        idle();
        assertEquals(room.getString(R.string.client_not_installed), TestSupport.latestToast());
    }
}
