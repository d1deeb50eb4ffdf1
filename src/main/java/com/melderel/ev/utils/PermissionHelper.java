/*
 * One shared instance checks single permissions with ContextCompat. Through requestMissing, it
 * asks the system only for those permissions of a group that are not granted yet. The system
 * delivers the answer to the activity, and processRequestPermissionsResult maps the request code
 * and grant results it receives to one of the three result constants.
 */
package com.melderel.ev.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.melderel.ev.utils.logutils.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permission checks and requests. processRequestPermissionsResult turns a refused request
 * into an error code: MEETING_PERMISSION_DENIED (camera or microphone, request code 112) or
 * STORAGE_PERMISSION_DENIED (the app's start request, code 111); 0 when all were granted.
 */
public class PermissionHelper {
    private static final String TAG = "PermissionHelper";

    /**
     * These codes are passed to ActivityCompat.requestPermissions; the same code comes back with
     * the result and selects which error is reported.
     */
    public static final int REQUEST_CODE_GALLATRA = 111;
    public static final int REQUEST_CODE_MEETING = 112;

    /**
     * Result codes of processRequestPermissionsResult.
     */
    public static final int PERMISSION_GRANTED = 0;
    public static final int MEETING_PERMISSION_DENIED = 12;
    public static final int STORAGE_PERMISSION_DENIED = 13;

    private static PermissionHelper instance;

    private PermissionHelper() {
    }

    public static synchronized PermissionHelper getInstance() {
        if (instance == null) {
            instance = new PermissionHelper();
        }
        return instance;
    }

    public boolean checkPermissionOpen(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean checkCameraPermission(Context context) {
        return checkPermissionOpen(context, Manifest.permission.CAMERA);
    }

    public boolean checkMicPermission(Context context) {
        return checkPermissionOpen(context, Manifest.permission.RECORD_AUDIO);
    }

    /**
     * At the main screen's start: asks for the storage permissions the app's files need.
     */
    public void checkGallaTraPermission(Activity activity) {
        // The return value is dropped here, so the outcome is known only from the result callback.
        requestMissing(activity, REQUEST_CODE_GALLATRA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Whether camera and microphone are granted; if not, asks for the missing ones.
     */
    public boolean checkMeetingPermission(Activity activity) {
        // True only when camera and microphone are both granted already. False means a request is
        // now pending and its answer arrives later through the activity.
        return requestMissing(activity, REQUEST_CODE_MEETING,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    /**
     * Asks for those of the permissions not yet granted; true if none was missing.
     */
    private boolean requestMissing(Activity activity, int requestCode, String... permissions) {
        // Only the ungranted permissions are collected. For example, with camera granted and
        // microphone not, only RECORD_AUDIO is requested.
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!checkPermissionOpen(activity, permission)) {
                missing.add(permission);
            }
        }
        // When everything is granted, nothing is requested, so no result callback follows.
        if (missing.isEmpty()) {
            return true;
        }
        Logger.info(TAG, "request permissions " + missing + " with code " + requestCode);
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
        return false;
    }

    public int processRequestPermissionsResult(int requestCode, int[] grantResults) {
        // An empty result array means the request was interrupted, and it counts as refused for
        // the two known codes; for any other code the loop below finds no entries and
        // PERMISSION_GRANTED is returned.
        if (grantResults.length == 0) {
            Logger.info(TAG, "permission request cancelled, request code " + requestCode);
            if (requestCode == REQUEST_CODE_MEETING) {
                return MEETING_PERMISSION_DENIED;
            } else if (requestCode == REQUEST_CODE_GALLATRA) {
                return STORAGE_PERMISSION_DENIED;
            }
        }
        // A single refused entry decides the result: results {0, -1} under code 112 give
        // MEETING_PERMISSION_DENIED. A refusal under an unknown code is passed over, and the loop
        // goes on.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                Logger.info(TAG, "permission refused, request code " + requestCode);
                if (requestCode == REQUEST_CODE_MEETING) {
                    return MEETING_PERMISSION_DENIED;
                } else if (requestCode == REQUEST_CODE_GALLATRA) {
                    return STORAGE_PERMISSION_DENIED;
                }
            }
        }
        return PERMISSION_GRANTED;
    }
}
