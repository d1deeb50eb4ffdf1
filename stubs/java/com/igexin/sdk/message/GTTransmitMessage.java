// Stand-in for the push SDK's com.igexin.sdk.message.GTTransmitMessage (not served by Maven
// Central): a pass-through message with its id and raw payload.
package com.igexin.sdk.message;

public class GTTransmitMessage {

    private final String payloadId;
    private final byte[] payload;

    public GTTransmitMessage(String payloadId, byte[] payload) {
        this.payloadId = payloadId;
        this.payload = payload;
    }

    public String getPayloadId() {
        return payloadId;
    }

    public byte[] getPayload() {
        return payload;
    }
}
