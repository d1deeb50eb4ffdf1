/*
 * Keeps the last meeting ID, user name and password used to join without an account. They are
 * stored in a private SharedPreferences file named after TAG, under the keys in Key. The
 * constructor loads the current values into the fields. Getters read the preferences again and
 * fall back to those fields only when a key is missing. Setters update both the field and the
 * preferences, and a key never written reads as an empty string.
 */
package com.melderel.ev.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.melderel.ev.GallaTraApp;

public class AnonymousJoinSetting {
    private static final String TAG = "AnonymousJoinSetting";
    private static final String DEFAULT_STR = "";
    private Context mContext;
    private SharedPreferences sharedPreferences;
    private String mLastMeetingId = null;
    private String mLastUserName = null;
    private String mLastPwd = null;

    interface Key {
        String LAST_USED_MEETING_ID = "lid";
        String LAST_USED_UNAME = "luname";
        String LAST_USED_PWD = "lpwd";
    }

    /**
     * Package-private, so only classes in this package create instances; each one loads the stored
     * values at once.
     */
    AnonymousJoinSetting() {
        init();
    }

    private void init() {
        Log.d(TAG, "init: ");
        mContext = GallaTraApp.getInstance().getContext();
        sharedPreferences = mContext.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        mLastMeetingId = sharedPreferences.getString(Key.LAST_USED_MEETING_ID, DEFAULT_STR);
        mLastUserName = sharedPreferences.getString(Key.LAST_USED_UNAME, DEFAULT_STR);
        mLastPwd = sharedPreferences.getString(Key.LAST_USED_PWD, DEFAULT_STR);
    }

    public String getLastMeetingId() {
        // The cached field is the fallback only; the stored preference value always wins when
        // present.
        return sharedPreferences.getString(Key.LAST_USED_MEETING_ID, mLastMeetingId);
    }

    public void setLastMeetingId(String lastMeetingId) {
        mLastMeetingId = lastMeetingId;
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a getter called right after sees the new value.
        sharedPreferences.edit().putString(Key.LAST_USED_MEETING_ID, lastMeetingId).apply();
    }

    public String getLastUserName() {
        return sharedPreferences.getString(Key.LAST_USED_UNAME, mLastUserName);
    }

    public void setLastUserName(String lastUserName) {
        mLastUserName = lastUserName;
        sharedPreferences.edit().putString(Key.LAST_USED_UNAME, lastUserName).apply();
    }

    public String getLastPwd() {
        return sharedPreferences.getString(Key.LAST_USED_PWD, mLastPwd);
    }

    public void setLastPwd(String lastPwd) {
        mLastPwd = lastPwd;
        sharedPreferences.edit().putString(Key.LAST_USED_PWD, lastPwd).apply();
    }
}
