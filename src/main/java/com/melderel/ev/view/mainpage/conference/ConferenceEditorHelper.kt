/*
 * Turns a RestMeeting into a RestMeetingReq. The scalar fields are copied one by one, the contacts
 * are reduced to their ids, and endpointIds is set to an empty list.
 */
package com.melderel.ev.view.mainpage.conference

import com.melderel.ev.api.firstparty.model.RestMeeting
import com.melderel.ev.api.firstparty.model.RestMeetingReq

object ConferenceEditorHelper {
    fun convert2MeetingReq(meeting: RestMeeting): RestMeetingReq {
        val createMeetingReq = RestMeetingReq()
        createMeetingReq.id = meeting.id
        createMeetingReq.name = meeting.name
        createMeetingReq.startTime = meeting.startTime
        createMeetingReq.duration = meeting.duration
        createMeetingReq.layout = meeting.layout
        createMeetingReq.remarks = meeting.remarks
        createMeetingReq.groupId = meeting.groupId
        createMeetingReq.confPassword = meeting.confPassword

        val list = ArrayList<Int>()
        // Ids keep the order of meeting.contacts, and repeated contacts give repeated ids.
        meeting.contacts.forEach { list.add(it.id) }
        createMeetingReq.contactIds = list
        createMeetingReq.endpointIds = ArrayList()
        return createMeetingReq
    }
}
