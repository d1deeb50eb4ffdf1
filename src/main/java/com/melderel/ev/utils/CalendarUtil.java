/*
 * Mirrors meetings into the device calendar through the Android calendar provider. The public
 * addEvent and deleteEvent first get the app's own calendar from getCalendarId, which creates it
 * on first use. They then work on events in that calendar. addEvent deletes the meeting's earlier
 * event before inserting, so re-adding a meeting replaces it. An event is tied back to its meeting
 * by the meeting id written into the event color column. All provider calls share one
 * ContentResolver, and the public methods catch and only log any exception.
 */
package com.melderel.ev.utils;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import com.melderel.ev.GallaTraApp;
import com.melderel.ev.R;
import com.melderel.ev.api.firstparty.model.RestMeeting;
import com.melderel.ev.login.LoginSetting;
import com.melderel.ev.utils.logutils.Logger;

import org.apache.commons.lang3.StringUtils;

import java.util.TimeZone;

public class CalendarUtil {

    private static final String TAG = "CalendarUtil";
    /**
     * Resolved once when the class loads, so the application instance must already have a context
     * by then.
     */
    private static ContentResolver cr = GallaTraApp.getInstance().getContext().getContentResolver();


    private CalendarUtil() {
    }

    /**
     * Resolves or creates the calendar, removes the event already holding this meeting's id, then
     * inserts a fresh one with a reminder, so a second call replaces the event instead of adding
     * another.
     */
    public static void addEvent(RestMeeting meeting) {
        try {
            String calendarId = getCalendarId();
            deleteEvent(calendarId, meeting);
            addEvent(calendarId, meeting);
        } catch (Exception e) {
            Logger.e(TAG, TAG + " - add calendar event failed");
        }
    }

    /**
     * getCalendarId still creates the calendar here if it does not exist yet.
     */
    public static void deleteEvent(RestMeeting meeting) {
        try {
            String calendarId = getCalendarId();
            deleteEvent(calendarId, meeting);
        } catch (Exception e) {
            Logger.e(TAG, TAG + " - delete calendar event failed");
        }

    }

    /**
     * Looks up the calendar owned by the app's fixed account name and type and returns its _ID as
     * a string; if there is none, it inserts one and returns the new row id.
     */
    private static String getCalendarId() {
        String[] projection = new String[]{
                CalendarContract.Calendars._ID,
                CalendarContract.Calendars.ACCOUNT_NAME,
                CalendarContract.Calendars.ACCOUNT_TYPE};

        final String selection = "((" + CalendarContract.Calendars.ACCOUNT_NAME + " = ?) AND (" + CalendarContract.Calendars.ACCOUNT_TYPE + " = ?))";
        final String[] selectionArgs = new String[]{"calendar@mail.example", "com.melderel"};
        String calendarId;
        Cursor calendarCursor = cr.query(CalendarContract.Calendars.CONTENT_URI, projection, selection,
                selectionArgs, null);
        // When several calendars match, the last row of the cursor is used.
        if (calendarCursor != null && calendarCursor.getCount() > 0) {
            calendarCursor.moveToLast();
            calendarId = calendarCursor.getString(calendarCursor.getColumnIndex(CalendarContract.Calendars._ID));
            calendarCursor.close();
        } else {
            if (calendarCursor != null) {
                calendarCursor.close();
            }
            // No matching calendar, so build one under the same account: visible, owner access,
            // events synced, in the device's current time zone.
            ContentValues value = new ContentValues();
            value.put(CalendarContract.Calendars.NAME, "gallatra");
            value.put(CalendarContract.Calendars.ACCOUNT_NAME, "calendar@mail.example");
            value.put(CalendarContract.Calendars.ACCOUNT_TYPE, "com.melderel");
            value.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, GallaTraApp.getInstance().getContext().getResources().getString(R.string.app_name));
            value.put(CalendarContract.Calendars.VISIBLE, 1);
            value.put(CalendarContract.Calendars.CALENDAR_COLOR, 0xff738359);
            value.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
            value.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
            value.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().getID());
            value.put(CalendarContract.Calendars.OWNER_ACCOUNT, "calendar@mail.example");
            value.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0);

            Uri calendarUri = CalendarContract.Calendars.CONTENT_URI;
            // Writing to the Calendars table is reserved for sync adapters, so the URI is marked
            // CALLER_IS_SYNCADAPTER and carries the account name and type.
            calendarUri = calendarUri.buildUpon()
                    .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                    .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, "calendar@mail.example")
                    .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, "com.melderel")
                    .build();
            // If the insert returns null, parseId throws, and the exception reaches the public
            // callers' catch blocks.
            calendarId = "" + ContentUris.parseId(cr.insert(calendarUri, value));
        }

        return calendarId;
    }

    private static void addEvent(String calendarId, RestMeeting meeting) {
        ContentValues values = new ContentValues();
        // The English build of the app links to a different join page.
        String urlPath = "/jymeeting.html";
        if (GallaTraApp.isEnVersion()) {
            urlPath = "/enjymeeting.html";
        }

        values.put(CalendarContract.Events.TITLE, meeting.getName());

        // Empty or null remarks become the localized "no" string in square brackets.
        String remarks = StringUtils.isEmpty(meeting.getRemarks()) ? "[" + GallaTraApp.getInstance().getContext().getResources().getString(R.string.no) + "]" : meeting.getRemarks();

        // The description has two lines: the remarks, then the join prompt with the server web
        // URL, page path and meeting id, e.g. id 42 ends in jymeeting.html?id=42.
        values.put(CalendarContract.Events.DESCRIPTION,
                GallaTraApp.getInstance().getContext().getResources().getString(R.string.no) + ": " +
                        remarks + "\n" +
                        GallaTraApp.getInstance().getContext().getResources().getString(R.string.click_it_to_join) +
                        LoginSetting.getInstance().getServerFullWebURL() + urlPath + "?id=" + meeting.getId());
        values.put(CalendarContract.Events.CALENDAR_ID, calendarId);
        values.put(CalendarContract.Events.EVENT_LOCATION, "");
        values.put(CalendarContract.Events.DTSTART, meeting.getStartTime());
        // End is start plus duration in getStartTime's unit, e.g. start 1,000,000 and duration
        // 3,600,000 give an end of 4,600,000.
        values.put(CalendarContract.Events.DTEND, meeting.getStartTime() + meeting.getDuration());
        values.put(CalendarContract.Events.HAS_ALARM, 1);
        // deleteEvent finds this event again by matching this column against the meeting id as
        // text.
        values.put(CalendarContract.Events.EVENT_COLOR, meeting.getId());
        values.put(CalendarContract.Events.EVENT_TIMEZONE, "Asia/Shanghai");

        Uri eventUri;
        // A failed insert returns early after logging the calendar id and the reason, and no
        // reminder is added.
        try {
            eventUri = cr.insert(CalendarContract.Events.CONTENT_URI, values);
        } catch (Exception e) {
            Logger.e(TAG, TAG + " - add calendar event failed, calendarId=" + calendarId);
            Logger.e(TAG, TAG + " - add calendar event failed, reason " + e.getMessage());
            return;
        }

        long eventID = ContentUris.parseId(eventUri);
        // Add reminder
        ContentValues reminders = new ContentValues();
        reminders.put(CalendarContract.Reminders.EVENT_ID, eventID);
        // The reminder fires 15 minutes before the start; HAS_ALARM above marks the event as
        // having one.
        reminders.put(CalendarContract.Reminders.MINUTES, 15);
        cr.insert(CalendarContract.Reminders.CONTENT_URI, reminders);

        Logger.info(TAG, "added calendar event, meetingId=" + meeting.getId());
    }

    /**
     * Queries this calendar for events whose color column equals the meeting id and deletes by _ID
     * the last matching row the cursor holds.
     */
    private static void deleteEvent(String calendarId, RestMeeting meeting) {
        String[] projection = new String[]{
                CalendarContract.Events.CALENDAR_ID,
                CalendarContract.Events._ID,
                CalendarContract.Events.EVENT_COLOR};

        // The meeting id is stored in the event color column
        final String selection = "((" + CalendarContract.Events.CALENDAR_ID + " = ?) AND ("
                + CalendarContract.Events.EVENT_COLOR + " = ?))";
        // Selection arguments are bound as text, so the numeric id is passed as a string.
        final String[] selectionArgs = new String[]{calendarId, meeting.getId() + ""};
        String eventId;
        Cursor calendarCursor = cr.query(CalendarContract.Events.CONTENT_URI, projection, selection,
                selectionArgs, null);
        if (calendarCursor != null) {
            while (calendarCursor.moveToNext()) {
                calendarCursor.moveToLast();
                eventId = calendarCursor.getString(calendarCursor.getColumnIndex(CalendarContract.Events._ID));

                Uri deleteUri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, Long.parseLong(eventId));

                cr.delete(deleteUri, null, null);
                Logger.info(TAG, "deleted calendar event, meetingId=" + meeting.getId());
            }
            calendarCursor.close();
        }
    }
}
