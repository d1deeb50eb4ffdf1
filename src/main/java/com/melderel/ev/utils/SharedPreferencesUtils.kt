/*
 * Keeps the meeting dial-in audio and video switches in the private "dialingOption" preferences
 * file, and copies the hardware-decoding setting from the "settings" file into the app.
 * initMeetingVideoOption seeds defaults once, and the getters fall back to those same defaults, so
 * reads give audio on and video off whether or not seeding has run.
 */
package com.melderel.ev.utils

import android.content.Context
import android.content.Context.MODE_PRIVATE
import com.melderel.ev.GallaTraApp

object SharedPreferencesUtils {
    private const val TAG = "SharedPreferencesUtils"

    private const val DIALING_OPTION="dialingOption"
    private const val AUDIO_SWITCH_KEY = "audioSwitch"
    private const val VIDEO_SWITCH_KEY = "videoSwitch"

    /**
     * Writes each default only when its key is absent, so a switch the user has already changed is
     * never overwritten on later calls.
     */
    fun initMeetingVideoOption(mContext: Context) {
        mContext.getSharedPreferences(DIALING_OPTION, MODE_PRIVATE)
            .apply {
                if (!contains(AUDIO_SWITCH_KEY)) {
                    edit()
                        ?.putBoolean(AUDIO_SWITCH_KEY, true)
                        ?.apply();
                }
                if (!contains(VIDEO_SWITCH_KEY)){
                    edit()
                        ?.putBoolean(VIDEO_SWITCH_KEY,false)
                        ?.apply();
                }
            }
    }

    /**
     * Reads call_hardware_decoding, which is false when unset, and passes it to
     * GallaTraApp.setHardDecEnabled through apply on the Boolean.
     */
    fun initParemeter(mContext: Context) {
        mContext.getSharedPreferences("settings", Context.MODE_PRIVATE)
            .getBoolean("call_hardware_decoding", false).apply {
                GallaTraApp.setHardDecEnabled(this)
            }
    }

    private fun getVideoOptionBoolean(mContext: Context, key: String, defaultValue: Boolean = false): Boolean {
        return mContext.getSharedPreferences(DIALING_OPTION, MODE_PRIVATE)
            .getBoolean(key, defaultValue)
    }

    private fun setVideoOptionBoolean(mContext: Context, key: String, value: Boolean) {
        mContext.getSharedPreferences(DIALING_OPTION, MODE_PRIVATE).edit().putBoolean(key, value).apply()
    }

    fun getAudioSwitch(mContext: Context): Boolean {
        return getVideoOptionBoolean(mContext, AUDIO_SWITCH_KEY, true)
    }

    fun getVideoSwitch(mContext: Context): Boolean {
        return getVideoOptionBoolean(mContext, VIDEO_SWITCH_KEY, false)
    }

    fun setAudioSwitch(mContext: Context, switchOn: Boolean) {
        setVideoOptionBoolean(mContext, AUDIO_SWITCH_KEY, switchOn)
    }

    fun setVideoSwitch(mContext: Context, switchOn: Boolean) {
        setVideoOptionBoolean(mContext, VIDEO_SWITCH_KEY, switchOn)
    }

}
