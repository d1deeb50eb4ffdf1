package com.melderel.ev.api.firstparty.model;

/**
 * Body of the register call; password is the SHA-1 of what the user typed.
 */
public class RestRegisterReq {
    private String username;
    private String password;
    private String displayName;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
}
