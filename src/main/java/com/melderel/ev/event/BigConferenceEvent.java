package com.melderel.ev.event;

/**
 * The call joined a big conference; isRemoteMuted tells whether the meeting muted this side.
 */
public class BigConferenceEvent {

    private final boolean bigConference;
    private final boolean remoteMuted;

    public BigConferenceEvent(boolean bigConference, boolean remoteMuted) {
        this.bigConference = bigConference;
        this.remoteMuted = remoteMuted;
    }

    public boolean isBigConference() {
        return bigConference;
    }

    public boolean isRemoteMuted() {
        return remoteMuted;
    }

    @Override
    public String toString() {
        return "BigConferenceEvent{bigConference=" + bigConference + ", remoteMuted=" + remoteMuted + "}";
    }
}
