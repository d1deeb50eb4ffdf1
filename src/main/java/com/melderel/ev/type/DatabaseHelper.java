/*
 * Keeps at most one DaoSession per DatabaseType, each on its own file, in two static maps guarded
 * by the class lock. getSession opens a database lazily on its first request and caches it; close
 * drops them all, so a later getSession opens the file again.
 */
package com.melderel.ev.type;

import android.content.Context;

import com.melderel.ev.db.DaoMaster;
import com.melderel.ev.db.DaoSession;

import java.util.EnumMap;
import java.util.Map;

/**
 * One database file per kind of data, opened on first use and kept open until close().
 */
public class DatabaseHelper {

    public enum DatabaseType {
        CONFERENCE_LIST("conference_list.db"),
        CONTACT_LIST("contact_list.db"),
        CALL_RECORD("call_record.db");

        private final String fileName;

        DatabaseType(String fileName) {
            this.fileName = fileName;
        }
    }

    /**
     * Both maps always hold the same keys, since getSession fills them together and close clears
     * them together.
     */
    private static final Map<DatabaseType, DaoMaster.DevOpenHelper> helpers = new EnumMap<>(DatabaseType.class);
    private static final Map<DatabaseType, DaoSession> sessions = new EnumMap<>(DatabaseType.class);

    public static synchronized DaoSession getSession(Context context, DatabaseType type) {
        DaoSession session = sessions.get(type);
        if (session == null) {
            // The application context is used because the cached helper outlives the caller, so it
            // does not keep an activity passed in.
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context.getApplicationContext(), type.fileName);
            session = new DaoMaster(helper.getWritableDb()).newSession();
            helpers.put(type, helper);
            sessions.put(type, session);
        }
        return session;
    }

    /** Closes every open database; the next getSession opens it again. */
    public static synchronized void close() {
        // The sessions' entity caches are cleared before the helpers close the database underneath
        // them.
        for (DaoSession session : sessions.values()) {
            session.clear();
        }
        sessions.clear();
        for (DaoMaster.DevOpenHelper helper : helpers.values()) {
            helper.close();
        }
        helpers.clear();
    }
}
