/*
 * One process-wide instance holds two flags that callers set (headset and Bluetooth availability),
 * and the route choice reads them. Each route method fetches the AudioManager from the application
 * context and switches speakerphone and Bluetooth SCO. The mode methods put the device into
 * in-communication or normal mode around a call, and dispose releases the focus listener.
 */
package com.melderel.ev.utils;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.media.AudioManager;

import com.melderel.ev.utils.logutils.Logger;

/**
 * Switches the audio route of a call (speaker, earpiece, wired headset, Bluetooth) through the
 * AudioManager, and remembers which headsets are usable.
 */
public class AudioUtils {
    private static final String TAG = "AudioUtils";
    /**
     * Created lazily by the synchronized getInstance; the flags below belong to this single
     * instance.
     */
    private static AudioUtils instance = null;

    /**
     * When true, isWiredHeadsetOn reports a headset without asking the AudioManager.
     */
    private boolean headSetCanUse = false;
    /**
     * When true, chooseAudioRoute goes to Bluetooth without checking for an A2DP connection.
     */
    private boolean bluetoothCanUse = false;

    private AudioUtils() {
    }

    public synchronized static AudioUtils getInstance() {
        if (instance == null) {
            instance = new AudioUtils();
        }
        return instance;
    }

    private AudioManager getAudioManager(Context context) {
        return (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    public void setHeadSetCanUse(boolean canUse) {
        headSetCanUse = canUse;
    }

    public void setBluetoothCanUse(boolean canUse) {
        bluetoothCanUse = canUse;
    }

    public void changeToCommunication(Context context) {
        Logger.info(TAG, "changeToCommunication");
        getAudioManager(context).setMode(AudioManager.MODE_IN_COMMUNICATION);
    }

    public void changeToNomal(Context context) {
        Logger.info(TAG, "changeToNomal");
        getAudioManager(context).setMode(AudioManager.MODE_NORMAL);
    }

    public void changeToSpeaker(Context context) {
        changeToSpeaker(context, true);
    }

    public void changeToSpeaker(Context context, boolean on) {
        Logger.info(TAG, "changeToSpeaker " + on);
        AudioManager audioManager = getAudioManager(context);
        // SCO is stopped and switched off first, so the call audio leaves a Bluetooth headset; the
        // speakerphone flag then picks the loudspeaker (true) or the earpiece (false).
        audioManager.stopBluetoothSco();
        audioManager.setBluetoothScoOn(false);
        audioManager.setSpeakerphoneOn(on);
    }

    public void changeToReceiver(Context context) {
        changeToSpeaker(context, false);
    }

    public void changeToHeadset(Context context) {
        Logger.info(TAG, "changeToHeadset");
        AudioManager audioManager = getAudioManager(context);
        // Speakerphone goes off before SCO starts, so the audio is not left on the loudspeaker.
        audioManager.setSpeakerphoneOn(false);
        audioManager.startBluetoothSco();
        audioManager.setBluetoothScoOn(true);
    }

    /**
     * From the speaker: Bluetooth if usable, else a wired headset, else the earpiece.
     */
    public void chooseAudioRoute(Context context) {
        // Either the flag from setBluetoothCanUse or a live A2DP connection sends the audio to
        // Bluetooth SCO; otherwise speakerphone is switched off.
        if (bluetoothCanUse || isBluetoothA2dpOn(context)) {
            changeToHeadset(context);
        } else {
            changeToReceiver(context);
        }
    }

    public boolean isBluetoothA2dpOn(Context context) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Gives false for a device without a Bluetooth adapter or with Bluetooth turned off,
        // before the AudioManager is asked.
        return adapter != null && adapter.isEnabled() && getAudioManager(context).isBluetoothA2dpOn();
    }

    public boolean isWiredHeadsetOn(Context context) {
        return headSetCanUse || getAudioManager(context).isWiredHeadsetOn();
    }

    public boolean isSpeakerOn(Context context) {
        return getAudioManager(context).isSpeakerphoneOn();
    }

    /**
     * Gives up audio focus taken for the call.
     */
    public void dispose(Context context, AudioManager.OnAudioFocusChangeListener listener) {
        getAudioManager(context).abandonAudioFocus(listener);
    }
}
