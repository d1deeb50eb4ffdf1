package com.melderel.ev.event;

/**
 * A warning from the engine, by its code name.
 */
public class WarnEvent {

    private final String code;

    public WarnEvent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "WarnEvent{code='" + code + "'}";
    }
}
