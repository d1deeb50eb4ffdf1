package com.melderel.ev.api.firstparty.model;

/**
 * One party of an ongoing meeting.
 */
public class RestParticipant {
    private String name;
    private String sipUserName;
    private boolean videoMode;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSipUserName() {
        return sipUserName;
    }

    public void setSipUserName(String sipUserName) {
        this.sipUserName = sipUserName;
    }

    public boolean isVideoMode() {
        return videoMode;
    }

    public void setVideoMode(boolean videoMode) {
        this.videoMode = videoMode;
    }
}
