/*
 * Getters only, with no setters or constructor, so the fields stay null or false unless reflection
 * fills them.
 */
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

    public String getSipUserName() {
        return sipUserName;
    }

    public boolean isVideoMode() {
        return videoMode;
    }
}
