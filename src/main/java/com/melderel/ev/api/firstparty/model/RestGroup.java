/*
 * Holds a group with its member contacts, filled by Gson. contacts has no setter and stays null
 * when the JSON has no contacts field.
 */
package com.melderel.ev.api.firstparty.model;

import java.io.Serializable;
import java.util.List;

/**
 * A contact group of the logged-in user with its members.
 */
public class RestGroup implements Serializable {
    private int id;
    private String name;
    private List<RestContact> contacts;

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

    public List<RestContact> getContacts() {
        return contacts;
    }
}
