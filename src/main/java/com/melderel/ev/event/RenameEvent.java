package com.melderel.ev.event;

/**
 * The result of a display name change; the message is the new name on success.
 */
public class RenameEvent {

    private final boolean success;
    private final String message;

    public RenameEvent(boolean success, String message) {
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
        return "RenameEvent{success=" + success + ", message='" + message + "'}";
    }
}
