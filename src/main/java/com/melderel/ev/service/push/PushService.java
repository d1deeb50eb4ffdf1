/*
 * Subclasses the push SDK's PushService without adding any behaviour.
 */
package com.melderel.ev.service.push;

public class PushService extends com.igexin.sdk.PushService {
}
