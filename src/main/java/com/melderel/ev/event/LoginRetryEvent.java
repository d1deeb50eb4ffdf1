package com.melderel.ev.event;

/**
 * Posted after a login error that is worth retrying.
 */
public class LoginRetryEvent {
}
