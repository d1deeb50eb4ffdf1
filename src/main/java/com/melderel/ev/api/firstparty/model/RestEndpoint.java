/*
 * Holds an endpoint's id, name and call number, filled by Gson.
 */
package com.melderel.ev.api.firstparty.model;

import java.io.Serializable;

/**
 * A room endpoint invited to a meeting.
 */
public class RestEndpoint implements Serializable {
    /**
     * A long, unlike the int ids of RestContact and RestMeeting.
     */
    private long id;
    private String name;
    private String callNumber;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCallNumber() {
        return callNumber;
    }

    public void setCallNumber(String callNumber) {
        this.callNumber = callNumber;
    }
}
