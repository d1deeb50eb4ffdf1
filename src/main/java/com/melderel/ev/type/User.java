/*
 * Holds one directory entry as plain fields. Convertor.from(RestUser) fills every field, narrowing
 * the server's id to int and completing a relative image path with the server address. Being
 * Serializable, the whole row can be put into an Intent or Bundle.
 */
package com.melderel.ev.type;

import java.io.Serializable;

/**
 * A row of the directory (system users), passed to UserDetail.
 */
public class User implements Serializable {
    /**
     * The server's id after an int cast in Convertor.
     */
    private int id;
    private String userName;
    private String displayName;
    private String callNumber;
    private String telephone;
    /**
     * Filled from the server's cellphone field.
     */
    private String mobile;
    private String email;
    /**
     * Null when the server gave no image; otherwise an http or https address, because Convertor
     * prefixes a relative path with the server's full web address.
     */
    private String imageUrl;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getCallNumber() {
        return callNumber;
    }

    public void setCallNumber(String callNumber) {
        this.callNumber = callNumber;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
