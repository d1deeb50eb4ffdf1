/*
 * Has only setters; Gson writes the fields as the request body, with userId as a long and id as an
 * int.
 */
package com.melderel.ev.api.firstparty.model;

/**
 * Body of the update group call.
 */
public class RestGroupReq {
    private int id;
    private String name;
    private long userId;

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
