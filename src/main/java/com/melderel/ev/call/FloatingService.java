/*
 * Runs as a started service that, when created, builds a notification on channel
 * "floatNotification" whose tap reopens ConversationVideo, and on Android O and later puts itself
 * in the foreground with it. It does no work per start command, refuses binding and removes its
 * notification when destroyed.
 */
package com.melderel.ev.call;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.melderel.ev.ApiCompat;
import com.melderel.ev.R;
import com.melderel.ev.utils.logutils.Logger;

/**
 * Foreground service that keeps the app alive while a call runs in the background; its
 * notification (channel "floatNotification") brings the call screen back.
 */
public class FloatingService extends Service {
    private static final String TAG = "FloatingService";
    /**
     * Used both as the pending intent's request code and as the foreground notification id.
     */
    private static final int FOREGROUND_ID = 0x70;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind to this service.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.info(TAG, "onCreate");
        Intent intent = new Intent(this, ConversationVideo.class);
        // NEW_TASK is needed to start an activity from a service context; REORDER_TO_FRONT brings
        // an existing call screen forward instead of stacking a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, FOREGROUND_ID, intent,
                PendingIntent.FLAG_IMMUTABLE);
        Notification notification = ApiCompat.newNotificationBuilder(this, "floatNotification")
                .setSmallIcon(R.drawable.ic_app_logo)
                .setContentTitle(getString(R.string.meeting_progress))
                .setContentText(getString(R.string.meeting_click))
                .setContentIntent(pendingIntent)
                .build();
        // Below Android O the notification is built but never posted, and the service stays an
        // ordinary background service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForeground(FOREGROUND_ID, notification);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_NOT_STICKY keeps the system from restarting the service after it has been killed.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        Logger.info(TAG, "onDestroy");
        // Passing true also removes the notification.
        stopForeground(true);
        super.onDestroy();
    }
}
