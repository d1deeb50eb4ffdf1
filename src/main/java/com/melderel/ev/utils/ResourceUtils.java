/*
 * One lazily made shared instance reads the app context from GallaTraApp on each call.
 * getCallFailedReason maps an ErrorCodeNumber constant to a string resource through a switch, then
 * resolves that resource. initScreenSize only writes the display's pixel size to the log.
 */
package com.melderel.ev.utils;

import android.content.Context;
import android.util.DisplayMetrics;

import com.melderel.ev.GallaTraApp;
import com.melderel.ev.R;
import com.melderel.ev.sdk.ErrorCodeNumber;
import com.melderel.ev.utils.logutils.Logger;

/**
 * Texts and sizes taken from the app's resources.
 */
public class ResourceUtils {
    private static final String TAG = "ResourceUtils";
    /**
     * Created by the synchronized getInstance; the object has no fields, so all callers share it
     * freely.
     */
    private static ResourceUtils instance;

    private ResourceUtils() {
    }

    public static synchronized ResourceUtils getInstance() {
        if (instance == null) {
            instance = new ResourceUtils();
        }
        return instance;
    }

    /**
     * Logs the screen size in pixels once the app is up.
     */
    public void initScreenSize() {
        // Reads the application context's display metrics, which are given in pixels, not dp.
        DisplayMetrics metrics = GallaTraApp.getInstance().getContext().getResources().getDisplayMetrics();
        Logger.info(TAG, "screen size " + metrics.widthPixels + "x" + metrics.heightPixels);
    }

    /**
     * Why a call ended, for the end-of-call toast; the same texts as the login errors of the same
     * codes. "" for codes that need no text (a normal hang-up).
     */
    public String getCallFailedReason(int code) {
        // Fetched on every call, so the text comes from the context's current resources.
        Context context = GallaTraApp.getInstance().getContext();
        int resId;
        switch (code) {
            // AV_NG and Meeting_Not_Exist lead to the same text, call_error_2005.
            case ErrorCodeNumber.AV_NG:
                resId = R.string.call_error_2005;
                break;
            case ErrorCodeNumber.AV_INTERNAL_ERROR:
                resId = R.string.cannot_connect_location_server;
                break;
            case ErrorCodeNumber.AV_SERVER_INVALID:
                resId = R.string.call_error_sdk_9;
                break;
            case ErrorCodeNumber.AV_CALL_DECLINED:
                resId = R.string.call_error_sdk_101;
                break;
            case ErrorCodeNumber.AV_CALL_BUSY:
                resId = R.string.call_error_sdk_10;
                break;
            case ErrorCodeNumber.AV_CALL_IO_ERROR:
                resId = R.string.net_error;
                break;
            case ErrorCodeNumber.RESOLVE_HOST_NAME:
                resId = R.string.couldnt_resolve_host_name;
                break;
            case ErrorCodeNumber.MEETING_EDN:
                resId = R.string.meeting_end;
                break;
            case ErrorCodeNumber.INVALID_USER:
                resId = R.string.invalid_user;
                break;
            case ErrorCodeNumber.INVALID_TOKEN:
                resId = R.string.invalid_token;
                break;
            case ErrorCodeNumber.AV_SERVER_SIP_NO_MCU_ROUTE:
                resId = R.string.empty_mcu_address;
                break;
            case ErrorCodeNumber.AV_SERVER_SIP_NO_RESOURCE:
            // Three codes share one text: no SIP resource, no MCU resources and a failed meeting
            // activation all give get_resoures_is_null.
            case ErrorCodeNumber.NOT_Have_Mcu_Resources:
            case ErrorCodeNumber.Meeting_Activation_Failed:
                resId = R.string.get_resoures_is_null;
                break;
            case ErrorCodeNumber.AV_SERVER_SIP_SERVER_ERROR:
                resId = R.string.server_err;
                break;
            case ErrorCodeNumber.Invalid_Argument:
                resId = R.string.invalid_parameter;
                break;
            case ErrorCodeNumber.Need_Conversation_password:
                resId = R.string.need_meeting_password;
                break;
            case ErrorCodeNumber.Meeting_Not_Exist:
                resId = R.string.call_error_2005;
                break;
            case ErrorCodeNumber.Meeting_Not_Allowed_to_Activation:
                resId = R.string.call_error_2001;
                break;
            case ErrorCodeNumber.Meeting_IS_Lock:
                resId = R.string.call_error_4055;
                break;
            // Any code not listed returns an empty string, which a caller can test to skip the
            // toast.
            default:
                return "";
        }
        // Resolved in the locale of the app context's resources.
        return context.getString(resId);
    }
}
