/*
 * Works out which output a call's audio is using and publishes it through audioModeLiveData. The
 * mode is never stored: getAudioRouteMode rebuilds it from AudioUtils checks on every read. In
 * onCreate a receiver is registered for wired-headset and Bluetooth broadcasts, and each broadcast
 * makes updateCurrMode post the fresh mode. changeRoute switches away from the current output and
 * posts the result, and onDestroy undoes the setup made in init and onCreate.
 */
package com.melderel.ev.call

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothHeadset
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import com.melderel.ev.lifecycle.IMyObserver
import com.melderel.ev.receiver.AudioHeadsetReceiver
import com.melderel.ev.utils.AudioUtils
import com.melderel.ev.utils.logutils.Logger

/**
 * 根据监听容器管理音频路由
 *
 * @property mContext Context
 * @property lifecycle Lifecycle
 * @constructor
 */
class AudioRouteController(private val mContext: Context, private val lifecycle: Lifecycle) : IMyObserver {

    /**
     * There is no backing field, so each read queries AudioUtils again, and two reads within one
     * method can differ if the route changed between them.
     */
    private val mCurrMode: AudioRouteMode
        get() {
            return getAudioRouteMode()
        }

    val audioModeLiveData: MutableLiveData<AudioRouteMode> by lazy { MutableLiveData() }
    /**
     * Lazy, so the same receiver instance is passed to registerReceiver in onCreate and to
     * unregisterReceiver in onDestroy; the broadcast code is only logged before the mode is
     * recomputed.
     */
    private val mAudioHeadsetReceiver by lazy {
        AudioHeadsetReceiver(object : AudioHeadsetReceiver.OnAudioRouteUpdate {

            override fun onUpdate(code: Int) {
                Logger.d(TAG, "onUpdate: code: $code")
                updateCurrMode()
            }
        })
    }

    init {
        lifecycle.addObserver(this)
        AudioUtils.getInstance().changeToCommunication(mContext)
    }

    internal fun updateCurrMode() {
        val currMode = mCurrMode
        Logger.d(TAG, "onUpdate: $currMode")
        // postValue hands the value to the main thread, so callers on any thread can use it; if
        // several posts arrive before that thread runs, only the last is delivered.
        audioModeLiveData.postValue(currMode)
    }

    override fun onCreate() {
        val intentFilter = IntentFilter(Intent.ACTION_HEADSET_PLUG)
        intentFilter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)
        intentFilter.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED)
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
        mContext.registerReceiver(mAudioHeadsetReceiver, intentFilter)
    }

    override fun onStart() {
    }

    override fun onResume() {
    }

    override fun onPause() {
    }

    override fun onStop() {
    }

    /**
     * unregisterReceiver throws IllegalArgumentException for a receiver that was never registered,
     * so this expects onCreate to have run first.
     */
    override fun onDestroy() {
        AudioUtils.getInstance().dispose(mContext) { i -> Logger.d(TAG, "onAudioFocusChange: $i") }
        AudioUtils.getInstance().changeToNomal(mContext)
        lifecycle.removeObserver(this)
        mContext.unregisterReceiver(mAudioHeadsetReceiver)
    }

    private fun toSpeaker() {
        AudioUtils.getInstance().changeToSpeaker(mContext, true)
    }

    fun changeRoute() {
        when (mCurrMode) {
            AudioRouteMode.BLUETOOTH, AudioRouteMode.RECEIVER, AudioRouteMode.WIREDHEAD -> {
                //默认切换为扬声器
                Logger.d(TAG, "mCurrMode: $mCurrMode")
                toSpeaker()
                // This reads mCurrMode again after toSpeaker, so observers get the mode as it is
                // after the switch, not the one logged above.
                audioModeLiveData.postValue(mCurrMode)
            }

            AudioRouteMode.SPEAKER -> {
                Logger.d(TAG, "mCurrMode: $mCurrMode")
                AudioUtils.getInstance().chooseAudioRoute(mContext)
                updateCurrMode()
            }
            else -> {
                Logger.d(TAG, "mCurrMode: $mCurrMode")
            }
        }
    }

    /**
     * The checks run in priority order: with both Bluetooth A2DP and a wired headset on, the
     * result is BLUETOOTH, and RECEIVER is returned only when all three checks are false.
     */
    private fun getAudioRouteMode(): AudioRouteMode {
        val bluetoothA2dpOn = AudioUtils.getInstance().isBluetoothA2dpOn(mContext)
        val wiredHeadsetOn = AudioUtils.getInstance().isWiredHeadsetOn(mContext)
        val speakerOn = AudioUtils.getInstance().isSpeakerOn(mContext)
        return when {
            bluetoothA2dpOn -> AudioRouteMode.BLUETOOTH
            wiredHeadsetOn -> AudioRouteMode.WIREDHEAD
            speakerOn -> AudioRouteMode.SPEAKER
            else -> AudioRouteMode.RECEIVER
        }
    }

    companion object {
        private const val TAG = "AudioRouteController"
    }

    /**
     * Audio route mode
     *
     * @constructor Create empty Audio route mode
     */
    enum class AudioRouteMode {
        RECEIVER, SPEAKER, BLUETOOTH, WIREDHEAD
    }
}
