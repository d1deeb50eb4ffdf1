/*
 * Maps device tilt angles to a landscape or reverse-landscape screen orientation and to a camera
 * rotation sent to the app service. Each callback buckets the angle, derives a rotation from the
 * sector, the camera facing and the activity's directionOff, and passes on only changes;
 * oldDirection and oldCameraDirection keep the last values between callbacks.
 */
package com.melderel.ev.call

import android.content.pm.ActivityInfo
import android.view.OrientationEventListener

import com.melderel.ev.GallaTraApp
import com.melderel.ev.utils.logutils.Logger

import kotlin.math.abs

class ConversationOrientationListener(private val video: ConversationVideo) : OrientationEventListener(video) {
    private var oldDirection = 0
    private var oldCameraDirection = -1

    override fun onOrientationChanged(direction: Int) {
        // angles that fall between the ranges below are ignored
        var newDirection = 0
        // -1 is the listener's unknown-orientation value, reported for example when the device
        // lies flat.
        if (direction == -1) {
            return
        }
        if (direction >= 0 && direction < 41 || 320 <= direction && direction < 361) {
            video.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE

            // In this sector the front camera gets 90 and the back camera 270; the 140–220 sector
            // uses the opposite pair.
            newDirection = 90
            if (!video.iConversationCtrl.isFrontCamera) {
                newDirection = 270
            }
            newDirection += video.directionOff
        } else if (50 <= direction && direction < 131) {
            video.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
            newDirection = 90 + video.directionOff
        } else if (140 <= direction && direction < 221) {
            video.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE

            newDirection = 90
            if (video.iConversationCtrl.isFrontCamera) {
                newDirection = 270
            }
            newDirection += video.directionOff
        } else if (230 <= direction && direction < 311) {
            video.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            newDirection = 270 + video.directionOff
        } else {
            return
        }
        // Compares the stored computed direction with the raw angle: oldDirection 90 and direction
        // 100 give 10, which is below 50, so nothing is applied.
        val diff = abs(oldDirection - direction)
        if (diff < 50) {
            return
        }
        if (newDirection != oldDirection) {
            onNewDirection(newDirection)
            oldDirection = newDirection
        }
    }

    private fun onNewDirection(direction: Int) {
        Logger.d("ConversationVideo", "onNewDirection --> $direction")
        if (direction != oldCameraDirection) {
            // Converts to a counter-rotation in 0–359: 90 becomes 270, 270 becomes 90, and 0 stays
            // 0.
            val dir: Int = (360 - direction) % 360
            // Without the app service nothing is sent and oldCameraDirection keeps its old value;
            // a null mHandler skips the post but still records the direction.
            if (GallaTraApp.getInstance().appService != null) {
                video.mHandler?.post {
                    GallaTraApp.getInstance().appService.cameraDirection(dir)
                }
                oldCameraDirection = direction
            }
        }
    }
}
