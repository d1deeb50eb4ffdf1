/*
 * Static wrappers that build notification, notification-channel and picture-in-picture builders
 * and forward foreground-service starts and picture-in-picture entry, so callers reach these
 * platform calls through one class; in GallaTraApp each call to it sits behind an Android O
 * version check.
 */
package com.melderel.ev;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.PictureInPictureParams;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.melderel.ev.call.ConversationVideo;

public final class ApiCompat {
    public static void reserved() {
    }

    public static Notification.Builder newNotificationBuilder(Context context, String channelID) {
        return new Notification.Builder(context, channelID);
    }

    public static PictureInPictureParams.Builder newPictureInPictureParamsBuilder() {
        return new PictureInPictureParams.Builder();
    }

    public static NotificationChannel newNotificationChannel(String id,
                                                             CharSequence name,
                                                             int importance) {
        return new NotificationChannel(id, name, importance);
    }

    public static void prepareChannelSupport() {
    }

    /**
     * Passes the intent to the application's startForegroundService and returns the component name
     * that call reports.
     */
    public static ComponentName startForegroundService(GallaTraApp context, Intent service) {
        return context.startForegroundService(service);
    }


    public static boolean enterPictureInPicture(ConversationVideo videoView, PictureInPictureParams pictureInPictureParams) {
        return videoView.enterPictureInPictureMode(pictureInPictureParams);
    }
}
