/*
 * Reacts to headset broadcasts by switching the audio route through the AudioUtils singleton and
 * recording whether wired or Bluetooth headsets are usable. onReceive dispatches on the action:
 * Bluetooth connection changes go to updateBluetoothIndication, wired plug events choose speaker
 * or receiver, and becoming-noisy forces the speaker. After every broadcast the optional callback
 * is notified with code 0.
 */
package com.melderel.ev.receiver

import android.bluetooth.BluetoothHeadset
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager

import com.melderel.ev.utils.AudioUtils
import com.melderel.ev.utils.logutils.Logger

class AudioHeadsetReceiver(private var onAudioRouteUpdate: OnAudioRouteUpdate?) :
    BroadcastReceiver() {
    private var audioManager: AudioManager? = null
    interface OnAudioRouteUpdate {
        fun onUpdate(code:Int)
    }

    override fun onReceive(context: Context, intent: Intent) {
        Logger.d(TAG, "onReceive: " + intent.action)

        audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

        val action = intent.action
        when (action) {
            BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED -> {
                //蓝牙设备变化状态广播
                updateBluetoothIndication(
                    context,
                    intent.getIntExtra(BluetoothProfile.EXTRA_STATE, 0)
                )
            }
            Intent.ACTION_HEADSET_PLUG -> {
                // 设备插拔分为 无线蓝牙 和 有线耳机
                // 当前为 有线耳机设备插拔状态
                when (intent.getIntExtra("state", 0)) {
                    // A missing "state" extra defaults to 0 and is treated as unplugged.
                    0 -> {
                        // 断开
                        //有线耳机设备拔出广播
                        if (!AudioUtils.getInstance().isBluetoothA2dpOn(context)) {
                            AudioUtils.getInstance()
                                .changeToSpeaker(context)
                        }
                        AudioUtils.getInstance()
                            .setHeadSetCanUse(false)
                        Logger.d(TAG, "changeToSpeaker: ")
                    }
                    1 -> {
                        // 连接
                        //有线耳机设备插入广播
                        AudioUtils.getInstance().changeToReceiver(context)
                        AudioUtils.getInstance()
                            .setHeadSetCanUse(true)
                        Logger.d(TAG, "changeToReceiver: ")
                    }
                }
            }
            AudioManager.ACTION_AUDIO_BECOMING_NOISY -> {
                //有线耳机设备拔出广播
                AudioUtils.getInstance().changeToSpeaker(context)
                Logger.d(TAG, "changeToSpeaker: ")
            }
        }
        // Runs for every intent, including unmatched actions and plug states other than 0 or 1,
        // and always passes 0, so listeners learn only that the route may have changed.
        onAudioRouteUpdate?.onUpdate(0)
    }

    private fun updateBluetoothIndication(context: Context, bluetoothHeadsetState: Int) {
        // Any other state, including connecting, disconnecting or a missing extra read as 0, is
        // handled as disconnected and routes to the speaker.
        if (bluetoothHeadsetState == BluetoothProfile.STATE_CONNECTED) {
            Logger.i(TAG, "BluetoothProfile.STATE_CONNECTED")
            //蓝牙设备已连接
            AudioUtils.getInstance()
                .setBluetoothCanUse(true)
            AudioUtils.getInstance().changeToHeadset(context)
        } else {
            //蓝牙未连接或者蓝牙已断开
            AudioUtils.getInstance()
                .setBluetoothCanUse(false)
            AudioUtils.getInstance()
                .changeToSpeaker(context)
        }
    }

    companion object {
        private const val TAG = "AudioHeadsetReceiver"
    }
}
