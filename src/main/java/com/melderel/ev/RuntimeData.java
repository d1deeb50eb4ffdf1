/*
 * Keeps the signed-in session's server addresses, tokens, numbers and flags in static fields, so
 * every caller shares one copy. Each setter writes through to storage: plain values go to the
 * private "runtime_data" SharedPreferences file, and the user and self-contact objects go to their
 * own Java-serialized files in app-private storage. String and object getters fall back to storage
 * only while their field is empty or null, so values survive a process restart. The application
 * context from GallaTraApp must be ready before the first read or write, because storage is opened
 * lazily from it.
 */
package com.melderel.ev;

import android.content.Context;
import android.content.SharedPreferences;

import com.melderel.ev.api.firstparty.model.RestContact;
import com.melderel.ev.api.firstparty.model.RestUser;
import com.melderel.ev.utils.logutils.Logger;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import org.apache.commons.lang3.StringUtils;

public class RuntimeData {

    private static final String TAG = "RuntimeData";

    private static RuntimeData instance;

    private RuntimeData() {
    }

    /**
     * The instance has no fields of its own; all state is static, so the instance and the static
     * methods reach the same values.
     */
    public static RuntimeData getInstance() {
        if (instance == null) {
            instance = new RuntimeData();
        }
        return instance;
    }

    private static String urlSuffixForMobile;
    /**
     * Starts as true, and reset puts it back to true rather than false.
     */
    private static boolean isChangePassword = true;

    private static boolean isPasswordAES;
    private static boolean isConfCtrlInCall;

    private static String appServerType;

    public static boolean isChangePassword() {
        return isChangePassword;
    }

    public static void setChangePassword(boolean changePassword) {
        isChangePassword = changePassword;
        saveBool("isChangePassword", isChangePassword);
    }

    public static boolean isConfCtrlInCall() {
        return isConfCtrlInCall;
    }

    public static void setConfCtrlInCall(boolean confCtrlInCall) {
        isConfCtrlInCall = confCtrlInCall;
        saveBool("isConfCtrlInCall", isConfCtrlInCall);
    }

    public static boolean isPasswordAES() {
        return isPasswordAES;
    }

    public static void setPasswordAES(boolean passwordAES) {
        isPasswordAES = passwordAES;
        saveBool("isPasswordAES", isPasswordAES);
    }

    public static void setAppServerType(String appserverType) {
        appServerType = appserverType;
        saveStr("appServerType", appServerType);
    }

    /**
     * The check is case-sensitive. When nothing is stored, getAppServerType returns "" rather than
     * null, so this returns false instead of throwing.
     */
    public static boolean isCcm() {
        return getAppServerType().contains("CCM");
    }

    public static String getAppServerType() {
        Logger.info(TAG, "getAppServerType :");
        // StringUtils.isEmpty treats null and "" alike, so an empty value is looked up in
        // preferences again on every call. The same lazy pattern backs each string getter below.
        if (StringUtils.isEmpty(appServerType)) {
            appServerType = getStr("appServerType");
        }
        return appServerType;
    }

    public static void setUrlSuffixForMobile(String url) {
        urlSuffixForMobile = url;
        saveStr("urlSuffixForMobile", urlSuffixForMobile);
    }

    public static String getUrlSuffixForMobile() {
        if (StringUtils.isEmpty(urlSuffixForMobile)) {
            urlSuffixForMobile = getStr("urlSuffixForMobile");
        }
        return urlSuffixForMobile;
    }

    /**
     * Whether the push channel has bound the login name as this client's alias. It holds for the
     * push connection only, so it is not stored.
     */
    private static boolean boundGetuiAlias;

    /**
     * Kept only in memory and left as it is by reset.
     */
    public static void setBoundGetuiAlias(boolean bound) {
        boundGetuiAlias = bound;
    }

    private static SharedPreferences sp;

    /**
     * Opened once and cached. MODE_PRIVATE keeps the file readable by this app only.
     */
    private static SharedPreferences getSp() {
        if (sp == null) {
            sp = GallaTraApp.getInstance()
                    .getContext()
                    .getSharedPreferences("runtime_data", Context.MODE_PRIVATE);
        }
        return sp;
    }

    /**
     * apply writes to disk in the background, while saveStr below uses commit, which blocks until
     * the write finishes. Both update the in-memory preferences at once, so a read right after
     * either one sees the new value.
     */
    private static void saveBool(String key, boolean value) {
        getSp().edit().putBoolean(key, value).apply();
    }

    private static void saveStr(String key, String value) {
        // Android treats putString with a null value as removing the key, so a later getStr
        // returns "" for it.
        getSp().edit().putString(key, value).commit();
    }

    private static String getStr(String key) {
        return getSp().getString(key, "");
    }

    private static String getStr(String key, String defaultValue) {
        return getSp().getString(key, defaultValue);
    }

    /**
     * Clears the in-memory fields first, then overwrites the two serialized files with a
     * serialized null so their getters load null instead of the old objects. It then wipes the
     * preferences file. The extra display field and appServerType are cleared here as well.
     * defaultCallRate has no field, so once preferences are cleared it reads back as its built-in
     * default.
     */
    public static void reset() {
        rcmserver = null;
        logUser = null;
        setLogUser(null);
        token = null;
        sipUserName = null;
        selfContact = null;
        display = null;
        setSelfContact(null);
        acsJsonWebToken = null;
        internalEdgeIp = null;
        externalEdgeIp = null;
        callNumber = null;
        userCallNumber = null;
        vmr = null;
        acsServerURL = null;
        ucmVersion = null;
        appServerType = null;
        urlSuffixForMobile = null;
        isPasswordAES = false;
        isChangePassword = true;
        isConfCtrlInCall = false;

        // clear removes every key in "runtime_data", including defaultCallRate, but it does not
        // touch the serialized "logUser" and "selfContact" files. Those were handled by the two
        // setter calls above.
        getSp().edit().clear().apply();
    }

    /**
     * Backs the UcmServer accessors and is stored under the key "rcmserver".
     */
    private static String rcmserver;

    public static void setUcmServer(String ucmServer) {
        rcmserver = ucmServer;
        saveStr("rcmserver", rcmserver);
    }

    public static String getUcmServer() {
        if (StringUtils.isEmpty(rcmserver)) {
            rcmserver = getStr("rcmserver");
        }
        return rcmserver;
    }

    private static RestUser logUser;

    /**
     * getLogUser loads the field from its file if needed, then the field is read directly. With no
     * stored user the result is "".
     */
    public static String getUsername() {
        if (getLogUser() != null) {
            return logUser.getName();
        }
        return "";
    }

    public static RestUser getLogUser() {
        if (logUser == null) {
            // readSerializable yields null for a missing or unreadable file, so while no user is
            // stored, every call tries the file again.
            logUser = (RestUser) readSerializable("logUser");
        }
        return logUser;
    }

    public static void setLogUser(RestUser restUser) {
        Logger.w(TAG, "save logUser=" + (restUser == null ? null : restUser.toString()));
        logUser = restUser;
        // Saved as a file named "logUser" in the app's files directory, separate from the
        // preferences.
        saveSerializable(logUser, "logUser");
    }

    private static String token;

    public static String getToken() {
        if (StringUtils.isEmpty(token)) {
            token = getStr("token");
        }
        return token;
    }

    public static void setToken(String t) {
        token = t;
        saveStr("token", token);
    }

    private static String vmr;

    public static String getVmr() {
        if (StringUtils.isEmpty(vmr)) {
            vmr = getStr("vmr");
        }
        return vmr;
    }

    public static void setVmr(String v) {
        vmr = v;
        saveStr("vmr", vmr);
    }

    private static String ucmVersion;

    public static String getUcmVersion() {
        if (StringUtils.isEmpty(ucmVersion)) {
            ucmVersion = getStr("ucmVersion");
        }
        return ucmVersion;
    }

    public static void setUcmVersion(String u) {
        ucmVersion = u;
        saveStr("ucmVersion", ucmVersion);
    }

    private static String display;

    public static String getDisplayName() {
        if (StringUtils.isEmpty(display)) {
            display = getStr("display");
        }
        return display;
    }

    public static void setDisplayName(String displayName) {
        display = displayName;
        saveStr("display", display);
    }

    private static String acsServerURL;

    public static String getAcsServerURL() {
        if (StringUtils.isEmpty(acsServerURL)) {
            acsServerURL = getStr("acsServerURL");
        }
        return acsServerURL;
    }

    public static void setAcsServerURL(String acsServerUrl) {
        acsServerURL = acsServerUrl;
        saveStr("acsServerURL", acsServerURL);
    }

    private static String acsJsonWebToken;

    public static String getAcsJsonWebToken() {
        if (StringUtils.isEmpty(acsJsonWebToken)) {
            acsJsonWebToken = getStr("acsJsonWebToken");
        }
        return acsJsonWebToken;
    }

    public static void setAcsJsonWebToken(String jsonWebToken) {
        acsJsonWebToken = jsonWebToken;
        saveStr("acsJsonWebToken", acsJsonWebToken);
    }

    private static String internalEdgeIp;

    public static String getInternalEdgeIp() {
        if (StringUtils.isEmpty(internalEdgeIp)) {
            internalEdgeIp = getStr("internalEdgeIp");
        }
        return internalEdgeIp;
    }

    public static void setInternalEdgeIp(String edgeIP) {
        internalEdgeIp = edgeIP;
        saveStr("internalEdgeIp", internalEdgeIp);
    }

    private static String externalEdgeIp;

    public static String getExternalEdgeIp() {
        if (StringUtils.isEmpty(externalEdgeIp)) {
            externalEdgeIp = getStr("externalEdgeIp");
        }
        return externalEdgeIp;
    }

    public static void setExternalEdgeIp(String edgeIp) {
        externalEdgeIp = edgeIp;
        saveStr("externalEdgeIp", externalEdgeIp);
    }

    private static String callNumber;

    public static String getCallNumber() {
        if (StringUtils.isEmpty(callNumber)) {
            callNumber = getStr("callNumber");
        }
        return callNumber;
    }

    public static void setCallNumber(String number) {
        callNumber = number;
        saveStr("callNumber", callNumber);
    }

    private static String userCallNumber;

    public static String getUserCallNumber() {
        if (StringUtils.isEmpty(userCallNumber)) {
            userCallNumber = getStr("userCallNumber");
        }
        return userCallNumber;
    }

    public static void setUserCallNumber(String number) {
        userCallNumber = number;
        saveStr("userCallNumber", userCallNumber);
    }

    private static String sipUserName;

    public static String getSipUserName() {
        if (StringUtils.isEmpty(sipUserName)) {
            sipUserName = getStr("sipUserName");
        }
        return sipUserName;
    }

    public static void setSipUserName(String sipName) {
        sipUserName = sipName;
        saveStr("sipUserName", sipUserName);
    }

    /**
     * Keeps the digits, turns the first non-digit character into one space and drops every later
     * non-digit. The default "768 Kbps,768 Kbps" becomes "768 768". A stored "1024 Kbps" becomes
     * "1024 " with a trailing space. A value that starts with a letter gets a leading space.
     */
    public static String getDefaultCallRate() {
        String defaultCallRate = getStr("defaultCallRate", "768 Kbps,768 Kbps");

        StringBuilder stringBuilder = new StringBuilder();
        defaultCallRate = defaultCallRate.trim();

        int len = defaultCallRate.length();
        boolean gotFirstSep = false;
        for (int i = 0; i < len; i++) {
            Character symbol = defaultCallRate.charAt(i);
            if (Character.isDigit(symbol)) {
                stringBuilder.append(symbol);
            } else {
                if (!gotFirstSep) {
                    stringBuilder.append(" ");
                    gotFirstSep = true;
                }
            }
        }

        return stringBuilder.toString();
    }

    public static void setDefaultCallRate(String defaultCallRate) {
        // Stored as given and parsed only on read; no field caches it, so each read goes to
        // preferences.
        saveStr("defaultCallRate", defaultCallRate);
    }

    private static RestContact selfContact;

    public static RestContact getSelfContact() {
        if (selfContact == null) {
            selfContact = (RestContact) readSerializable("selfContact");
        }
        return selfContact;
    }

    public static void setSelfContact(RestContact contact) {
        selfContact = contact;
        saveSerializable(selfContact, "selfContact");
    }

    /**
     * Any failure, including a non-serializable field inside the object, is logged and swallowed,
     * so the caller cannot tell it failed. MODE_PRIVATE has already truncated the file by then, so
     * a later read of it returns null.
     */
    private static void saveSerializable(Serializable object, String file) {
        ObjectOutputStream oss = null;
        try (FileOutputStream fileOut = GallaTraApp.getInstance().getContext().openFileOutput(file, Context.MODE_PRIVATE)) {
            oss = new ObjectOutputStream(fileOut);

            oss.writeObject(object);
            // The flush must come before try-with-resources closes fileOut, which happens before
            // the finally block runs. The later close of oss then has nothing buffered left to
            // write.
            oss.flush();
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        } finally {
            if (oss != null) {
                try {
                    oss.close();// this also close fileOut object
                } catch (IOException e) {
                    Logger.e(TAG, e.getMessage());
                }
            }
        }
    }

    /**
     * Returns null when the file is missing, empty, corrupt or written with an incompatible class
     * version. Each case is logged and not rethrown.
     */
    private static Object readSerializable(String file) {
        ObjectInputStream iss = null;
        Object result = null;
        try (FileInputStream fileIn = GallaTraApp.getInstance().getContext().openFileInput(file)) {
            iss = new ObjectInputStream(fileIn);
            // Can also be a real null, which reset writes through setLogUser(null) and
            // setSelfContact(null).
            result = iss.readObject();
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        } finally {
            if (iss != null) {
                try {
                    iss.close();// this also close fileIn object
                } catch (IOException e) {
                    Logger.e(TAG, e.getMessage());
                }
            }
        }
        return result;
    }

}
