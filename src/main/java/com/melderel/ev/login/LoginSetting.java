/*
 * Keeps the login, server and call-option settings in one process-wide object that is backed by
 * the "login" shared preferences file. The private constructor loads every stored value into
 * fields once, through init, and each getter then reads only the field. Each setter that stores a
 * value updates the field and queues a preference write with apply(), and most setters skip the
 * write when the value is unchanged. The reset methods and cannotAutoLogin work only on the
 * in-memory fields, and getServerFullURL builds a host string from the server and port fields.
 */
package com.melderel.ev.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.melderel.ev.GallaTraApp;
import com.melderel.ev.utils.logutils.Logger;

public class LoginSetting {

    /**
     * Name of the preference file that holds every value listed in Key.
     */
    private static final String LOGIN_SETTINGS = "login";
    private boolean checkBox;
    private boolean isMicphoneMuted;
    private boolean isLocalVideoMuted;
    private boolean switchCam;
    private boolean showPrivacyPolicyDialog;
    private String department;
    private String mjoinMeetingServer;
    private String mjoinMeetingDisplayName;
    private String mjoinMeetingPassword;
    private String mjoinMeetingNumber;
    private String login_server = "";
    private String serverFullURL;
    private String login_uName = null;
    private String login_password = null;
    private String login_user_server;
    private String login_port = "";
    private static final String DEFAULT_STR = "";
    private SharedPreferences sp;
    private boolean spBoolean;
    /**
     * Created on the first getInstance call and kept for the life of the process, so every caller
     * shares the same fields.
     */
    private static LoginSetting instance = null;
    private static final String TAG = "LoginSetting";
    public static final int LOGIN_STATE_IDLE = 0;
    public static final int LOGIN_SUCCESS = 1;
    /**
     * Holds LOGIN_STATE_IDLE, LOGIN_SUCCESS or any other int passed to setLoginState, and
     * cannotAutoLogin reads it.
     */
    private int loginState;

    private LoginSetting() {
        // The context comes from GallaTraApp, so the application instance must already exist
        // before getInstance is first called.
        Context context = GallaTraApp.getInstance().getContext();
        init(context);
    }

    public static LoginSetting getInstance() {
        if (instance == null) {
            instance = new LoginSetting();
        }
        return instance;
    }

    private void init(Context context) {
        // Mode 0 is Context.MODE_PRIVATE. The preferences are read only here, so later changes
        // made to the file from outside this object are not seen.
        sp = context.getSharedPreferences(LOGIN_SETTINGS, 0);
        // A missing string key yields the empty string, so these getters return "" rather than
        // null until resetInLoginType sets some fields to null.
        login_uName = sp.getString(Key.LOGIN_USERNAME, DEFAULT_STR);
        login_server = sp.getString(Key.LOGINSERVER, DEFAULT_STR);
        login_password = sp.getString(Key.LOGIN_PASSWORD, DEFAULT_STR);
        login_user_server = sp.getString(Key.LOGIN_USER_SEVER, DEFAULT_STR);
        login_port = sp.getString(Key.LOGIN_PORT, DEFAULT_STR);
        checkBox = sp.getBoolean(Key.CHECK_BOX, false);
        isMicphoneMuted = sp.getBoolean(Key.MICPHONEMUTED, false);
        isLocalVideoMuted = sp.getBoolean(Key.LOCALVIEDOMUTED, false);
        switchCam = sp.getBoolean(Key.SWTICHCAM, false);
        loginState = sp.getInt(Key.LOGIN_STATE, LOGIN_STATE_IDLE);
        mjoinMeetingServer = sp.getString(Key.JOINMEETINGSERVER, DEFAULT_STR);
        mjoinMeetingDisplayName = sp.getString(Key.JOINMEETINGDISPLAYNAME, DEFAULT_STR);
        mjoinMeetingPassword = sp.getString(Key.JOINMEETINGPASSWORD, DEFAULT_STR);
        mjoinMeetingNumber = sp.getString(Key.JOINMEETINGNUMER, DEFAULT_STR);
        showPrivacyPolicyDialog = sp.getBoolean(Key.SHOWPRIVACY_WINDOW, false);
    }

    public boolean getPrivacyPolicy() {
        return showPrivacyPolicyDialog;
    }

    public void setPrivacyPolicy(boolean isPrivacyPolicyDialog) {
        // XOR is true only when the two values differ. For example, if false is stored, passing
        // true writes the preference and passing false writes nothing.
        if (showPrivacyPolicyDialog ^ isPrivacyPolicyDialog) {
            showPrivacyPolicyDialog = isPrivacyPolicyDialog;
            sp.edit().putBoolean(Key.SHOWPRIVACY_WINDOW, isPrivacyPolicyDialog).apply();
        }
    }

    public String getLoginServer() {
        Logger.info(TAG, "showServer login_server : " + login_server);
        return login_server;
    }

    public String getServerFullURL() {
        if (login_port == null || login_port.isEmpty()) {
            if (login_server != null) {
                if (login_server.contains(".")) {
                    serverFullURL = login_server;
                } else {
                    serverFullURL = login_server + ".videoconf.example";
                }
            }
        } else {
            if (login_server.contains(".")) {
                serverFullURL = login_server + ":" + login_port;
            } else {
                serverFullURL = login_server + ".videoconf.example" + ":" + login_port;
            }
        }
        Logger.info(TAG, "LoginSetting: getServerFullURL : " + serverFullURL);
        return serverFullURL;
    }

    public String getServerFullWebURL() {
        // Adds only the scheme. The host and optional port come from getServerFullURL.
        return "https://" + getServerFullURL();
    }

    public void setLoginServer(String login_server) {
        // TextUtils.equals counts two nulls as equal, so setting an unchanged value skips both the
        // log line and the disk write.
        if (!TextUtils.equals(this.login_server, login_server)) {
            this.login_server = login_server;
            Logger.info(TAG, "setLoginServer():" + login_server);
            sp.edit().putString(Key.LOGINSERVER, login_server).apply();
        }
    }

    public boolean isCheckBox() {
        return checkBox;
    }

    public void setCheckBox(boolean checkBox) {
        Logger.info(TAG, "setCheckBox :" + checkBox);
        if (checkBox) {
            this.checkBox = checkBox;
            Logger.info(TAG, "CHECK_BOX :" + checkBox);
            sp.edit().putBoolean(Key.CHECK_BOX, checkBox).apply();
        }
    }

    public boolean isSwitchCam() {
        return switchCam;
    }

    public void setSwitchCam(boolean switchCam) {
        if (switchCam) {
            this.switchCam = switchCam;
            sp.edit().putBoolean(Key.SWTICHCAM, switchCam).apply();
        }
    }

    /**
     * Changes only the fields: the microphone is marked muted, video unmuted and the camera
     * unswitched. Nothing is written to preferences.
     */
    public void resetInCallingType() {
        isMicphoneMuted = true;
        isLocalVideoMuted = false;
        switchCam = false;
    }

    /**
     * Clears only the in-memory credentials. The preference file still holds the old username and
     * password, so they come back when the process restarts. serverFullURL is rebuilt on the next
     * getServerFullURL call.
     */
    public void resetInLoginType(){
        login_password = null;
        login_uName = null;
        checkBox = false;
        serverFullURL = null;
    }

    public String getUserName() {
        return login_uName;
    }

    public void setUserName(String login_uName) {
        if (!TextUtils.equals(this.login_uName, login_uName)) {
            this.login_uName = login_uName;
            sp.edit().putString(Key.LOGIN_USERNAME, login_uName).apply();
        }
    }

    public String getPassWord() {
        return login_password;
    }

    public void setPassWord(String login_password) {
        Logger.info(TAG, "setPassWord");
        if (!TextUtils.equals(this.login_password, login_password)) {
            this.login_password = login_password;
            sp.edit().putString(Key.LOGIN_PASSWORD, login_password).apply();
        }
    }

    public String getPort() {
        return login_port;
    }

    public void setPort(String login_port) {
        if (!TextUtils.equals(this.login_port, login_port)) {
            this.login_port = login_port;
            sp.edit().putString(Key.LOGIN_PORT, login_port).apply();
        }
    }

    /**
     * Preference keys. Changing any string here leaves the data stored under the old key unread.
     */
    interface Key {
        String LOGIN_USERNAME = "username";
        String LOGIN_PASSWORD = "password";
        String LOGIN_USER_SEVER = "login_user_server";
        String LOGIN_PORT = "port";
        String CHECK_BOX = "check_box";
        String LOGINSERVER = "rcmserver";
        String MICPHONEMUTED = "isMicphoneMuted";
        String LOCALVIEDOMUTED = "isLocalVideoMuted";
        String SWTICHCAM = "switchCam";
        String LOGIN_STATE = "login_state";
        String JOINMEETINGSERVER = "mjoinMeetingServer";
        String JOINMEETINGDISPLAYNAME = "mjoinMeetingDisplayName";
        String JOINMEETINGPASSWORD = "mjoinMeetingPassword";
        String JOINMEETINGNUMER = "mjoinMeetingNumber";
        String SHOWPRIVACY_WINDOW = "policy_dialog";

    }

    /**
     * The idle state always blocks auto-login. The success state blocks it only when the username
     * or the password is empty, null included. Any other state allows it.
     */
    public boolean cannotAutoLogin() {
        Logger.info(TAG, "cannotAutoLogin :" + loginState);
        if (loginState == LOGIN_STATE_IDLE) {
            return true;
        }
        if (loginState == LOGIN_SUCCESS) {
            return TextUtils.isEmpty(getUserName()) || TextUtils.isEmpty(getPassWord());
        }
        return false;
    }

    public void setLoginState(int state) {
        Logger.info(TAG, "setLoginState :" + state);
        // Writes only on a real change, so repeated calls with the same state cost no disk write.
        if (loginState != state) {
            loginState = state;
            sp.edit().putInt(Key.LOGIN_STATE, state).apply();
        }
    }

    public int getLoginState() {
        return loginState;
    }
}
