/*
 * Carries the fields of a meeting to be added or updated as a plain bean, one getter and setter
 * per field with no checks, so every value goes out exactly as set, including nulls and zero
 * defaults.
 */
package com.melderel.ev.api.firstparty.model;

import java.util.List;

/**
 * Body of the add and update meeting calls; update carries the meeting's id.
 */
public class RestMeetingReq {
    /**
     * An int, so it reads 0 until setId is called.
     */
    private int id;
    private String name;
    /**
     * Start time and duration are plain longs; nothing here fixes their unit or checks that they
     * are positive.
     */
    private long startTime;
    private long duration;
    private String layout;
    private String remarks;
    private int groupId;
    /**
     * Kept exactly as set, with no hashing or encoding in this class.
     */
    private String confPassword;
    /**
     * Both id lists keep the reference the setter was given, not a copy, so later changes to that
     * list show up here; a list never set stays null.
     */
    private List<Integer> contactIds;
    private List<Integer> endpointIds;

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

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getLayout() {
        return layout;
    }

    public void setLayout(String layout) {
        this.layout = layout;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getConfPassword() {
        return confPassword;
    }

    public void setConfPassword(String confPassword) {
        this.confPassword = confPassword;
    }

    public List<Integer> getContactIds() {
        return contactIds;
    }

    public void setContactIds(List<Integer> contactIds) {
        this.contactIds = contactIds;
    }

    public List<Integer> getEndpointIds() {
        return endpointIds;
    }

    public void setEndpointIds(List<Integer> endpointIds) {
        this.endpointIds = endpointIds;
    }
}
