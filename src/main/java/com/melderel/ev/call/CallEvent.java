package com.melderel.ev.call;

import com.melderel.ev.sdk.Peer;

/**
 * A change of call state posted on EventBus; the peer is set when a call rings or connects, the
 * end reason and code when it ends.
 */
public class CallEvent {

    private CallState callState;
    private Peer peer;
    private String endReason;
    private int code;

    public CallEvent(CallState callState) {
        this.callState = callState;
    }

    public CallState getCallState() {
        return callState;
    }

    public Peer getPeer() {
        return peer;
    }

    public void setPeer(Peer peer) {
        this.peer = peer;
    }

    public String getEndReason() {
        return endReason;
    }

    public void setEndReason(String endReason) {
        this.endReason = endReason;
    }

    public void setCode(int code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "CallEvent{callState=" + callState + ", peer=" + peer + ", endReason='" + endReason + "', code=" + code + "}";
    }
}
