/*
 * Holds one contact row as plain fields that callers set; Convertor.from fills id, name and image
 * address from the server's contact, and sortKey and forSort are left for the list code to set.
 */
package com.melderel.ev.type;

import com.melderel.ev.view.mainpage.contact.ContactForSort;

import java.io.Serializable;

/**
 * A row of the contact lists: a contact with the section letter it is sorted under.
 */
public class Contact implements Serializable {
    private int id;
    private String name;
    private String imageUrl;
    private String sortKey;
    /**
     * Transient, so serializing a Contact leaves this out and a deserialized copy has it null,
     * while id, name, imageUrl and sortKey travel with it.
     */
    private transient ContactForSort forSort;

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

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getSortKey() {
        return sortKey;
    }

    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }

    public ContactForSort getForSort() {
        return forSort;
    }

    public void setForSort(ContactForSort forSort) {
        this.forSort = forSort;
    }
}
