/*
 * Holds one contact's id, display name, user name, the pinyin spelling of the name and its sort
 * letter as plain fields with getters and setters. Nothing here fills or checks them.
 */
package com.melderel.ev.view.mainpage.contact;

/**
 * A contact's name with its pinyin (enname) and the letter it is sorted under (headchar).
 */
public class ContactForSort {
    private int id;
    private String name;
    private String enname;
    private String userName;
    private String headchar;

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

    public String getEnname() {
        return enname;
    }

    public void setEnname(String enname) {
        this.enname = enname;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getHeadchar() {
        return headchar;
    }

    public void setHeadchar(String headchar) {
        this.headchar = headchar;
    }
}
