/*
 * Keeps a default-network callback registered with ConnectivityManager from onCreate to onDestroy.
 * It forwards three signals to the NetworkStatusCallback it fetches from GallaTraApp on each
 * event: connected, disconnected, and a new transport kind. lastType holds the last kind reported,
 * so repeated capability updates on the same kind are not forwarded. It is cleared on loss, so the
 * next network reports its kind again. START_STICKY asks the system to restart the service if its
 * process is killed.
 */
package com.melderel.ev.service.network;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.IBinder;

import com.melderel.ev.GallaTraApp;
import com.melderel.ev.utils.logutils.Logger;

/**
 * Watches the device's default network while it runs and tells GallaTraApp's
 * NetworkStatusCallback when it comes, goes or changes kind.
 */
public class NetworkStateService extends Service {
    private static final String TAG = "NetworkStateService";

    private ConnectivityManager connectivityManager;
    /**
     * The kind last reported, or null before any report and after a loss.
     */
    private String lastType;

    private final ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(Network network) {
            Logger.info(TAG, "network available");
            // The callback is looked up on every event and skipped when none is set, so events
            // before it is set are lost.
            NetworkStatusCallback callback = GallaTraApp.getInstance().getNetworkStatusCallback();
            if (callback != null) {
                callback.onConnected();
            }
        }

        @Override
        public void onLost(Network network) {
            Logger.info(TAG, "network lost");
            // Cleared so the next network's first capability update reports its kind, even if it
            // is the same kind as before.
            lastType = null;
            NetworkStatusCallback callback = GallaTraApp.getInstance().getNetworkStatusCallback();
            if (callback != null) {
                callback.onDisconnected();
            }
        }

        @Override
        public void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
            String type = typeOf(capabilities);
            // Capability updates arrive often on the same network; for example, a Wi-Fi signal
            // change gives "WIFI" again and is not forwarded, while a switch to cellular gives
            // "MOBILE" and is.
            if (!type.equals(lastType)) {
                Logger.info(TAG, "network type " + type);
                lastType = type;
                NetworkStatusCallback callback = GallaTraApp.getInstance().getNetworkStatusCallback();
                if (callback != null) {
                    callback.onChanged(type);
                }
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // registerDefaultNetworkCallback follows whichever network is the system default, and it
        // needs API 24 or later.
        connectivityManager.registerDefaultNetworkCallback(networkCallback);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Unregisters the same callback instance that onCreate registered, so the system keeps no
        // reference to it after the service is destroyed.
        connectivityManager.unregisterNetworkCallback(networkCallback);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private static String typeOf(NetworkCapabilities capabilities) {
        // The checks run in order, so a network that reports both Wi-Fi and cellular transports is
        // named "WIFI"; any transport not listed gives "OTHER".
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return "WIFI";
        } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            return "MOBILE";
        } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
            return "ETHERNET";
        }
        return "OTHER";
    }
}
