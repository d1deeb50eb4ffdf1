package com.melderel.ev.event;

/**
 * The call joined a big conference; remoteMuted tells whether the meeting muted this side.
 */
public class BigConferenceEvent {

    private final boolean bigConference;
    private final boolean remoteMuted;

    public BigConferenceEvent(boolean bigConference, boolean remoteMuted) {
        this.bigConference = bigConference;
        this.remoteMuted = remoteMuted;
    }

    @Override
    public String toString() {
        return "BigConferenceEvent{bigConference=" + bigConference + ", remoteMuted=" + remoteMuted + "}";
    }
}
