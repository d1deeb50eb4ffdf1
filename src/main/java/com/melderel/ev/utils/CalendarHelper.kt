/*
 * Forwards meeting add and delete requests to CalendarUtil only when the "sync_calendar" flag in
 * the private "settings" preferences is true; an absent flag counts as false, so nothing is synced
 * by default.
 */
package com.melderel.ev.utils

import android.content.Context

import com.melderel.ev.api.firstparty.model.RestMeeting

//同步日历接口调用封装
object CalendarHelper {
    fun addEvent(context: Context, meeting: RestMeeting?) {
        val sync = context.getSharedPreferences("settings", Context.MODE_PRIVATE)
            .getBoolean("sync_calendar", false)
        if (sync) {
            CalendarUtil.addEvent(meeting)
        }
    }

    fun delEvent(context: Context, meeting: RestMeeting?) {
        val sync = context.getSharedPreferences("settings", Context.MODE_PRIVATE)
            .getBoolean("sync_calendar", false)
        if (sync) {
            CalendarUtil.deleteEvent(meeting)
        }
    }
}
