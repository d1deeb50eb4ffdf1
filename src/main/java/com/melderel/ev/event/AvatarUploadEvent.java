/*
 * Carries an avatar upload's outcome. The success flag and message are fixed at construction, but
 * the file path is set afterwards through its setter, so it stays null until a caller sets it.
 */
package com.melderel.ev.event;

/**
 * The result of an avatar upload; on success it carries the uploaded file's path.
 */
public class AvatarUploadEvent {

    private final boolean success;
    private final String message;
    private String avatarFilePath;

    public AvatarUploadEvent(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getAvatarFilePath() {
        return avatarFilePath;
    }

    public void setAvatarFilePath(String avatarFilePath) {
        this.avatarFilePath = avatarFilePath;
    }

    @Override
    public String toString() {
        return "AvatarUploadEvent{success=" + success + ", message='" + message + "', avatarFilePath='" + avatarFilePath + "'}";
    }
}
