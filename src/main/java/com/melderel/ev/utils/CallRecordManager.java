package com.melderel.ev.utils;

import com.melderel.ev.GallaTraApp;
import com.melderel.ev.db.DaoSession;
import com.melderel.ev.db.RestCallRow_;
import com.melderel.ev.db.RestCallRow_Dao;
import com.melderel.ev.type.DatabaseHelper;
import com.melderel.ev.utils.logutils.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The call history in the local database. A missed call is an incoming one with duration 0 that
 * the user has not opened yet.
 */
public class CallRecordManager {
    private static final String TAG = "CallRecordManager";

    private static RestCallRow_Dao getDao() {
        DaoSession session = DatabaseHelper.getSession(GallaTraApp.getInstance().getContext(), DatabaseHelper.DatabaseType.CALL_RECORD);
        return session.getRestCallRow_Dao();
    }

    public static synchronized void insert(RestCallRow_ callRow) {
        Logger.info(TAG, "insert: peer=" + callRow.getPeerSipNum() + " outgoing=" + callRow.getIsOutgoing()
                + " duration=" + callRow.getDuration());
        getDao().insert(callRow);
    }

    /** Marks the missed calls from this row's peer (and the row) as read. */
    public static synchronized void update(RestCallRow_ callRow) {
        List<RestCallRow_> unread = getDao().queryBuilder()
                .where(RestCallRow_Dao.Properties.PeerSipNum.eq(callRow.getPeerSipNum()),
                        RestCallRow_Dao.Properties.IsRead.eq(false))
                .list();
        for (RestCallRow_ row : unread) {
            row.setIsRead(true);
        }
        getDao().updateInTx(unread);
        callRow.setIsRead(true);
    }

    /** Deletes every call with this peer. */
    public static synchronized void delete(String peerSipNum) {
        getDao().queryBuilder()
                .where(RestCallRow_Dao.Properties.PeerSipNum.eq(peerSipNum))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
        getDao().detachAll();
    }

    /** Clears the call history (logout). */
    public static synchronized void reset() {
        getDao().deleteAll();
    }

    /** The latest call with each peer, newest first; calls to the own number are left out. */
    public static synchronized List<RestCallRow_> getLatestCallRecordPerPeerSip(String selfSipNumber) {
        List<RestCallRow_> rows = getDao().queryBuilder()
                .where(RestCallRow_Dao.Properties.PeerSipNum.isNotNull(),
                        RestCallRow_Dao.Properties.PeerSipNum.notEq(selfSipNumber == null ? "" : selfSipNumber))
                .orderDesc(RestCallRow_Dao.Properties.StartTime, RestCallRow_Dao.Properties.Id)
                .list();
        Map<String, RestCallRow_> latest = new LinkedHashMap<>();
        for (RestCallRow_ row : rows) {
            if (!latest.containsKey(row.getPeerSipNum())) {
                latest.put(row.getPeerSipNum(), row);
            }
        }
        return new ArrayList<>(latest.values());
    }

    /** Every call with this peer, newest first (the call detail page). */
    public static synchronized List<RestCallRow_> getCallRecords(String peerSipNum) {
        return getDao().queryBuilder()
                .where(RestCallRow_Dao.Properties.PeerSipNum.eq(peerSipNum))
                .orderDesc(RestCallRow_Dao.Properties.StartTime, RestCallRow_Dao.Properties.Id)
                .list();
    }

    /** Unread missed calls per peer; peers with none are absent. */
    public static synchronized Map<String, Integer> getMap_peerSip_missedCount() {
        List<RestCallRow_> missed = getDao().queryBuilder()
                .where(RestCallRow_Dao.Properties.IsOutgoing.eq(false),
                        RestCallRow_Dao.Properties.Duration.eq(0L),
                        RestCallRow_Dao.Properties.IsRead.eq(false))
                .list();
        Map<String, Integer> counts = new HashMap<>();
        for (RestCallRow_ row : missed) {
            Integer count = counts.get(row.getPeerSipNum());
            counts.put(row.getPeerSipNum(), count == null ? 1 : count + 1);
        }
        return counts;
    }
}
