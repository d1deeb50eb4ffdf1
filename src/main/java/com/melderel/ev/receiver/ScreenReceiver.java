/*
 * Tracks whether the screen is locked, using system broadcasts. Screen-off sets a static flag on
 * GallaTraApp to locked, and user-present clears it, while screen-on changes nothing. A static
 * handler only logs when it gets a message, and isScreenOn asks the power service directly.
 */
package com.melderel.ev.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;

import com.melderel.ev.GallaTraApp;
import com.melderel.ev.utils.logutils.Logger;

import java.util.Locale;

public class ScreenReceiver extends BroadcastReceiver {
    private static final String TAG = "ScreenReceiver";

    /**
     * Built with the no-argument Handler constructor, so it binds to the Looper of the thread that
     * first loads this class. Every message it gets is logged the same way, whatever its content.
     */
    static final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Logger.info(TAG, "relogin succeeded after locale change to " + Locale.getDefault().getLanguage());
        }
    };

    public ScreenReceiver() {
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        if (intent == null) return;
        if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
            // nothing to do when the screen turns on
        } else if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
            // Unlock is taken from USER_PRESENT and not SCREEN_ON, because the screen can be on
            // while the keyguard is still showing.
            GallaTraApp.setScreenLocked(false);
        } else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            GallaTraApp.setScreenLocked(true);
        }
    }

    public boolean isScreenOn(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return powerManager.isScreenOn();
    }
}
