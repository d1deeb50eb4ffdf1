/*
 * Carries a whiteboard token and two edge addresses that Gson fills from the acs_token reply.
 * toString prints only the two addresses and leaves the token out. The token has no setter, so
 * only deserialization fills it.
 */
package com.melderel.ev.api.firstparty.model;

/**
 * Token for the whiteboard server of a call, and the edge addresses it is reached at.
 */
public class RestAcsToken {
    private String acsJsonWebToken;
    private String internalEdgeIp;
    private String externalEdgeIp;

    public String getAcsJsonWebToken() {
        return acsJsonWebToken;
    }

    public String getInternalEdgeIp() {
        return internalEdgeIp;
    }

    public void setInternalEdgeIp(String internalEdgeIp) {
        this.internalEdgeIp = internalEdgeIp;
    }

    public String getExternalEdgeIp() {
        return externalEdgeIp;
    }

    public void setExternalEdgeIp(String externalEdgeIp) {
        this.externalEdgeIp = externalEdgeIp;
    }

    @Override
    public String toString() {
        return "RestAcsToken{internalEdgeIp='" + internalEdgeIp + "', externalEdgeIp='" + externalEdgeIp + "'}";
    }
}
