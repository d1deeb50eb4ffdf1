/*
 * Holds the conference list for the main page and the outcomes of meeting actions, each exposed as
 * lazily created LiveData. refreshMeetings fetches meetings through ApiClient, posts whether the
 * request succeeded, and hands the body to a background DealMeetingDbRunnable. That runnable wipes
 * and rebuilds the local meeting tables, syncs calendar events, and finally posts the filtered,
 * sorted list it reads back from the database. deleteRestMeeting and terminateMeeting post a
 * MeetingActionEvent for each outcome. Callers must obtain getMeetingActionEvent before a delete
 * or terminate, and getRestMettings before a refresh completes, because the callbacks and the
 * runnable post to the backing fields directly.
 */
package com.melderel.ev.view.mainpage.conference;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.melderel.ev.GallaTraApp;
import com.melderel.ev.api.firstparty.ApiClient;
import com.melderel.ev.api.firstparty.model.RestContact;
import com.melderel.ev.api.firstparty.model.RestEndpoint;
import com.melderel.ev.api.firstparty.model.RestMeeting;
import com.melderel.ev.api.firstparty.model.RestResult;
import com.melderel.ev.api.firstparty.model.RestUser;
import com.melderel.ev.cache.SystemCache;
import com.melderel.ev.db.Convertor;
import com.melderel.ev.db.DaoSession;
import com.melderel.ev.db.MeetingContact_;
import com.melderel.ev.db.MeetingContact_Dao;
import com.melderel.ev.db.MeetingEndpoint_;
import com.melderel.ev.db.MeetingEndpoint_Dao;
import com.melderel.ev.db.MeetingUser_;
import com.melderel.ev.db.MeetingUser_Dao;
import com.melderel.ev.db.RestContact_;
import com.melderel.ev.db.RestEndpoint_;
import com.melderel.ev.db.RestMeeting_;
import com.melderel.ev.db.RestUser_;
import com.melderel.ev.type.DatabaseHelper;
import com.melderel.ev.utils.CalendarHelper;
import com.melderel.ev.utils.ToastUtils;
import com.melderel.ev.utils.logutils.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ConferenceListViewModel extends ViewModel {
    private static final String TAG = "ConferenceListViewModel";

    /**
     * Receives delete and terminate outcomes. It is created only by getMeetingActionEvent, so it
     * stays null until that getter has run.
     */
    private MutableLiveData<MeetingActionEvent> mutableLiveData;
    private MutableLiveData<Boolean> updateMeetingResult;
    private MutableLiveData<ArrayList<RestMeeting>> restMeetingMutableLiveData;

    public MutableLiveData<MeetingActionEvent> getMeetingActionEvent() {
        if (mutableLiveData == null) {
            mutableLiveData = new MutableLiveData<>();
        }
        return mutableLiveData;
    }

    /**
     * Starts at true, so observers see success before any refresh. It becomes false on a
     * non-success HTTP response or a transport failure. It becomes true as soon as a successful
     * response arrives, before the local database is rebuilt.
     */
    public MutableLiveData<Boolean> getUpdateMeetingResult() {
        if (updateMeetingResult == null) {
            updateMeetingResult = new MutableLiveData<>();
            updateMeetingResult.setValue(true);
        }
        return updateMeetingResult;
    }

    /**
     * Filled only by DealMeetingDbRunnable after a successful refresh. The list holds meetings
     * that are neither FINISHED nor DELETED and that start within TIME_30_DAY, with numeric ids
     * beginning 820 placed first.
     */
    public LiveData<ArrayList<RestMeeting>> getRestMettings() {
        if (restMeetingMutableLiveData == null) {
            restMeetingMutableLiveData = new MutableLiveData<>();
        }
        return restMeetingMutableLiveData;
    }

    public void refreshMeetings() {
        Context context=GallaTraApp.getInstance().getContext();
        Callback<List<RestMeeting>> callback = new Callback<List<RestMeeting>>() {
            @Override
            public void onResponse(Call<List<RestMeeting>> call, Response<List<RestMeeting>> response) {
                List<RestMeeting> restMeetings;

                Logger.info(TAG, "refreshMeetings :" + response.code());
                if (!response.isSuccessful()) {
                    try {
                        // The error body is read once as text and used for both the toast and the
                        // log. A read failure is only logged, and the false result is still
                        // posted.
                        String errorMessage = response.errorBody().string();
                        ToastUtils.showTextToast(context, errorMessage);
                        Logger.e(TAG, errorMessage);
                    } catch (IOException e) {
                        Logger.e(TAG, "getMeetings error: " + e.getMessage());
                    }
                    getUpdateMeetingResult().postValue(false);
                    return;
                }
                // get the returned result
                restMeetings = response.body();
                // The database rebuild runs on its own thread, so the true posted next does not
                // wait for it. The list LiveData is updated later by that thread.
                new Thread(new DealMeetingDbRunnable(restMeetings)).start();
                getUpdateMeetingResult().postValue(true);
            }

            @Override
            public void onFailure(Call<List<RestMeeting>> call, Throwable t) {
                getUpdateMeetingResult().postValue(false);
            }
        };
        ApiClient.getMeetings(callback,true);

    }

    public void deleteRestMeeting(Context context, RestMeeting meeting) {
        Callback<RestResult> callback = new Callback<RestResult>() {

            @Override
            public void onResponse(Call<RestResult> call, Response<RestResult> response) {
                if (response.isSuccessful()) {
                    // The device calendar entry is removed only after the server confirms the
                    // delete, so a failed call leaves it in place.
                    CalendarHelper.INSTANCE.delEvent(context, meeting);
                    mutableLiveData.postValue(new MeetingActionEvent(meeting.getName(), MeetingActionEvent.DELETE, true, ""));
                } else {
                    // Non-success responses carry the server's error text from
                    // ApiClient.fromErrorResponse. Transport failures below post an empty message.
                    mutableLiveData.postValue(new MeetingActionEvent(meeting.getName(), MeetingActionEvent.DELETE, false, ApiClient.fromErrorResponse(response)));
                }
            }

            @Override
            public void onFailure(Call<RestResult> call, Throwable t) {
                mutableLiveData.postValue(new MeetingActionEvent(meeting.getName(), MeetingActionEvent.DELETE, false, ""));
            }
        };

        ApiClient.deleteMeeting(meeting.getId(), callback);
    }

    public void terminateMeeting(RestMeeting meeting) {
        Callback<RestResult> callback = new Callback<RestResult>() {
            @Override
            public void onResponse(Call<RestResult> call, Response<RestResult> response) {
                if (response.isSuccessful()) {
                    mutableLiveData.postValue(new MeetingActionEvent(meeting.getName(), MeetingActionEvent.TERMINATE, true, ""));
                } else {
                    mutableLiveData.postValue(new MeetingActionEvent(meeting.getName(), MeetingActionEvent.TERMINATE, false, ApiClient.fromErrorResponse(response)));
                }
            }

            @Override
            public void onFailure(Call<RestResult> call, Throwable t) {
                mutableLiveData.postValue(new MeetingActionEvent(meeting.getName(), MeetingActionEvent.TERMINATE, false, ""));
            }
        };
        ApiClient.terminateMeeting(meeting.getId(), callback);
    }

    /**
     * Result of a delete or terminate request. code is DELETE or TERMINATE, and message is empty
     * on success and on transport failure. As an inner class, each instance keeps a reference to
     * the view model.
     */
    public class MeetingActionEvent {
        public static final int DELETE = 0;
        public static final int TERMINATE = 1;
        private int code;
        private boolean isSuccess;
        private String message;
        private String meetingName;

        public MeetingActionEvent(String meetingName, int code, boolean isSuccess, String message) {
            this.meetingName = meetingName;
            this.code = code;
            this.isSuccess = isSuccess;
            this.message = message;
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public boolean isSuccess() {
            return isSuccess;
        }

        public void setSuccess(boolean success) {
            isSuccess = success;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getMeetingName() {
            return meetingName;
        }

        public void setMeeting(String meeting) {
            this.meetingName = meeting;
        }
    }


    /**
     * Rebuilds the local meeting tables from one server response, then publishes the list read
     * back from them. It runs off the main thread, which is why its results leave through
     * postValue.
     */
    private class DealMeetingDbRunnable implements Runnable {
        private List<RestMeeting> restMeetings;
        private Context mContext;

        DealMeetingDbRunnable(List<RestMeeting> restMeetings) {
            this.restMeetings = restMeetings;
            mContext=GallaTraApp.getInstance().getContext();
        }

        @Override
        public void run() {
            // With no cached login response the id is 0. A meeting then counts as the user's only
            // if a contact, user or applicant also has id 0.
            long loginedUserId = SystemCache.getInstance().getLoginResponse() != null
                    ? SystemCache.getInstance().getLoginResponse().getId() : 0;
            // refresh local db for history meeting
            try {
                DaoSession session = DatabaseHelper.getSession(mContext, DatabaseHelper.DatabaseType.CONFERENCE_LIST);
                // Every meeting, contact, user and endpoint row and every link row is cleared
                // before the loop, so afterwards the tables hold only what this response keeps. If
                // the body is null, the sort below throws after this wipe; the exception is caught
                // and an empty list is posted.
                session.deleteAll(RestMeeting_.class);
                session.deleteAll(RestContact_.class);
                session.deleteAll(MeetingContact_.class);
                session.deleteAll(RestUser_.class);
                session.deleteAll(MeetingUser_.class);
                session.deleteAll(RestEndpoint_.class);
                session.deleteAll(MeetingEndpoint_.class);
                // trans online meetings to local database
                // sort by start time
                restMeetings.sort((meeting1, meeting2) -> Long.compare(meeting1.getStartTime(), meeting2.getStartTime()));
                // Calendar sync defaults to on when the setting has never been stored.
                boolean syncCalendar = mContext.getSharedPreferences("settings", Context.MODE_PRIVATE).getBoolean("sync_calendar", true);
                for (RestMeeting meeting : restMeetings) {
                    Logger.info(TAG, "onRefresh(): api returned meeting: meetingId=" + meeting.getId() + " name=" + meeting.getName()
                            + " status=" + meeting.getStatus());

                    // sync the meeting to the calendar if enabled
                    syncToCalendar(syncCalendar, meeting);

                    // insert the the applicant into db always, no matter we will insert the meeting or not
                    RestUser_ dbUser = Convertor.fromRestUser(meeting.getApplicant());
                    // Deleting before inserting replaces a row already written earlier in this
                    // loop, such as an applicant who owns two meetings in the response.
                    session.delete(dbUser);
                    session.insert(dbUser);
                    RestMeeting_ dbMeeting = Convertor.fromRestMeeting(meeting);
                    // The meeting row is removed here and inserted again only by updateDb when the
                    // meeting is kept, so a dropped meeting leaves no row behind.
                    session.delete(dbMeeting);

                    //Meeting will appear in the meeting list if still alive and for my participation
                    boolean isStillAlive = !meeting.getStatus().equalsIgnoreCase("FINISHED")
                            && !meeting.getStatus().equalsIgnoreCase("DELETED");

                    boolean stillBeInvited = isStillBeInvited(loginedUserId, meeting);

                    updateDb(loginedUserId, session, meeting, dbUser, dbMeeting, isStillAlive, stillBeInvited);

                    Logger.info(TAG, "new lastModifiedTime=" + dbMeeting.getLastModifiedTime());
                    // Called for every meeting, so the value left is from the last one processed.
                    // After the start-time sort, that is the meeting with the latest start time.
                    ApiClient.setLastModifiedTime(dbMeeting.getLastModifiedTime());
                }
            } catch (Exception e) {
                // An exception skips the remaining meetings, but updateRestMeetings below still
                // runs and publishes whatever the tables hold.
                Logger.e(TAG, e.getMessage());
            }
            updateRestMeetings();
        }

        /**
         * Contacts are checked first, and users only if no contact matched. Empty lists on both
         * sides give false.
         */
        private boolean isStillBeInvited(long loginedUserId, RestMeeting meeting) {
            boolean stillBeInvited = false;
            for (RestContact contact : meeting.getContacts()) {
                if (contact.getUserId() == loginedUserId) {
                    stillBeInvited = true;
                    break;
                }
            }
            // also double check for system user
            if (!stillBeInvited) {
                for (RestUser user : meeting.getUsers()) {
                    if (user.getId() == loginedUserId) {
                        stillBeInvited = true;
                        break;
                    }
                }
            }
            return stillBeInvited;
        }

        /**
         * A meeting is kept only when it is alive and the user is a contact, a user or the
         * applicant. For example, an APPROVED meeting whose applicant is the logged-in user is
         * inserted even with no contact entry for them. A FINISHED meeting is removed whatever the
         * user's role.
         */
        private void updateDb(long loginedUserId, DaoSession session, RestMeeting meeting, RestUser_ dbUser, RestMeeting_ dbMeeting, boolean isStillAlive, boolean stillBeInvited) {
            boolean isApplicant = (meeting.getApplicant().getId() == loginedUserId);
            Logger.info(TAG, "isApplicant \uff1a" + isApplicant + ",isStillAlive :" + isStillAlive + ",stillBeInvited :" + stillBeInvited + loginedUserId);
            if (isStillAlive && (stillBeInvited || isApplicant)) {
                Logger.info(TAG, "add into db, meetingId=" + dbMeeting.getId() + " name=" + dbMeeting.getName());
                session.insert(dbMeeting);

                dbMeeting.setApplicant(dbUser);

                MeetingContact_Dao meetingContactDao = session.getMeetingContact_Dao();
                // Link rows for this meeting id are cleared before relinking. A meeting id
                // repeated in the response therefore ends with the links of its last occurrence
                // only.
                meetingContactDao.deleteInTx(meetingContactDao.queryBuilder().where(MeetingContact_Dao.Properties.MeetingId.eq(dbMeeting.getId())).list());
                for (RestContact contact : meeting.getContacts()) {
                    RestContact_ dbContact = Convertor.fromRestContact(contact);
                    session.delete(dbContact);
                    session.insert(dbContact);
                    session.insert(new MeetingContact_(null, dbMeeting.getId(), dbContact.getId()));
                }

                MeetingUser_Dao meetingUserDao = session.getMeetingUser_Dao();
                meetingUserDao.deleteInTx(meetingUserDao.queryBuilder().where(MeetingUser_Dao.Properties.MeetingId.eq(dbMeeting.getId())).list());
                for (RestUser user : meeting.getUsers()) {
                    RestUser_ dbSystemUser = Convertor.fromRestUser(user);
                    session.delete(dbSystemUser);
                    session.insert(dbSystemUser);
                    session.insert(new MeetingUser_(null, dbMeeting.getId(), dbSystemUser.getId()));
                }

                MeetingEndpoint_Dao meetingEndpointDao = session.getMeetingEndpoint_Dao();
                meetingEndpointDao.deleteInTx(meetingEndpointDao.queryBuilder().where(MeetingEndpoint_Dao.Properties.MeetingId.eq(dbMeeting.getId())).list());
                for (RestEndpoint endpoint : meeting.getEndpoints()) {
                    RestEndpoint_ dbEndpoint = Convertor.fromRestEndpoint(endpoint);
                    session.delete(dbEndpoint);
                    session.insert(dbEndpoint);
                    session.insert(new MeetingEndpoint_(null, dbMeeting.getId(), dbEndpoint.getId()));
                }
            } else {
                // Both dropped cases come here: meetings that are no longer alive, and alive
                // meetings the user is not part of.
                removeOverdueMeeting(session, meeting, dbMeeting, isStillAlive);
            }
        }

        /**
         * Only the calendar event and the link rows are removed here, because the meeting row was
         * already deleted in run. The event is deleted even when calendar sync is off. For an
         * alive APPROVED meeting the user is not in, this undoes the event syncToCalendar just
         * added.
         */
        private void removeOverdueMeeting(DaoSession session, RestMeeting meeting, RestMeeting_ dbMeeting, boolean isStillAlive) {
            if (!isStillAlive) {
                Logger.info(TAG, "removed db meeting: Id=" + dbMeeting.getId() + " name="
                        + dbMeeting.getName() + ", since its status=" + dbMeeting.getStatus());
            } else {
                Logger.info(TAG, "removed db meeting: Id=" + dbMeeting.getId() + " name="
                        + dbMeeting.getName() + " status=" + dbMeeting.getStatus() + ", since your absence from it");
            }

            CalendarHelper.INSTANCE.delEvent(mContext, meeting);
            MeetingContact_Dao meetingContactDao = session.getMeetingContact_Dao();
            meetingContactDao.deleteInTx(meetingContactDao.queryBuilder().where(MeetingContact_Dao.Properties.MeetingId.eq(dbMeeting.getId())).list());
            MeetingUser_Dao meetingUserDao = session.getMeetingUser_Dao();
            meetingUserDao.deleteInTx(meetingUserDao.queryBuilder().where(MeetingUser_Dao.Properties.MeetingId.eq(dbMeeting.getId())).list());
            MeetingEndpoint_Dao meetingEndpointDao = session.getMeetingEndpoint_Dao();
            meetingEndpointDao.deleteInTx(meetingEndpointDao.queryBuilder().where(MeetingEndpoint_Dao.Properties.MeetingId.eq(dbMeeting.getId())).list());
        }

        private void syncToCalendar(boolean syncCalendar, RestMeeting meeting) {
            if (!syncCalendar) {
                return;
            }
            // A DELETED meeting loses its event, while FINISHED and other statuses get no change
            // here. removeOverdueMeeting still deletes the events of meetings that are not alive.
            if (meeting.getStatus().equalsIgnoreCase("DELETED")) {
                CalendarHelper.INSTANCE.delEvent(mContext, meeting);
            }
            if (meeting.getStatus().equalsIgnoreCase("APPROVED") || ConferenceStatus.isOngoing(meeting.getStatus())) {
                CalendarHelper.INSTANCE.addEvent(mContext, meeting);
            }
        }

        /**
         * Reads the tables back rather than using the response, so the posted list reflects what
         * run managed to store. If reading or sorting throws, whatever was collected before the
         * failure is still converted and posted.
         */
        private void updateRestMeetings() {
            long current = System.currentTimeMillis();
            Context context = GallaTraApp.getInstance().getContext();
            ArrayList<RestMeeting> restMeetings = new ArrayList<>();
            List<RestMeeting_> dbMeetings = new ArrayList<>();
            try {
                wrapdbMeetings(context, dbMeetings);
                // Meetings whose numeric id starts with "820" always sort ahead of the others.
                // Otherwise meetings are ordered by ascending start time.
                Collections.sort(dbMeetings, (meeting_, meeting_1) -> {
                    boolean first = String.valueOf(meeting_.getNumericId()).startsWith("820");
                    boolean second = String.valueOf(meeting_1.getNumericId()).startsWith("820");
                    if (first != second) {
                        return first ? -1 : 1;
                    }
                    return new Date(meeting_.getStartTime()).compareTo(new Date(meeting_1.getStartTime()));
                });
            } catch (Exception e) {
                Logger.e(TAG, e.getMessage());
            }
            wrapMeetingList(current, restMeetings, dbMeetings);
            restMeetingMutableLiveData.postValue(restMeetings);
        }

        private void wrapMeetingList(long current, ArrayList<RestMeeting> restMeetings, List<RestMeeting_> dbMeetings) {

            // The app-wide meeting map is emptied first, so after the loop it holds exactly the
            // meetings in dbMeetings, keyed by numeric id as a string.
            GallaTraApp.clearMeetings();
            for (RestMeeting_ meeting_ : dbMeetings) {
                RestMeeting meeting = Convertor.fromDbMeeting(meeting_);
                // Meetings that already started give a negative difference and are always listed.
                // Meetings starting at or beyond TIME_30_DAY ahead are left out of the list but
                // still registered with GallaTraApp.
                if (meeting.getStartTime() - current < TIME_30_DAY) {
                    restMeetings.add(meeting);
                }
                GallaTraApp.addMeeting(meeting.getNumericId() + "", meeting);
            }
            // Empties the caller's list once each entry has been converted.
            dbMeetings.clear();
        }

        private void wrapdbMeetings(Context context, List<RestMeeting_> dbMeetings) {

            DaoSession session;
            session = DatabaseHelper.getSession(context, DatabaseHelper.DatabaseType.CONFERENCE_LIST);
            // Status is filtered again on read, using the same FINISHED and DELETED test as run.
            List<RestMeeting_> allDbMeetings = session.queryBuilder(RestMeeting_.class).list();
            for (RestMeeting_ dbMeeting : allDbMeetings) {
                Logger.info(TAG, "display db meeting: meetingId=" + dbMeeting.getId() + " name=" + dbMeeting.getName() + " status=" + dbMeeting.getStatus());
                boolean isStillAlive = !dbMeeting.getStatus().equalsIgnoreCase("FINISHED")
                        && !dbMeeting.getStatus().equalsIgnoreCase("DELETED");
                if (isStillAlive) {
                    dbMeetings.add(dbMeeting);
                }
            }
        }

        /**
         * Compared against millisecond differences from System.currentTimeMillis. 2,678,400,000 ms
         * equals 31 × 86,400,000 ms, so a meeting starting 20 days ahead is listed and one
         * starting 40 days ahead is not.
         */
        private static final  long TIME_30_DAY = 2678400000L;
    }

    private static final String NAME = " name=";
    private static final String STATUS = " status=";
    private static final String DELETED = "DELETED";
}
