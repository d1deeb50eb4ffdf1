/*
 * Carries a registration record made of a state string, one boolean switch and three more strings,
 * read and written through plain getters and setters. Nothing here checks values or fills
 * defaults, so an unset string stays null and the boolean stays false.
 */
package com.melderel.ev.api.firstparty.model;

public class AvRegisterInfo {
    private String state;
    /**
     * Stored separately from internalServer and externalServer; nothing in this class picks one
     * server string based on this flag.
     */
    private boolean useInternalServer;
    private String internalServer;
    private String externalServer;
    private String transProtocol;

    @Override
    public String toString() {
        // Each String value is wrapped in single quotes but the boolean is not, so an unset state
        // prints as state='null' next to useInternalServer=false.
        return "AvRegisterInfo{" +
                "state='" + state + '\'' +
                ", useInternalServer=" + useInternalServer +
                ", internalServer='" + internalServer + '\'' +
                ", externalServer='" + externalServer + '\'' +
                ", transProtocol='" + transProtocol + '\'' +
                '}';
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public boolean isUseInternalServer() {
        return useInternalServer;
    }

    public void setUseInternalServer(boolean useInternalServer) {
        this.useInternalServer = useInternalServer;
    }

    public String getInternalServer() {
        return internalServer;
    }

    public void setInternalServer(String internalServer) {
        this.internalServer = internalServer;
    }

    public String getExternalServer() {
        return externalServer;
    }

    public void setExternalServer(String externalServer) {
        this.externalServer = externalServer;
    }

    public String getTransProtocol() {
        return transProtocol;
    }

    public void setTransProtocol(String transProtocol) {
        this.transProtocol = transProtocol;
    }
}
