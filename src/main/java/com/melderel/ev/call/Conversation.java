package com.melderel.ev.call;

/**
 * Lock shared by the code that sets or clears the remote video surface (ConversationCtrlImp
 * synchronizes on this class).
 */
public final class Conversation {
    private Conversation() {
    }
}
