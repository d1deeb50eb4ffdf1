package com.melderel.ev.api.firstparty.model;

/**
 * Body of the update group call.
 */
public class RestGroupReq {
    private int id;
    private String name;
    private long userId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
