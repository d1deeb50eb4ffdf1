/*
 * Downloads an app package from the URL passed in the "APK_URL" extra, then opens the system
 * installer on it. onStartCommand puts up a foreground notification and starts a worker thread.
 * The worker runs download, which streams the file to a cache folder and updates the notification
 * on each new whole percent. It then removes the notification, calls install if the file arrived,
 * and stops the service. The volatile downloading flag is shared between the main thread and the
 * worker, so a start that comes while a download is running is ignored.
 */
package com.melderel.ev.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.melderel.ev.R;
import com.melderel.ev.utils.logutils.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the new app package named by the "APK_URL" extra, showing the progress in a
 * notification (it runs in the foreground), and then hands the file to the package installer.
 */
public class UpgradeService extends Service {
    private static final String TAG = "UpgradeService";
    private static final String CHANNEL_ID = "upgrade";
    private static final int NOTIFICATION_ID = 1003;
    private static final String APP_FILE_PROVIDER_AUTH = "com.melderel.ev.fileprovider";
    /**
     * Set on the main thread before the worker starts, and cleared by the worker once download
     * returns.
     */
    private volatile boolean downloading = false;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Comes before any early return, so every start command shows the notification at 0
        // percent, even one that then stops at once.
        startForeground(NOTIFICATION_ID, notification(0));
        String url = intent == null ? null : intent.getStringExtra("APK_URL");
        Logger.info(TAG, "onStartCommand APK_URL :" + url);
        // A null URL with nothing running stops the service. A start that comes during a download,
        // with or without a URL, leaves the running download alone.
        if (url == null || downloading) {
            if (!downloading) {
                stopSelf();
            }
            return START_NOT_STICKY;
        }
        downloading = true;
        new Thread(() -> {
            File apk = download(url);
            downloading = false;
            // The notification is removed before the installer opens, whether or not the download
            // succeeded.
            stopForeground(true);
            if (apk != null) {
                install(apk);
            }
            stopSelf();
        }).start();
        return START_NOT_STICKY;
    }

    private Notification notification(int progress) {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists with this id does nothing, so calling this
            // for every progress update is harmless.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.new_version), NotificationManager.IMPORTANCE_LOW));
        }
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(getString(R.string.new_version))
                .setProgress(100, progress, false)
                .setOnlyAlertOnce(true)
                .build();
    }

    /**
     * The package in the app's cache folder, or null when the download failed.
     */
    private File download(String url) {
        // The file name is fixed, so each download overwrites the last package; the external cache
        // is used when available, otherwise the internal one.
        File apk = new File(getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir(), "upgrade.apk");
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            // Any status other than 200 counts as a failure and returns null without touching the
            // file.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                Logger.e(TAG, "download " + url + ": HTTP " + connection.getResponseCode());
                connection.disconnect();
                return null;
            }
            long length = connection.getContentLengthLong();
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(apk)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int lastProgress = 0;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    // For example, 5,000,000 of 20,000,000 bytes gives 25. When the server sends
                    // no length (-1), progress stays 0 until the end.
                    int progress = length > 0 ? (int) (done * 100 / length) : 0;
                    // Notifies only when the whole percentage changes, so a download posts at most
                    // about a hundred updates.
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        manager.notify(NOTIFICATION_ID, notification(progress));
                    }
                }
            }
            Logger.info(TAG, "download " + url + " -> " + apk + " (" + apk.length() + " bytes)");
            return apk;
        } catch (Exception e) {
            Logger.e(TAG, "download " + url + ": " + e.getMessage());
            return null;
        }
    }

    private void install(File apk) {
        // Before API 24 a plain file URI is passed. From 24 on, a FileProvider content URI is
        // needed, and its authority must match a provider declared in the manifest.
        Uri uri = Build.VERSION.SDK_INT < 24 ? Uri.fromFile(apk)
                : FileProvider.getUriForFile(this, APP_FILE_PROVIDER_AUTH, apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK is required to start an activity from a service; the grant flag lets the
        // installer read the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }
}
