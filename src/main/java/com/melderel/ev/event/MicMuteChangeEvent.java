package com.melderel.ev.event;

/**
 * The microphone was muted or unmuted from the meeting's side.
 */
public class MicMuteChangeEvent {

    private final boolean mute;

    public MicMuteChangeEvent(boolean mute) {
        this.mute = mute;
    }

    public boolean isMute() {
        return mute;
    }

    @Override
    public String toString() {
        return "MicMuteChangeEvent{mute=" + mute + "}";
    }
}
