package com.melderel.ev.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.Toast;

import com.melderel.ev.GallaTraApp;
import com.melderel.ev.RuntimeData;
import com.melderel.ev.api.firstparty.ApiClient;
import com.melderel.ev.api.firstparty.model.FeatureControl;
import com.melderel.ev.api.firstparty.model.RestAcsToken;
import com.melderel.ev.api.firstparty.model.RestLicenseResp;
import com.melderel.ev.databinding.ToastImageLayoutBinding;
import com.melderel.ev.utils.logutils.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Toasts, version and file helpers, and the server calls that fill RuntimeData (server version,
 * feature control, the whiteboard token of a call).
 */
public class Utils {
    private static final String TAG = "Utils";

    /**
     * How often the whiteboard token of the current call is asked for until it comes.
     */
    private static final long ACS_TOKEN_RETRY_SECONDS = 5;

    private static final ScheduledExecutorService ACS_TOKEN_EXECUTOR = Executors.newSingleThreadScheduledExecutor();
    private static ScheduledFuture<?> acsTokenTask;
    /**
     * True once the token of the current call is stored.
     */
    private static volatile boolean acsTokenTaskFlag = false;
    /**
     * Counts the token requests, so that a run of an earlier request leaves the current one alone.
     */
    private static int acsTokenGeneration = 0;

    private Utils() {
    }

    public static void showToast(Context context, int resId) {
        showToast(context, context.getString(resId));
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * The toast in the app's own view (toast_image_layout), centred on the screen.
     */
    public static void showToastWithCustomLayout(Context context, String message) {
        ToastImageLayoutBinding binding = ToastImageLayoutBinding.inflate(LayoutInflater.from(context));
        binding.tvMessage.setText(message);
        Toast toast = new Toast(context.getApplicationContext());
        toast.setView(binding.getRoot());
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * For callers off the main thread: the toast is shown from the main thread.
     */
    public static void showToastInNewThread(Context context, String message) {
        new Handler(Looper.getMainLooper()).post(() -> showToast(context, message));
    }

    /**
     * The app's version name, "" if the package cannot be read.
     */
    public static String getPackageVersion() {
        Context context = GallaTraApp.getInstance().getContext();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.e(TAG, "getPackageVersion: " + e.getMessage());
            return "";
        }
    }

    /**
     * Compares dotted versions part by part as numbers ("1.10" is newer than "1.9"); a missing
     * part counts as 0. Returns 1 when version1 is newer, -1 when older, 0 when the same.
     */
    public static int compareVersion(String version1, String version2) {
        String[] parts1 = version1.split("\\.");
        String[] parts2 = version2.split("\\.");
        int length = Math.max(parts1.length, parts2.length);
        for (int i = 0; i < length; i++) {
            long v1 = i < parts1.length ? parseVersionPart(parts1[i]) : 0;
            long v2 = i < parts2.length ? parseVersionPart(parts2[i]) : 0;
            if (v1 > v2) {
                return 1;
            } else if (v1 < v2) {
                return -1;
            }
        }
        return 0;
    }

    /**
     * The leading digits of a version part ("3-beta" gives 3), 0 if none.
     */
    private static long parseVersionPart(String part) {
        int end = 0;
        while (end < part.length() && end < 18 && Character.isDigit(part.charAt(end))) {
            end++;
        }
        return end == 0 ? 0 : Long.parseLong(part.substring(0, end));
    }

    /**
     * Whether one of this app's processes is in the foreground.
     */
    public static boolean isForground() {
        Context context = GallaTraApp.getInstance().getContext();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.processName.equals(context.getPackageName())) {
                return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    /**
     * Asks the server for its version (license information) and keeps it in RuntimeData.
     */
    public static void getUcmVersion() {
        ApiClient.getLicense(new Callback<RestLicenseResp>() {
            @Override
            public void onResponse(Call<RestLicenseResp> call, Response<RestLicenseResp> response) {
                RestLicenseResp license = response.body();
                if (response.isSuccessful() && license != null) {
                    Logger.info(TAG, "getUcmVersion: " + license.getVersion());
                    RuntimeData.setUcmVersion(license.getVersion());
                } else {
                    Logger.e(TAG, "getUcmVersion: " + ApiClient.fromErrorResponse(response));
                }
            }

            @Override
            public void onFailure(Call<RestLicenseResp> call, Throwable t) {
                Logger.e(TAG, "getUcmVersion: " + t.getMessage());
            }
        });
    }

    /**
     * Asks the server which features it has on (license information) and keeps the ones the app
     * follows in RuntimeData: AES passwords, password change, conference control in a call.
     */
    public static void getFeatureControl() {
        ApiClient.getLicense(new Callback<RestLicenseResp>() {
            @Override
            public void onResponse(Call<RestLicenseResp> call, Response<RestLicenseResp> response) {
                RestLicenseResp license = response.body();
                if (response.isSuccessful() && license != null && license.getFeatureControl() != null) {
                    FeatureControl featureControl = license.getFeatureControl();
                    Logger.info(TAG, "getFeatureControl: " + featureControl);
                    RuntimeData.setPasswordAES(featureControl.isPasswordEncryptionWithAES());
                    RuntimeData.setChangePassword(featureControl.isEnableChangePassword());
                    RuntimeData.setConfCtrlInCall(featureControl.isEnableConfCtrlInCall());
                } else if (!response.isSuccessful()) {
                    Logger.e(TAG, "getFeatureControl: " + ApiClient.fromErrorResponse(response));
                }
            }

            @Override
            public void onFailure(Call<RestLicenseResp> call, Throwable t) {
                Logger.e(TAG, "getFeatureControl: " + t.getMessage());
            }
        });
    }

    public static void setAcsTokenTaskFlag(boolean flag) {
        acsTokenTaskFlag = flag;
    }

    /**
     * Fetches the whiteboard (ACS) token of the call to callNumber in the background, again every
     * few seconds until it comes (the meeting may not be up yet), and keeps it in RuntimeData.
     */
    public static synchronized void getAcsToken(String callNumber) {
        removeGetAcsTokenTask();
        final int generation = ++acsTokenGeneration;
        acsTokenTask = ACS_TOKEN_EXECUTOR.scheduleWithFixedDelay(() -> {
            if (acsTokenTaskFlag) {
                synchronized (Utils.class) {
                    if (generation == acsTokenGeneration) {
                        removeGetAcsTokenTask();
                    }
                }
                return;
            }
            try {
                RestAcsToken token = ApiClient.getAcsTokenFlow(callNumber);
                if (token != null && token.getAcsJsonWebToken() != null) {
                    synchronized (Utils.class) {
                        if (generation != acsTokenGeneration) {
                            return;
                        }
                        RuntimeData.setAcsJsonWebToken(token.getAcsJsonWebToken());
                        RuntimeData.setInternalEdgeIp(token.getInternalEdgeIp());
                        RuntimeData.setExternalEdgeIp(token.getExternalEdgeIp());
                        acsTokenTaskFlag = true;
                        Logger.info(TAG, "getAcsToken: token of " + callNumber + " stored");
                        removeGetAcsTokenTask();
                    }
                }
            } catch (Exception e) {
                Logger.e(TAG, "getAcsToken: " + e.getMessage());
            }
        }, 0, ACS_TOKEN_RETRY_SECONDS, TimeUnit.SECONDS);
    }

    /**
     * Stops asking for the whiteboard token (the call is over).
     */
    public static synchronized void removeGetAcsTokenTask() {
        if (acsTokenTask != null) {
            acsTokenTask.cancel(false);
            acsTokenTask = null;
        }
    }

    /**
     * Copies src over dest (made with its folders if missing); false if the copy failed.
     */
    public static boolean copyFile(File src, File dest) {
        File parent = dest.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest)) {
            copy(in, out);
            return true;
        } catch (IOException e) {
            Logger.e(TAG, "copyFile " + src + " -> " + dest + ": " + e.getMessage());
            return false;
        }
    }

    /**
     * Zips the folder srcFolder (its files and sub folders, paths relative to it) into the file
     * zipFilePath, made with its folders if missing.
     */
    public static void ZipFolder(String srcFolder, String zipFilePath) throws Exception {
        File zipFile = new File(zipFilePath);
        File parent = zipFile.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(zipFile))) {
            File folder = new File(srcFolder);
            zipEntries(folder, "", zos);
        }
    }

    private static void zipEntries(File dir, String prefix, ZipOutputStream zos) throws IOException {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = prefix + file.getName();
            if (file.isDirectory()) {
                zipEntries(file, name + "/", zos);
            } else {
                zos.putNextEntry(new ZipEntry(name));
                try (InputStream in = new FileInputStream(file)) {
                    copy(in, zos);
                }
                zos.closeEntry();
            }
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }
}
