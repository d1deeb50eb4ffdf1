/*
 * Places outgoing meeting calls and tracks a retry state that it reports to a static list of
 * listeners. getInstance gives a lazily made shared instance, but all instances share that one
 * listener list. init resets to E_RETRY_INIT, startDialing and anonymousCalling store the number
 * and join on a background thread, and cancel moves an active state to E_RETRY_FAILED and stops
 * any timer.
 */
package com.melderel.ev.utils;

import com.melderel.ev.GallaTraApp;
import com.melderel.ev.RuntimeData;
import com.melderel.ev.api.firstparty.model.RestContact;
import com.melderel.ev.utils.logutils.Logger;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

public class DialOutRetryHandler {
    private static final String TAG = "DialOutRetryHandler";

    private static final int RETRY_INTERVAL = 5000; //retry interval (Unit: MS)
    private static final int RETRY_TIME_OUT = 100 * 1000; //retry timeout (Unit: MS)
    /**
     * Copy-on-write lets a listener add or remove itself while a notification loop is iterating.
     */
    private static CopyOnWriteArrayList<DialOutRetryListener> listeners = new CopyOnWriteArrayList<DialOutRetryListener>();

    private String callNum;
    private boolean isVideoCall;
    private RetryState state;
    private int retryCount;
    private boolean hasRinging;
    private long startTime;
    private long lastTime;
    private boolean hasNotSendNotify;
    private String mMessage;

    private Timer mTimer;
    private TimerTask lTask;

    private String display;
    private boolean isRetry = false;
    private RestContact restContact = null;

    private static DialOutRetryHandler instance = null;

    public enum RetryState {
        E_RETRY_DIALING, E_RETRY_FAILED, E_RETRY_FIRST_DIALING, E_RETRY_INIT, E_RETRY_SUCCEED
    }

    /**
     * Callbacks do nothing by default, so a subclass overrides only what it needs.
     */
    public static class DialOutRetryListener {

        public void callRetryState(RetryState mRetryState) {
        }

    }

    /**
     * Null and an already-registered listener are ignored, so a listener is called once per
     * notification.
     */
    public static void addListener(DialOutRetryListener listener) {
        if ((listener != null) && (!listeners.contains(listener))) {
            listeners.add(listener);
        }
    }

    public static void removeListener(DialOutRetryListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    /**
     * Runs on the caller's thread, inside the instance lock when called from the synchronized
     * methods.
     */
    private static void callListeners(RetryState mRetryState) {
        for (DialOutRetryListener retryListener : listeners) {
            retryListener.callRetryState(mRetryState);
        }
    }

    /**
     * Created under the class lock, so concurrent first calls get the same instance.
     */
    public synchronized static DialOutRetryHandler getInstance() {
        if (instance == null) {
            instance = new DialOutRetryHandler();
        }
        return instance;
    }

    public DialOutRetryHandler() {
        init();
    }

    public void cleanCall() {
        mMessage = null;
        hasRinging = false;
    }

    public synchronized void init() {
        state = RetryState.E_RETRY_INIT;
        retryCount = 0;
        startTime = lastTime = System.currentTimeMillis();
        callNum = "";
        isVideoCall = false;
        hasNotSendNotify = true;
        cleanCall();
        // Listeners hear E_RETRY_INIT, also during construction.
        callListeners(state);
    }

    /**
     * Joins on a new thread so the caller's lock is not held during the join; a null number or
     * missing app service does nothing past the log line.
     */
    private void outgoingCall(final String dialNumber, final boolean isVideo) {
        Thread thread = new Thread(() -> {
            Logger.info(TAG, "outgoingCall :" + dialNumber + "," + isVideo);
            if ((dialNumber != null) && (GallaTraApp.getInstance().getAppService() != null)) {
                GallaTraApp.getInstance().getAppService().joinMeeting(dialNumber, isVideo);
            }
        });
        thread.start();
    }


    public synchronized void startDialing(String callNumber, boolean isVideo) {
        // Publishes the number and clears the token-task flag before requesting an ACS token for
        // this number.
        RuntimeData.setCallNumber(callNumber);
        Utils.setAcsTokenTaskFlag(false);
        com.melderel.ev.utils.Utils.getAcsToken(callNumber);
        this.callNum = callNumber;
        this.isVideoCall = isVideo;
        // Listeners get the current state; this method does not change it.
        callListeners(state);

        outgoingCall(callNumber, isVideo);

    }

    /**
     * Like startDialing but without the ACS token steps.
     */
    public synchronized void anonymousCalling(String callNumber, boolean isVideo) {
        RuntimeData.setCallNumber(callNumber);
        this.callNum = callNumber;
        this.isVideoCall = isVideo;
        callListeners(state);

        outgoingCall(callNumber, isVideo);
    }

    /**
     * Any other state is left as is and logged; listeners are notified either way and the timer is
     * torn down.
     */
    public synchronized void cancel() {
        switch (state) {
            case E_RETRY_INIT:
            case E_RETRY_FIRST_DIALING:
            case E_RETRY_DIALING: {
                state = RetryState.E_RETRY_FAILED;
            }
            break;
            default: {
                Logger.e(TAG, "cancel not process state: " + state.toString());
            }
            break;
        }
        callListeners(state);
        Logger.info(TAG, "cancel change state to " + state.toString());
        destory();
    }


    /**
     * Cancels the task before its timer and nulls both, so a repeated call does nothing.
     */
    public synchronized void destory() {
        if (lTask != null) {
            lTask.cancel();
            lTask = null;
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }
}
