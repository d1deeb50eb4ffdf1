package com.melderel.ev.event;

/**
 * The network quality the engine measures during a call.
 */
public class NetworkStatusEvent {

    private final float network;

    public NetworkStatusEvent(float network) {
        this.network = network;
    }

    public float getNetwork() {
        return network;
    }
}
