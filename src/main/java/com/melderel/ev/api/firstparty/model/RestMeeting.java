/*
 * Holds a scheduled meeting as Gson reads it from the meetings calls. Nested objects carry its
 * applicant, contacts, users and endpoints. Being Serializable, it can travel in a Bundle as one
 * piece. Its scalar fields match the local RestMeeting_ entity in DaoSchema, which keeps the
 * applicant as applicantId and the three lists in join tables. lastModifiedTime is the kind of
 * value ApiClient.setLastModifiedTime keeps the maximum of for getMeetings' since parameter.
 */
package com.melderel.ev.api.firstparty.model;

import java.io.Serializable;
import java.util.List;

/**
 * A scheduled meeting as the server returns it. Times are in milliseconds.
 */
public class RestMeeting implements Serializable {
    /**
     * An int, matching the int path ids of ApiClient's delete and terminate calls; the local
     * entity stores it as a long.
     */
    private int id;
    private String name;
    private long startTime;
    /**
     * Added to startTime to give the end; for example, startTime 1000 with duration 3600000 ends
     * at 3601000.
     */
    private long duration;
    private String layout;
    private String remarks;
    private String status;
    /**
     * A primitive, so it is 0 when the JSON lacks it; the local column is NOT NULL, so that 0 is
     * what gets saved.
     */
    private int maxBandwidth;
    private int groupId;
    private String confPassword;
    private int numericId;
    private String vmr;
    private String url;
    private String confType;
    /**
     * A larger value means a later change; the largest seen bounds the next incremental fetch.
     */
    private long lastModifiedTime;
    /**
     * A nested user object here; locally only its id is kept, in applicantId.
     */
    private RestUser applicant;
    private String owner;
    /**
     * These three lists are null when the JSON lacks them, and the getters return the stored list
     * itself, so callers should check for null.
     */
    private List<RestContact> contacts;
    private List<RestUser> users;
    private List<RestEndpoint> endpoints;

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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getMaxBandwidth() {
        return maxBandwidth;
    }

    public void setMaxBandwidth(int maxBandwidth) {
        this.maxBandwidth = maxBandwidth;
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

    public int getNumericId() {
        return numericId;
    }

    public void setNumericId(int numericId) {
        this.numericId = numericId;
    }

    public String getVmr() {
        return vmr;
    }

    public void setVmr(String vmr) {
        this.vmr = vmr;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getConfType() {
        return confType;
    }

    public void setConfType(String confType) {
        this.confType = confType;
    }

    public long getLastModifiedTime() {
        return lastModifiedTime;
    }

    public void setLastModifiedTime(long lastModifiedTime) {
        this.lastModifiedTime = lastModifiedTime;
    }

    public RestUser getApplicant() {
        return applicant;
    }

    public void setApplicant(RestUser applicant) {
        this.applicant = applicant;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public List<RestContact> getContacts() {
        return contacts;
    }

    public void setContacts(List<RestContact> contacts) {
        this.contacts = contacts;
    }

    public List<RestUser> getUsers() {
        return users;
    }

    public void setUsers(List<RestUser> users) {
        this.users = users;
    }

    public List<RestEndpoint> getEndpoints() {
        return endpoints;
    }

    public void setEndpoints(List<RestEndpoint> endpoints) {
        this.endpoints = endpoints;
    }

    @Override
    public String toString() {
        // Prints only id, name, numericId, status and startTime. numericId is quoted even though
        // it is an int; for example, 1234 shows as numericId='1234'.
        return "RestMeeting{id=" + id + ", name='" + name + "', numericId='" + numericId + "', status='" + status + "', startTime=" + startTime + "}";
    }
}
