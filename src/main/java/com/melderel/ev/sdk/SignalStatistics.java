package com.melderel.ev.sdk;

/**
 * Call-level figures: the call type and whether the media is encrypted.
 */
public class SignalStatistics {

    public String call_type;
    public boolean encryption;

    @Override
    public String toString() {
        return "SignalStatistics{call_type='" + call_type + "', encryption=" + encryption + "}";
    }
}
