package com.melderel.ev.event;

/**
 * The SIP registration outcomes the engine reports; ForceClear means the server dropped this
 * login.
 */
public enum RegisterEvent {
    SUCCESS,
    Failed,
    ForceClear
}
