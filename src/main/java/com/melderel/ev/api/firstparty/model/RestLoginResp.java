/*
 * Holds the login reply as Gson reads it. It has a getter and a setter for most fields. telephone,
 * vmr and appServerType have setters only, and systemmanager has a getter only, so Gson alone sets
 * it.
 */
package com.melderel.ev.api.firstparty.model;

/**
 * The logged-in user as the login reports it; token authorizes the REST calls.
 */
public class RestLoginResp {
    private long id;
    /**
     * Sent as the "token" header on REST calls once stored.
     */
    private String token;
    private String name;
    private String displayName;
    private String cellphone;
    private String telephone;
    private String email;
    private String callNumber;
    private String vmr;
    private String appServerType;
    /**
     * A primitive, so it is false when the reply has no such field.
     */
    private boolean systemmanager;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getCellphone() {
        return cellphone;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCallNumber() {
        return callNumber;
    }

    public void setCallNumber(String callNumber) {
        this.callNumber = callNumber;
    }

    public void setVmr(String vmr) {
        this.vmr = vmr;
    }

    public void setAppServerType(String appServerType) {
        this.appServerType = appServerType;
    }

    public boolean isSystemmanager() {
        return systemmanager;
    }
}
