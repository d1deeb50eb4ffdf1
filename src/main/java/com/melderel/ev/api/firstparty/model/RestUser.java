/*
 * Holds one user's directory record as a serializable bean: id, names, call number, phone numbers,
 * email and picture address, each with a getter and setter and no checks of its own.
 */
package com.melderel.ev.api.firstparty.model;

import java.io.Serializable;

/**
 * A system user (the directory), also a meeting's applicant and invitees.
 */
public class RestUser implements Serializable {
    /**
     * Defaults to 0 until setId is called.
     */
    private long id;
    private String name;
    private String displayName;
    private String callNumber;
    private String telephone;
    private String cellphone;
    private String email;
    private String imageURL;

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

    public String getCellphone() {
        return cellphone;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    @Override
    public String toString() {
        // Prints only id, name, displayName and callNumber; phone numbers, email and picture
        // address are left out, and a null field prints as null.
        return "RestUser{id=" + id + ", name='" + name + "', displayName='" + displayName + "', callNumber='" + callNumber + "'}";
    }
}
