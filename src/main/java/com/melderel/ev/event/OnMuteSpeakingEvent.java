package com.melderel.ev.event;

/**
 * Posted when the engine hears the user speak while the microphone is muted.
 */
public enum OnMuteSpeakingEvent {
    SUCCESS
}
