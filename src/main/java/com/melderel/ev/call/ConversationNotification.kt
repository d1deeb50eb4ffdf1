/*
 * Keeps a "meeting in progress" notification that the user cannot clear on screen for as long as a
 * lifecycle owner exists. The notification is built once in init, posted in onCreate and cancelled
 * in onDestroy, and tapping it brings ConversationVideo to the front. Posting and cancelling
 * happen only on API 26 and later; on older versions the notification is built but never shown. If
 * the notification permission is missing, onCreate asks for it through the context, which then has
 * to be an Activity.
 */
package com.melderel.ev.call

import android.Manifest
import android.app.Activity
import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Lifecycle
import com.melderel.ev.GallaTraApp
import com.melderel.ev.R
import com.melderel.ev.lifecycle.IMyObserver
import com.melderel.ev.utils.logutils.Logger

class ConversationNotification(private val context: Context, private val lifecycle: Lifecycle) :
    IMyObserver {
    private var mNotification: Notification? = null
    /**
     * Serves both as the notification id and as the PendingIntent request code; showing and
     * cancelling must use the same id for the cancel to find the notification.
     */
    private val FLOAT_NOTIFICATION_ID = 0x6F

    init {
        lifecycle.addObserver(this)
        createNotification()
    }

    private fun createNotification() {

        val mBitmap: Bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.ic_app_logo)
        val mIntent = Intent(context, ConversationVideo::class.java)
        // NEW_TASK lets the activity start from outside an existing task, and REORDER_TO_FRONT
        // brings a running ConversationVideo forward instead of stacking a new one.
        mIntent.flags =
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        val mPendingIntentFlag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            /**
             * Android 12 及以上须显式指定 PendingIntent 的可变性标记
             */
            PendingIntent.FLAG_IMMUTABLE
        } else {
            // Below Android 12, an existing PendingIntent with the same request code is kept and
            // given the new intent's extras.
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From API 26 a channel id is required; this builder uses floatNotification, which is
            // not created here and has to exist already for the notification to appear.
            mNotification =
                Notification.Builder(context, "floatNotification")
                    .setLargeIcon(mBitmap)
                    .setChannelId("floatNotification")
                    .setSmallIcon(R.drawable.ic_app_logo)
                    .setContentTitle(GallaTraApp.getInstance().getString(R.string.meeting_progress))
                    .setContentText(GallaTraApp.getInstance().getString(R.string.meeting_click))
                    .setContentIntent(
                        PendingIntent.getActivity(
                            context,
                            FLOAT_NOTIFICATION_ID,
                            mIntent,
                            mPendingIntentFlag
                        )
                    ).build()
        } else {
            // Before API 26 there are no channels, so the deprecated builder that takes no channel
            // is used.
            @Suppress("DEPRECATION")
            mNotification = Notification.Builder(context)
                .setLargeIcon(mBitmap)
                .setSmallIcon(R.drawable.ic_app_logo)
                .setContentTitle(GallaTraApp.getInstance().getString(R.string.meeting_progress))
                .setContentText(GallaTraApp.getInstance().getString(R.string.meeting_click))
                .setContentIntent(
                    PendingIntent.getActivity(
                        context,
                        FLOAT_NOTIFICATION_ID,
                        mIntent,
                        mPendingIntentFlag
                    )
                ).build()
        }
        // 通知不能被用户清除
        mNotification!!.flags = mNotification!!.flags or Notification.FLAG_NO_CLEAR
    }

    /**
     * 打开消息通知栏
     */
    private fun showNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManagerCompat = NotificationManagerCompat.from(context)
            if (mNotification != null) {
                if (ActivityCompat.checkSelfPermission(
                        context, Manifest.permission.POST_NOTIFICATIONS
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    Logger.d("ConversationNotification", "showNotification: 无权限")
                    // The context is cast to Activity only on this path; with any other kind of
                    // context the cast throws.
                    ActivityCompat.requestPermissions(context as Activity, arrayOf(Manifest.permission.POST_NOTIFICATIONS), NotificationRequestCode)
                    // Returning here leaves nothing posted, and within this class showNotification
                    // is reached only from onCreate, so a later grant does not show the
                    // notification by itself.
                    return
                }
                // Posting again under the same id replaces the earlier notification rather than
                // adding a second one.
                notificationManagerCompat.notify(
                    FLOAT_NOTIFICATION_ID,
                    (mNotification)!!
                )
            }
        }

    }

    /**
     * 停止消息通知栏
     */
    private fun stopNotification() {
        // Guarded like showNotification, so below API 26 there is nothing to cancel.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            NotificationManagerCompat.from(context).cancel(FLOAT_NOTIFICATION_ID)
        }
    }

    /**
     * The request code passed to requestPermissions is exposed through getNotificationRequestCode
     * so a permission result can be matched to this request.
     */
    companion object {
        private val NotificationRequestCode = 0xbc
        fun getNotificationRequestCode(): Int {
            return NotificationRequestCode
        }
    }

    override fun onCreate() {
        showNotification()
    }

    override fun onDestroy() {
        stopNotification()
        lifecycle.removeObserver(this)
    }

    override fun onStart() {
    }

    override fun onStop() {
    }

    override fun onPause() {
    }

    override fun onResume() {
    }
}
