package com.melderel.ev.event;

/**
 * Feedback upload progress: 100 done, below 0 failed.
 */
public class FeedbackEvent {

    private final int number;

    public FeedbackEvent(int number) {
        this.number = number;
    }

    public int getNumber() {
        return number;
    }
}
