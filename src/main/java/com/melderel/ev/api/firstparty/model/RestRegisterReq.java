package com.melderel.ev.api.firstparty.model;

/**
 * Body of the register call; password is the SHA-1 of what the user typed.
 */
public class RestRegisterReq {
    private String username;
    private String password;
    private String displayName;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
}
