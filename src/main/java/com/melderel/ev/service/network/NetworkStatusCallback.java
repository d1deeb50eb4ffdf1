package com.melderel.ev.service.network;

/**
 * What NetworkStateService reports to the callback GallaTraApp holds
 * (GallaTraApp.setNetworkStatusCallback).
 */
public interface NetworkStatusCallback {

    void onConnected();

    void onDisconnected();

    /**
     * The kind of the network now in use: "WIFI", "MOBILE", "ETHERNET" or "OTHER".
     */
    void onChanged(String type);
}
