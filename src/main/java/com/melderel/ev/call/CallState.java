/*
 * Six call states; SystemCache holds one, starting at IDLE.
 */
package com.melderel.ev.call;

public enum CallState {
    IDLE,
    CONNECTING,
    AUTHORIZATION,
    RING,
    CONNECTED,
    AUDIOONLY;
}
