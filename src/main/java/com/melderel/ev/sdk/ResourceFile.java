/*
 * Copies bundled raw resources (configuration files, certificate, sounds, images) into the app's
 * resources directory and manages where call audio plays: speaker, earpiece receiver, wired
 * headset or Bluetooth SCO. createAndStart must run first, because it resolves every file path and
 * the AudioManager that all routing code uses. Callers then pass a named event and an int value to
 * processAudioRouteEvent, which dispatches to one handler per event; most handlers act through
 * routeAudioToSpeaker, routeAudioToReceiver or routeAudioToBluetooth and return the remembered
 * route. The remembered route, the saved audio mode and the last headset type are shared state
 * read and written across handlers. A countdown timer waits for a Bluetooth headset and falls back
 * through the connection-failed event, and an audio focus listener re-applies speaker or SCO
 * settings when focus is regained.
 */
package com.melderel.ev.sdk;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.res.Resources;
import android.media.AudioManager;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;

import com.melderel.ev.GallaTraApp;
import com.melderel.ev.R;
import com.melderel.ev.utils.logutils.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;

import org.linphone.mediastream.Log;

/**
 * Used as a single lazily created instance; the constructor is private, so callers obtain it
 * through getInstance.
 */
public class ResourceFile {

    private static final String TAG = "ResourceFile";

    /**
     * Created on the first getInstance call; isInstanciated reports whether that has happened yet.
     */
    private static ResourceFile instance;
    /**
     * Remembered route that every event handler returns; a phone interruption ending re-applies
     * it, and several stop events only reroute when it holds a particular value.
     */
    private String mCurrentAudioRoute = ROUTE_TO_SPEAKER; // Current Audio Route
    private AudioManager mAudioManager;
    /**
     * Which headset type was connected most recently; only the speaker-off UI event reads it, to
     * choose when both Bluetooth and a wired headset are present. Starts as NO_HEADSET, so that
     * case picks the wired headset until a Bluetooth event or conversation start sets it.
     */
    private int mlastHeadset = NO_HEADSET;
    /**
     * Mode last read back from the AudioManager by the conversation and ring handlers; it is
     * re-applied with setMode when a phone interruption ends.
     */
    private int mCurrentAudioMode = AudioManager.MODE_NORMAL;

    private static final int NO_HEADSET = -1;
    private static final int BLUETOOTH_HEADSET = 0;
    private static final int WIRED_HEADSET = 1;
    /**
     * Values passed with most events. The headset plug event uses WIRED_HEADSET (1) for plug-in
     * and EVENT_STOP (0) for unplug, and the speaker-label event compares against the literals 1
     * and 0.
     */
    public static final int EVENT_START = 1;
    public static final int EVENT_STOP = 0;

    /**
     * Event names compared with equals in processAudioRouteEvent; any other string is rejected
     * there with a null result.
     */
    public static final String INCOMING_RING_EVENT = "event.incomingRing";
    public static final String REMOTE_RING_EVENT = "event.remoteRing";
    public static final String PHONE_INTERRUPTION = "event.phoneInterruption";
    public static final String HEADSET_PLUG_EVENT = "event.headsetPlug";
    public static final String BLUETOOTH_CONNECTION_EVENT = "event.bluetoothConnection";
    public static final String CONVERSATION_AUDIOONLY_EVENT = "event.conversation.audioonly";
    public static final String CONVERSATION_EVENT = "event.conversation";
    public static final String UI_SPEAKERLABEL_EVENT = "event.uiSpeakerLable";
    public static final String BLUETOOTH_CONNECTION_FAILED = "event.bluetoothConnectionFailed";

    /**
     * Route names stored in mCurrentAudioRoute and returned to callers of processAudioRouteEvent.
     */
    public static final String ROUTE_TO_SPEAKER = "route.speaker";
    public static final String ROUTE_TO_RECEIVER = "route.receiver";
    public static final String ROUTE_TO_BLUETOOTH = "route.bluetooth";
    public static final String ROUTE_TO_WIREDHEADSET = "route.wiredHeadset";


    // Arguments for AudioSystem.setForceUse
    private final static int FOR_MEDIA = 1;
    private final static int FORCE_SPEAKER = 1;

    public static final boolean isInstanciated() {
        return instance != null;
    }

    /**
     * Polls about once a second for up to ten seconds for a connected Bluetooth headset after a
     * Bluetooth connection event arrived before the headset profile reported connected.
     */
    private CountDownTimer mCountDownTimer = new CountDownTimer(10000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            Logger.info(TAG, "gallatra  CountDownTimer::onTick seconds remaining: " + millisUntilFinished / 1000);
            try {
                // On the first tick where the headset profile is connected, SCO is enabled and the
                // timer cancelled, so onFinish does not run afterwards.
                if (isBluetoothConnected()) {
                    // turn on bluetooth
                    Logger.info(TAG, "gallatra  CountDownTimer::onTick turn on sco");
                    // route to bluetooth
                    routeAudioToBluetooth();
                    cancel();
                } else {
                    Logger.info(TAG, "gallatra CountDownTimer::onTick isBTHeadsetConnected() return false");
                }
            } catch (Exception e) {
                Logger.e(TAG, "gallatra CountDownTimer::onTick exception");
            }
        }

        @Override
        public void onFinish() {
            Logger.info(TAG, "gallatra CountDownTimer::onFinish fail to open sco");
            // Reached only when no tick saw a connected headset; the failure handler ignores the
            // value and falls back to wired headset or speaker.
            processAudioRouteEvent(BLUETOOTH_CONNECTION_FAILED, 0);
        }
    };

    /**
     * Lazily creates the instance; the instance has no paths or AudioManager until createAndStart
     * is called on it.
     */
    public static ResourceFile getInstance() {
        if (instance == null) {
            instance = new ResourceFile();
        }
        return instance;
    }

    private ResourceFile() {
    }

    /**
     * Order matters: init must set basePath, the target paths and mR before copyAssetsFromPackage,
     * which writes through mR to those paths.
     */
    public synchronized void createAndStart(Context context) {
        try {
            init(context);
            copyAssetsFromPackage();
        } catch (IOException e) {
            Logger.e(TAG, " createAndStart:" + e.getMessage());
        }
    }

    /**
     * Null until createAndStart has run init.
     */
    public String getBasePath() {
        return basePath;
    }

    /**
     * Absolute paths under basePath, filled in by init and read directly by other code; null
     * before createAndStart.
     */
    public String mLinphoneConfigFile;
    public String mRootCaFile;
    public String mBackgroundFile;
    public String mBackgroundCallingFile;
    public String mUserFile;

    private String basePath;
    private String mLPConfigXsd;
    private String mFactoryConfigFile;
    private String mRingSoundFile;
    private String mRingbackSoundFile;
    private String mRingtone;
    private String mPauseSoundFile;
    private String mErrorToneFile;

    private Resources mR;

    /**
     * Builds every target path as basePath plus a fixed file name, then caches the AudioManager
     * and Resources used by the routing and copy methods.
     */
    private void init(Context context) {

        basePath = GallaTraApp.getAppFilePath(context, "resources");
        mLPConfigXsd = basePath + "/lpconfig.xsd";
        mFactoryConfigFile = basePath + "/linphonerc";
        mLinphoneConfigFile = basePath + "/.linphonerc";
        mRootCaFile = basePath + "/rootca.pem";
        // Both ring paths name the same file, so the second copyIfNotExist in
        // copyAssetsFromPackage finds the file written by the first and skips it.
        mRingSoundFile = basePath + "/ringtone_no_use.txt";
        mRingbackSoundFile = basePath + "/ringtone_no_use.txt";
        mPauseSoundFile = basePath + "/toy_mono.wav";
        mErrorToneFile = basePath + "/error.wav";
        mBackgroundFile = basePath + "/background.jpg";
        mBackgroundCallingFile = basePath + "/background_calling.jpg";
        mUserFile = basePath + "/user.jpg";
        mRingtone = basePath + "/ringtone.wav";
        // Every routing method dereferences mAudioManager, so none of them may be called before
        // this assignment.
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        mR = context.getResources();
    }

    /**
     * Files copied with copyIfNotExist keep any existing content, so a .linphonerc changed at
     * runtime survives a restart; the factory config and the two background images go through
     * copyFromPackage and are rewritten on every start.
     */
    private void copyAssetsFromPackage() throws IOException {
        copyIfNotExist(R.raw.ringtone, mRingSoundFile);
        copyIfNotExist(R.raw.ringtone, mRingbackSoundFile);
        copyIfNotExist(R.raw.toy_mono, mPauseSoundFile);
        copyIfNotExist(R.raw.incoming_chat, mErrorToneFile);
        copyIfNotExist(R.raw.linphonerc_default, mLinphoneConfigFile);

        copyFromPackage(R.raw.linphonerc_factory, new File(mFactoryConfigFile));
        copyIfNotExist(R.raw.lpconfig, mLPConfigXsd);
        copyIfNotExist(R.raw.rootca, mRootCaFile);

        copyFromPackage(R.raw.background, new File(mBackgroundFile));
        copyFromPackage(R.raw.background_calling, new File(mBackgroundCallingFile));
        copyIfNotExist(R.raw.user, mUserFile);
        copyIfNotExist(R.raw.ringtone, mRingtone);
    }

    /**
     * Copies only when nothing exists at target; an existing file of any size or content is left
     * untouched.
     */
    public void copyIfNotExist(int ressourceId, String target) throws IOException {
        File lFileToCopy = new File(target);
        if (!lFileToCopy.exists()) {
            copyFromPackage(ressourceId, lFileToCopy);
        }
    }

    /**
     * Streams a raw resource into target, creating or truncating the file; any exception,
     * including a missing resource or an unwritable path, is caught below and only logged, so
     * callers see no failure.
     */
    public void copyFromPackage(int ressourceId, File target)
            throws IOException {
        try (FileOutputStream lOutputStream = new FileOutputStream(target)) {
            try (InputStream lInputStream = mR.openRawResource(ressourceId)) {
                int readByte;
                // Chunked copy: each read returns how many bytes it filled, and only that many are
                // written. A 10000-byte resource read in full chunks goes out as 8048 bytes, then
                // 1952, then read returns -1 and the loop ends.
                byte[] buff = new byte[8048];
                while ((readByte = lInputStream.read(buff)) != -1) {
                    lOutputStream.write(buff, 0, readByte);
                }
            }
        } catch (Exception e) {
            Log.w(e);
        }
    }

    /**
     * Dispatches on the exact event string; a null event throws from equals. Known events return
     * the route held after handling, unknown ones return null without touching audio state.
     */
    public String processAudioRouteEvent(String event, int value) {
        Logger.info(TAG, "ResoutceFile processAudioRouteEvent :event，" + event + ",value :" + value);
        if (event.equals(PHONE_INTERRUPTION)) {
            return processAudioRouteEventPhoneInterruption(value);
        } else if (event.equals(HEADSET_PLUG_EVENT)) {
            return processAudioRouteEventHeadsetPlug(value);
        } else if (event.equals(BLUETOOTH_CONNECTION_EVENT)) {
            return processAudioRouteEventBluetoothConnection(value);
        } else if (event.equals(CONVERSATION_EVENT)) {
            return processAudioRouteEventConversation(value);
        } else if (event.equals(CONVERSATION_AUDIOONLY_EVENT)) {
            return processAudioRouteEventAudioOnlyConversation(value);
        } else if (event.equals(INCOMING_RING_EVENT)) {
            return processAudioRouteEventIncomingRing(value);
        } else if (event.equals(REMOTE_RING_EVENT)) {
            return processAudioRouteEventRemoteRing(value);
        } else if (event.equals(UI_SPEAKERLABEL_EVENT)) {
            return processAudioRouteEventUISpeakerLable(value);
        } else if (event.equals(BLUETOOTH_CONNECTION_FAILED)) {
            return processAudioRouteEventBluetootConnectionFailed();
        } else {
            Logger.info(TAG, "gallatra  processAudioRouteEvent - invalid event=" + event);
            return null;
        }
    }

    /**
     * A start value does nothing; a stop value re-applies the remembered route and then the saved
     * mode.
     */
    private String processAudioRouteEventPhoneInterruption(int value) {
        if (EVENT_START == value) {
            // nop
        } else if (EVENT_STOP == value) {
            if (mCurrentAudioRoute.equals(ROUTE_TO_SPEAKER)) {
                routeAudioToSpeaker();
            } else if (mCurrentAudioRoute.equals(ROUTE_TO_RECEIVER)) {
                routeAudioToReceiver();
            } else if (mCurrentAudioRoute.equals(ROUTE_TO_WIREDHEADSET)) {
                routeAudioToReceiver();
            } else if (isBluetoothConnected()) {
                new Handler().postDelayed(() -> {
                    Logger.info(TAG, "gallatra  processAudioRouteEventPhoneInterruption post run: route to Bluetooth");
                    routeAudioToBluetooth();
                }, 500);
            } else {
                Logger.info(TAG, "gallatra  processAudioRouteEventPhoneInterruption ROUTE_TO_BLUETOOTH but Bluetooth is not connected");
                Logger.info(TAG, "gallatra  processAudioRouteEventPhoneInterruption route to speaker for workaround");
                // Use speaker for workaround
                routeAudioToSpeaker();
                mCurrentAudioRoute = ROUTE_TO_SPEAKER;
            }

            Logger.info(TAG, "gallatra processAudioRouteEventPhoneInterruption set mode to " + mCurrentAudioMode);
            // Runs immediately, before the delayed Bluetooth routing; that routing later sets
            // MODE_IN_COMMUNICATION and replaces the mode restored here.
            mAudioManager.setMode(mCurrentAudioMode);

        } else {
            Logger.info(TAG, "gallatra  processAudioRouteEventPhoneInterruption received invalid value=" + value);
        }
        return mCurrentAudioRoute;
    }

    /**
     * Directly plays audio on the speaker phone.
     */
    public void routeAudioToSpeaker() {
        Logger.info(TAG, "gallatra Manager - routeAudioToSpeaker");

        routeAudioToSpeakerHelper(true);
    }

    public boolean isUsingBluetooth() {
        return mAudioManager.isBluetoothScoOn();
    }

    public void disconnectBluetooth() {
        setBluetoothMonoState(false);
    }

    /**
     * Shared by the speaker and receiver routes. Tearing down SCO first turns the speakerphone on
     * and sets MODE_NORMAL; the receiver path then switches the speakerphone back off, so the
     * order of these steps decides the final state.
     */
    private void routeAudioToSpeakerHelper(boolean speakerOn) {

        if (isUsingBluetooth()) {
            disconnectBluetooth();
        }

        if (speakerOn) {
            try {
                // AudioSystem.setForceUse is reached through reflection; if lookup or invocation
                // fails the error is logged and setSpeakerphoneOn still runs.
                Class<?> audioSystem = Class.forName("android.media.AudioSystem");
                Method setForceUse = audioSystem.getMethod("setForceUse", Integer.TYPE, Integer.TYPE);
                setForceUse.invoke(null, FOR_MEDIA, FORCE_SPEAKER);
            } catch (Exception e) {
                Logger.e(TAG, " routeAudioToSpeakerHelper:" + e.getMessage());
            }
            mAudioManager.setSpeakerphoneOn(true);
        } else {
            mAudioManager.setSpeakerphoneOn(false);
        }
        // Whenever the speakerphone ends up off, as on the receiver path, the mode is forced back
        // to MODE_NORMAL.
        if (!mAudioManager.isSpeakerphoneOn()) {
            mAudioManager.setMode(AudioManager.MODE_NORMAL);
        }
    }

    /**
     * Enabling puts the device in MODE_IN_COMMUNICATION, starts SCO and turns the speakerphone
     * off; disabling reverses each step and turns the speakerphone on, which the speaker route
     * relies on.
     */
    private void setBluetoothMonoState(boolean enabled) {
        Logger.info(TAG, "setBluetoothMonoState " + enabled + "  sdk int :" + Build.VERSION.SDK_INT);
        if (enabled) {
            mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            mAudioManager.startBluetoothSco();
            mAudioManager.setBluetoothScoOn(true);
            mAudioManager.setSpeakerphoneOn(false);
        } else {
            mAudioManager.setMode(AudioManager.MODE_NORMAL);
            mAudioManager.setBluetoothScoOn(false);
            mAudioManager.stopBluetoothSco();
            mAudioManager.setSpeakerphoneOn(true);
        }
        Logger.info(TAG, "gallatra isSetBluetoothScoOn : " + mAudioManager.isBluetoothScoOn());
    }


    /**
     * Directly plays audio on the receiver.
     */
    public void routeAudioToReceiver() {
        Logger.info(TAG, "gallatra Manager - routeAudioToReceiver");
        routeAudioToSpeakerHelper(false);
    }

    /**
     * Checks whether or not a bluetooth headset is connected
     *
     * @return true if a bluetooth headset is connected
     */
    public boolean isBluetoothConnected() {
        // True only when a default adapter exists, is enabled and reports the headset profile as
        // connected; every other state, including connecting, gives false.
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter != null) {
            if (bluetoothAdapter.isEnabled()) {
                int connectState = bluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET);
                Logger.info(TAG, "isBluetoothConnected - connectState" + connectState);
                if (connectState == BluetoothProfile.STATE_CONNECTED) {
                    return true;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
        return false;
    }

    /**
     * Directly plays audio on the bluetooth headset.
     */
    public void routeAudioToBluetooth() {
        Logger.info(TAG, "gallatra  Manager - routeAudioToBluetooth");

        setBluetoothMonoState(true);
    }

    /**
     * Plug-in routes to the receiver helper and marks the route wired; unplug changes audio only
     * when the wired headset was the remembered route, preferring a connected Bluetooth headset
     * over the speaker.
     */
    private String processAudioRouteEventHeadsetPlug(int value) {
        if (WIRED_HEADSET == value) {
            Logger.info(TAG, "gallatra processAudioRouteEventHeadsetPlug(plug in) route audio to wiredHeadset");
            routeAudioToReceiver();
            mCurrentAudioRoute = ROUTE_TO_WIREDHEADSET;
            mlastHeadset = WIRED_HEADSET;
        } else if (EVENT_STOP == value) {
            if (mCurrentAudioRoute.equals(ROUTE_TO_WIREDHEADSET)) {
                if (isBluetoothConnected()) {
                    Logger.info(TAG, "gallatra processAudioRouteEventHeadsetPlug(plug out) route audio to bluetooth");
                    routeAudioToBluetooth();
                    mCurrentAudioRoute = ROUTE_TO_BLUETOOTH;
                } else {
                    Logger.info(TAG, "gallatra processAudioRouteEventHeadsetPlug(plug out) route audio to speaker");
                    routeAudioToSpeaker();
                    mCurrentAudioRoute = ROUTE_TO_SPEAKER;
                }
            } else {
                Logger.info(TAG, "gallatra processAudioRouteEventHeadsetPlug(plug out) no audio route needed");
            }

        } else {
            Logger.info(TAG, "gallatra processAudioRouteEventHeadsetPlug received invalid value=" + value);
        }
        return mCurrentAudioRoute;
    }


    /**
     * On start the route is marked Bluetooth and mlastHeadset updated even when the headset is not
     * yet connected, in which case the countdown timer finishes the switch or reports failure.
     */
    private String processAudioRouteEventBluetoothConnection(int value) {
        if (EVENT_START == value) {
            Logger.info(TAG, "gallatra processAudioRouteEventBluetoothConnection(plug in) try route audio to bluetooth");
            // always route to bluetooth
            if (isBluetoothConnected()) {
                routeAudioToBluetooth();
            } else {
                Logger.info(TAG, "gallatra processAudioRouteEventBluetoothConnection(plug in) start count down timer");
                mCountDownTimer.start();
            }

            mCurrentAudioRoute = ROUTE_TO_BLUETOOTH;
            mlastHeadset = BLUETOOTH_HEADSET;

        } else if (EVENT_STOP == value) {
            // Only a remembered Bluetooth route is rerouted, to the wired headset if plugged in,
            // else to the speaker.
            if (mCurrentAudioRoute.equals(ROUTE_TO_BLUETOOTH)) {
                if (mAudioManager.isWiredHeadsetOn()) {
                    Logger.info(TAG, "gallatra processAudioRouteEventBluetoothConnection(plug out) route audio to wiredHeadset");
                    routeAudioToReceiver();
                    mCurrentAudioRoute = ROUTE_TO_WIREDHEADSET;
                } else {
                    Logger.info(TAG, "gallatra processAudioRouteEventBluetoothConnection(plug out) route audio to speaker");
                    routeAudioToSpeaker();
                    mCurrentAudioRoute = ROUTE_TO_SPEAKER;
                }
            } else {
                // With another route remembered, SCO is still torn down, which also sets
                // MODE_NORMAL and the speakerphone on, while mCurrentAudioRoute is left unchanged.
                setBluetoothMonoState(false);
                Logger.info(TAG, "gallatra processAudioRouteEventBluetoothConnection(plug out) no audio route needed");
            }
        } else {
            Logger.info(TAG, "gallatra processAudioRouteEventBluetoothConnection received invalid value=" + value);
        }
        return mCurrentAudioRoute;
    }


    /**
     * Start sets MODE_NORMAL and saves it in mCurrentAudioMode before choosing a route; stop sets
     * MODE_NORMAL again and reroutes only if SCO is still on.
     */
    private String processAudioRouteEventConversation(int value) {
        if (EVENT_START == value) {
            // set audio mode to COMMUNICATION
            Logger.info(TAG, "gallatra processAudioRouteEventConversation(start) set audio mode to MODE_IN_COMMUNICATION");
            mAudioManager.setMode(AudioManager.MODE_NORMAL);
            mCurrentAudioMode = mAudioManager.getMode();
            Logger.info(TAG, "gallatra isBluetoothScoOn() : " + mAudioManager.isBluetoothScoOn() + ",isBluetoothA2dpOn(): "
                    + mAudioManager.isBluetoothA2dpOn());

            // Bluetooth is detected from the AudioManager's SCO or A2DP flags. Enabling SCO then
            // switches the mode to MODE_IN_COMMUNICATION, but mCurrentAudioMode already holds
            // MODE_NORMAL, so a later phone interruption end restores MODE_NORMAL.
            if (mAudioManager.isBluetoothScoOn() || mAudioManager.isBluetoothA2dpOn()) {
                Logger.info(TAG, "gallatra processAudioRouteEventConversation(start) current audio route is bluetooth");
                mCurrentAudioRoute = ROUTE_TO_BLUETOOTH;
                mlastHeadset = BLUETOOTH_HEADSET;
                setBluetoothMonoState(true);
            } else {
                if (mAudioManager.isWiredHeadsetOn()) {
                    Logger.info(TAG, "gallatra processAudioRouteEventConversation(start) current audio route is wiredHeadset");
                    routeAudioToReceiver();
                    mCurrentAudioRoute = ROUTE_TO_WIREDHEADSET;
                    mlastHeadset = WIRED_HEADSET;
                } else {
                    Logger.info(TAG, "gallatra processAudioRouteEventConversation(start) route audio to receiver");
                    routeAudioToSpeaker();
                    mCurrentAudioRoute = ROUTE_TO_SPEAKER;
                }
            }

        } else if (EVENT_STOP == value) {
            // set audio mode to NORMAL
            Logger.info(TAG, "gallatra processAudioRouteEventConversation(stop) set audio mode to MODE_NORMAL");
            mAudioManager.setMode(AudioManager.MODE_NORMAL);
            mCurrentAudioMode = mAudioManager.getMode();

            // If SCO is already off, the remembered route and current output are kept as they are.
            if (isUsingBluetooth()) {
                if (mAudioManager.isWiredHeadsetOn()) {
                    Logger.info(TAG, "gallatra processAudioRouteEventConversation(stop) route audio to wiredHeadset");
                    routeAudioToReceiver();
                    mCurrentAudioRoute = ROUTE_TO_WIREDHEADSET;
                } else {
                    Logger.info(TAG, "gallatra processAudioRouteEventConversation(stop) route audio to speaker");
                    routeAudioToSpeaker();
                    mCurrentAudioRoute = ROUTE_TO_SPEAKER;
                }
            }
        } else {
            Logger.info(TAG, "gallatra processAudioRouteEventConversation received invalid value=" + value);
        }
        return mCurrentAudioRoute;
    }


    /**
     * Same flow as the conversation handler, with two differences: a detected Bluetooth route is
     * only recorded, without enabling SCO, and with no headset the audio goes to the receiver.
     */
    private String processAudioRouteEventAudioOnlyConversation(int value) {
        if (EVENT_START == value) {
            // set audio mode to COMMUNICATION
            Logger.info(TAG, "gallatra processAudioRouteEventAudioOnlyConversation(start) set audio mode to MODE_IN_COMMUNICATION");
            mAudioManager.setMode(AudioManager.MODE_NORMAL);
            mCurrentAudioMode = mAudioManager.getMode();

            if (mAudioManager.isBluetoothScoOn() || mAudioManager.isBluetoothA2dpOn()) {
                Logger.info(TAG, "gallatra processAudioRouteEventAudioOnlyConversation(start) current audio route is bluetooth");
                mCurrentAudioRoute = ROUTE_TO_BLUETOOTH;
                mlastHeadset = BLUETOOTH_HEADSET;
            } else {
                if (mAudioManager.isWiredHeadsetOn()) {
                    Logger.info(TAG, "gallatra processAudioRouteEventAudioOnlyConversation(start) current audio route is wiredHeadset");
                    routeAudioToReceiver();
                    mCurrentAudioRoute = ROUTE_TO_WIREDHEADSET;
                    mlastHeadset = WIRED_HEADSET;
                } else {
                    Logger.info(TAG, "gallatra processAudioRouteEventAudioOnlyConversation(start) route audio to receiver");
                    routeAudioToReceiver();
                    mCurrentAudioRoute = ROUTE_TO_RECEIVER;
                }
            }

        } else if (EVENT_STOP == value) {
            // set audio mode to NORMAL
            Logger.info(TAG, "gallatra processAudioRouteEventAudioOnlyConversation(stop) set audio mode to MODE_NORMAL");
            mAudioManager.setMode(AudioManager.MODE_NORMAL);
            mCurrentAudioMode = mAudioManager.getMode();

            if (isUsingBluetooth()) {
                if (mAudioManager.isWiredHeadsetOn()) {
                    Logger.info(TAG, "gallatra processAudioRouteEventAudioOnlyConversation(stop) route audio to wiredHeadset");
                    routeAudioToReceiver();
                    mCurrentAudioRoute = ROUTE_TO_WIREDHEADSET;
                } else {
                    Logger.info(TAG, "gallatra processAudioRouteEventAudioOnlyConversation(stop) route audio to speaker");
                    routeAudioToSpeaker();
                    mCurrentAudioRoute = ROUTE_TO_SPEAKER;
                }
            }

        } else {
            Logger.info(TAG, "gallatra processAudioRouteEventAudioOnlyConversation received invalid value=" + value);
        }
        return mCurrentAudioRoute;
    }


    /**
     * Only switches the mode, to MODE_RINGTONE on start and MODE_NORMAL on stop, saving what the
     * AudioManager reports; the route is neither changed nor re-applied.
     */
    private String processAudioRouteEventIncomingRing(int value) {
        if (EVENT_START == value) {
            // set audio mode to RINGTONE
            Logger.info(TAG, "gallatra processAudioRouteEventIncomingRing set audio mode to MODE_RINGTONE, current audio route="
                    + mCurrentAudioRoute);
            mAudioManager.setMode(AudioManager.MODE_RINGTONE);
            mCurrentAudioMode = mAudioManager.getMode();

        } else if (EVENT_STOP == value) {
            // set audio mode to NORMAL
            Logger.info(TAG, "gallatra processAudioRouteEventIncomingRing set audio mode to MODE_NORMAL");
            mAudioManager.setMode(AudioManager.MODE_NORMAL);
            mCurrentAudioMode = mAudioManager.getMode();
        } else {
            Logger.info(TAG, "gallatra processAudioRouteEventIncomingRing received invalid value=" + value);
        }
        return mCurrentAudioRoute;
    }


    /**
     * Both valid values are accepted with no effect; only other values are logged.
     */
    private String processAudioRouteEventRemoteRing(int value) {
        if (EVENT_START == value) {

        } else if (EVENT_STOP == value) {

        } else {
            Logger.info(TAG, "gallatra processAudioRouteEventRemoteRing received invalid value=" + value);
        }
        return mCurrentAudioRoute;
    }


    /**
     * 1 forces the speaker; 0 picks the first available of Bluetooth, wired headset or receiver.
     * With both headsets present mlastHeadset decides: after a Bluetooth connection event it is
     * BLUETOOTH_HEADSET and audio goes to Bluetooth, while the initial NO_HEADSET value leads to
     * the wired headset.
     */
    private String processAudioRouteEventUISpeakerLable(int value) {
        if (1 == value) {
            Logger.info(TAG, "gallatra processAudioRouteEventUISpeakerLable(speaker on) route audio to speaker");
            // always route to speaker
            routeAudioToSpeaker();
            mCurrentAudioRoute = ROUTE_TO_SPEAKER;
        } else if (0 == value) {
            if (isBluetoothConnected() && mAudioManager.isWiredHeadsetOn()) {
                if (mlastHeadset == BLUETOOTH_HEADSET) {
                    Logger.info(TAG, "gallatra processAudioRouteEventUISpeakerLable(speaker off) route audio to bluetooth 0");
                    routeAudioToBluetooth();
                    mCurrentAudioRoute = ROUTE_TO_BLUETOOTH;
                } else {
                    Logger.info(TAG, "gallatra processAudioRouteEventUISpeakerLable(speaker off) route audio to wiredHeadset 0");
                    routeAudioToReceiver();
                    mCurrentAudioRoute = ROUTE_TO_WIREDHEADSET;
                }
            } else if (isBluetoothConnected()) {
                Logger.info(TAG, "gallatra processAudioRouteEventUISpeakerLable(speaker off) route audio to bluetooth 1");
                routeAudioToBluetooth();
                mCurrentAudioRoute = ROUTE_TO_BLUETOOTH;
            } else if (mAudioManager.isWiredHeadsetOn()) {
                Logger.info(TAG, "gallatra processAudioRouteEventUISpeakerLable(speaker off) route audio to wiredHeadset 1");
                routeAudioToReceiver();
                mCurrentAudioRoute = ROUTE_TO_WIREDHEADSET;
            } else {
                // audio route to receiver
                Logger.info(TAG, "gallatra processAudioRouteEventUISpeakerLable(speaker off) route audio to receiver");
                routeAudioToReceiver();
                mCurrentAudioRoute = ROUTE_TO_RECEIVER;
            }
        } else {
            Logger.info(TAG, "gallatra processAudioRouteEventUISpeakerLable received invalid value=" + value);
        }
        return mCurrentAudioRoute;
    }


    /**
     * Called with value 0 from the timer's onFinish; the value is not used, and the wired headset
     * is checked through the AudioManager rather than the remembered route.
     */
    private String processAudioRouteEventBluetootConnectionFailed() {
        if (mAudioManager.isWiredHeadsetOn()) {
            Logger.info(TAG, "gallatra processAudioRouteEventBluetootConnectionFailed route audio to wiredHeadset");
            routeAudioToReceiver();
            mCurrentAudioRoute = ROUTE_TO_WIREDHEADSET;
        } else {
            Logger.info(TAG, "gallatra processAudioRouteEventBluetootConnectionFailed route audio to speaker");
            routeAudioToSpeaker();
            mCurrentAudioRoute = ROUTE_TO_SPEAKER;
        }
        return mCurrentAudioRoute;
    }


    @SuppressWarnings("deprecation")
    AudioManager.OnAudioFocusChangeListener afChangeListener = focusChange -> {
        Logger.info(TAG, "OnAudioFocusChangeListener : " + focusChange);
        if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
            Logger.info(TAG, "OnAudioFocusChangeListener AudioManager  getMode : " + mAudioManager.getMode());
            if (mAudioManager.getMode() == AudioManager.MODE_IN_CALL) {
                mAudioManager.setMode(AudioManager.MODE_NORMAL);
                mAudioManager.setSpeakerphoneOn(true);
                Logger.info(TAG, "OnAudioFocusChangeListener isSpeakerphoneOn : " + mAudioManager.isSpeakerphoneOn() + ",mode : " + mAudioManager.getMode());
            } else if (mAudioManager.getMode() == AudioManager.MODE_IN_COMMUNICATION) {
                Logger.info(TAG, "OnAudioFocusChangeListener isBluetoothScoOn : " + mAudioManager.isBluetoothScoOn());
                // In communication mode with SCO or A2DP on, SCO is re-enabled; with a wired
                // headset nothing changes; otherwise the mode returns to normal with the
                // speakerphone on.
                if (mAudioManager.isBluetoothScoOn() || mAudioManager.isBluetoothA2dpOn()) {
                    setBluetoothMonoState(true);
                } else {
                    if (mAudioManager.isWiredHeadsetOn()) {
                        Logger.info(TAG, "OnAudioFocusChangeListener  : WiredHeadsetOn");
                    } else {
                        Logger.info(TAG, "OnAudioFocusChangeListener  : NORMAL");
                        mAudioManager.setMode(AudioManager.MODE_NORMAL);
                        mAudioManager.setSpeakerphoneOn(true);
                    }
                }
            } else if (mAudioManager.getMode() == AudioManager.MODE_NORMAL) {
                Logger.info(TAG, "OnAudioFocusChangeListener mAudioManager : NORMAL");
                mAudioManager.setMode(AudioManager.MODE_NORMAL);
                mAudioManager.setSpeakerphoneOn(true);
            }

        }
    };

    /**
     * Request Audio Focus.
     *
     * @category LifeCycle
     */
    @SuppressWarnings("deprecation")
    public void registerAudioFocus() {
        // Requests lasting focus for the voice call stream with afChangeListener as the callback,
        // so the listener only runs after this has been called; it needs createAndStart to have
        // run first.
        mAudioManager.requestAudioFocus(afChangeListener, AudioManager.STREAM_VOICE_CALL,
                AudioManager.AUDIOFOCUS_GAIN);
    }

    /**
     * Abandon Audio Focus.
     *
     * @category LifeCycle
     */
    @SuppressWarnings("deprecation")
    public void unRegisterAudio() {
        // Does nothing when createAndStart has not yet set mAudioManager.
        if (mAudioManager != null && afChangeListener != null) {
            mAudioManager.abandonAudioFocus(afChangeListener);
        }
    }
}
