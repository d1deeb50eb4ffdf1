package com.melderel.ev.api.firstparty.model;

/**
 * Body of the add contact call: the system user to add.
 */
public class RestContactReq {
    private int userId;

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
