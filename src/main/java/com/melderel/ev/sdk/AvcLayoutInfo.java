package com.melderel.ev.sdk;

/**
 * Posted when the conference layout changes.
 */
public class AvcLayoutInfo {
}
