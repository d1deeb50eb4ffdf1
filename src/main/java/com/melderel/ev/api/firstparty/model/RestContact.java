/*
 * Holds one server-side contact, filled by Gson from the contacts calls. Being Serializable, it
 * can travel in a Bundle. toString prints only id, userId, name and callNumber. The fields match
 * the local RestContact_ entity in DaoSchema.
 */
package com.melderel.ev.api.firstparty.model;

import java.io.Serializable;

/**
 * A contact of the logged-in user as the server lists it. userId is the system user it points at, 0 for none.
 */
public class RestContact implements Serializable {
    /**
     * An int here, while the local RestContact_ entity keys contacts by a long; ApiClient's
     * deleteContact takes this int as its path id.
     */
    private int id;
    private int userId;
    private String name;
    private String userName;
    private String callNumber;
    private String telephone;
    private String cellphone;
    private String email;
    private String imageURL;
    /**
     * Left at 0 when the JSON lacks it; the local entity stores it as a non-null long, so 0 rather
     * than null is what gets saved.
     */
    private long lastModifiedTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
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

    public long getLastModifiedTime() {
        return lastModifiedTime;
    }

    public void setLastModifiedTime(long lastModifiedTime) {
        this.lastModifiedTime = lastModifiedTime;
    }

    @Override
    public String toString() {
        return "RestContact{id=" + id + ", userId=" + userId + ", name='" + name + "', callNumber='" + callNumber + "'}";
    }
}
