/*
 * Holds a password change's success flag and message, both fixed at construction and read through
 * getters; toString prints both.
 */
package com.melderel.ev.event;

/**
 * The result of a password change.
 */
public class UserPasswordEvent {

    private final boolean success;
    private final String message;

    public UserPasswordEvent(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "UserPasswordEvent{success=" + success + ", message='" + message + "'}";
    }
}
