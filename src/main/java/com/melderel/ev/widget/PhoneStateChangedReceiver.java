/*
 * Pauses the app's call media while a GSM call rings and restores it once the phone returns to
 * idle. On RINGING it sets the global GSM-call flag, turns off video, audio mode and speaker,
 * saves the prior mic state in SystemCache and mutes the mic. On IDLE it clears the flag, re-inits
 * audio, restores the saved mic state if this instance muted it, re-enables speaker and video,
 * then routes audio to Bluetooth or the speaker. Any other state, such as OFFHOOK, is ignored.
 */
package com.melderel.ev.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.telephony.TelephonyManager;

import com.melderel.ev.GallaTraApp;
import com.melderel.ev.cache.SystemCache;
import com.melderel.ev.sdk.ResourceFile;
import com.melderel.ev.utils.logutils.Logger;

public class PhoneStateChangedReceiver extends BroadcastReceiver {

    private final static String TAG = "PhoneStateReceiver";

    // True while the mic has been muted by this receiver for a ringing call.
    private boolean micHeldForCall = false;

    @Override
    public void onReceive(Context context, Intent intent) {

        // If the extra is absent this is null, both equals checks below fail and the broadcast is
        // ignored.
        String phoneState = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
        Logger.info(TAG, "gallatra PhoneStateChanged state -> : " + phoneState);
        if (TelephonyManager.EXTRA_STATE_RINGING.equals(phoneState)) {

            // Set before the instantiation check, so the flag is recorded even when the early
            // return skips the media changes.
            GallaTraApp.setGSMCalling(true);

            if (!ResourceFile.isInstanciated()) {
                Logger.info(TAG, "GSM call state changed but manager not instantiated");
                return;
            }
            Logger.info(TAG, "audioInterruption " + 1);


            if (GallaTraApp.getInstance().getAppService() != null) {
                GallaTraApp.getInstance().getAppService().enableVideo(false);
                GallaTraApp.getInstance().getAppService().uninitAudioMode(false);
                GallaTraApp.getInstance().getAppService().enableSpeaker(false);
                Logger.info(TAG, "call recevied. mute video");
                GallaTraApp.getInstance().getAppService().phoneStateChange(true);
                // Read before muteMic(true) below, which would otherwise hide the user's choice.
                // Example: mic on gives micEnabled true, so the cache stores false and IDLE later
                // calls muteMic(false).
                boolean micEnabled = GallaTraApp.getInstance().getAppService().micEnable();
                Logger.info(TAG, "micEnabled : " + micEnabled);
                // Remember whether the mic was muted before the GSM call so it can be restored afterwards
                SystemCache.getInstance().setMuteMic(!micEnabled);
                GallaTraApp.getInstance().getAppService().muteMic(true);
                micHeldForCall = true;
            }
        } else if (TelephonyManager.EXTRA_STATE_IDLE.equals(phoneState)) {
            Logger.info(TAG, "resume GSM");
            GallaTraApp.setGSMCalling(false);
            if (GallaTraApp.getInstance().getAppService() != null) {
                GallaTraApp.getInstance().getAppService().initAudioMode(true);
                Logger.info(TAG, "call hunged. App.IsUserMuteVideo: " + SystemCache.getInstance().isMuteMic());
                // Only restores the mic when the RINGING branch on this same instance muted it.
                if (micHeldForCall) {
                    GallaTraApp.getInstance().getAppService().muteMic(SystemCache.getInstance().isMuteMic());
                    micHeldForCall = false;
                }
                // Reset so a later IDLE with no prior RINGING leaves the mic as it is.
                SystemCache.getInstance().setMuteMic(false);
                Logger.info(TAG, "audioInterruption " + 0 + ", isSpeakerOn: " + GallaTraApp.isSpeakerOn());

                // Speaker is turned back on whatever isSpeakerOn reported above.
                GallaTraApp.getInstance().getAppService().enableSpeaker(true);
                GallaTraApp.getInstance().getAppService().phoneStateChange(false);
                // Video comes back only if the cached state says the user had not muted it.
                GallaTraApp.getInstance().getAppService().enableVideo(!SystemCache.getInstance().isVideoMute());
            }


            if (ResourceFile.getInstance().isBluetoothConnected()) {
                Logger.info(TAG, " route to Bluetooth");
                // The Handler binds to the receiving thread's looper, so Bluetooth routing runs
                // 500 ms after onReceive returns.
                new Handler().postDelayed(() -> {
                    Logger.info(TAG, " post run: route to Bluetooth");
                    ResourceFile.getInstance().routeAudioToBluetooth();
                }, 500);
            } else {
                ResourceFile.getInstance().routeAudioToSpeaker();
            }

        }
    }
}
