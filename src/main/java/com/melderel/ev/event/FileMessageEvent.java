package com.melderel.ev.event;

/**
 * The result of the avatar download: whether the file arrived, and its path.
 */
public class FileMessageEvent {

    private final boolean success;
    private final String filePath;

    public FileMessageEvent(boolean success, String filePath) {
        this.success = success;
        this.filePath = filePath;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getFilePath() {
        return filePath;
    }

    @Override
    public String toString() {
        return "FileMessageEvent{success=" + success + ", filePath='" + filePath + "'}";
    }
}
