/*
 * Converts between the REST model objects exchanged with the server and the database rows, with
 * one static pair of methods for each kind: users, contacts, endpoints and meetings. Each
 * direction copies the fields one at a time through constructors, getters and setters. A field
 * added on one side must therefore be added to both methods of its pair. Meetings are the only
 * nested case: fromDbMeeting builds its applicant and its three member lists by calling the other
 * fromDb methods, while fromRestMeeting keeps only the applicant's id.
 */
package com.melderel.ev.db;

import com.melderel.ev.api.firstparty.model.RestContact;
import com.melderel.ev.api.firstparty.model.RestEndpoint;
import com.melderel.ev.api.firstparty.model.RestMeeting;
import com.melderel.ev.api.firstparty.model.RestUser;

import java.util.ArrayList;
import java.util.List;

/**
 * Copies the server's objects into the database rows (entities generated from build/DaoSchema.java)
 * and back.
 */
public class Convertor {

    public static RestUser_ fromRestUser(RestUser user) {
        // Null passes through in both user directions, which lets a meeting without an applicant
        // convert cleanly in either direction.
        if (user == null) {
            return null;
        }
        return new RestUser_(user.getId(), user.getName(), user.getDisplayName(), user.getCallNumber(),
                user.getTelephone(), user.getCellphone(), user.getEmail(), user.getImageURL());
    }

    public static RestUser fromDbUser(RestUser_ dbUser) {
        if (dbUser == null) {
            return null;
        }
        RestUser user = new RestUser();
        user.setId(dbUser.getId());
        user.setName(dbUser.getName());
        user.setDisplayName(dbUser.getDisplayName());
        user.setCallNumber(dbUser.getCallNumber());
        user.setTelephone(dbUser.getTelephone());
        user.setCellphone(dbUser.getCellphone());
        user.setEmail(dbUser.getEmail());
        user.setImageURL(dbUser.getImageURL());
        return user;
    }

    /**
     * Unlike the user pair, the contact, endpoint and meeting converters do no null check, so
     * callers must pass a non-null object. The REST id is cast to long for the row.
     */
    public static RestContact_ fromRestContact(RestContact contact) {
        return new RestContact_((long) contact.getId(), contact.getUserId(), contact.getName(), contact.getUserName(),
                contact.getCallNumber(), contact.getTelephone(), contact.getCellphone(), contact.getEmail(),
                contact.getImageURL(), contact.getLastModifiedTime());
    }

    public static RestContact fromDbRestContact(RestContact_ dbContact) {
        RestContact contact = new RestContact();
        // The row's long id comes back through intValue() and userId through an int cast, so both
        // are expected to fit in an int, as they did when they came from the REST side.
        contact.setId(dbContact.getId().intValue());
        contact.setUserId((int) dbContact.getUserId());
        contact.setName(dbContact.getName());
        contact.setUserName(dbContact.getUserName());
        contact.setCallNumber(dbContact.getCallNumber());
        contact.setTelephone(dbContact.getTelephone());
        contact.setCellphone(dbContact.getCellphone());
        contact.setEmail(dbContact.getEmail());
        contact.setImageURL(dbContact.getImageURL());
        contact.setLastModifiedTime(dbContact.getLastModifiedTime());
        return contact;
    }

    public static RestEndpoint_ fromRestEndpoint(RestEndpoint endpoint) {
        return new RestEndpoint_(endpoint.getId(), endpoint.getName(), endpoint.getCallNumber());
    }

    public static RestEndpoint fromDbEndpoint(RestEndpoint_ dbEndpoint) {
        RestEndpoint endpoint = new RestEndpoint();
        endpoint.setId(dbEndpoint.getId());
        endpoint.setName(dbEndpoint.getName());
        endpoint.setCallNumber(dbEndpoint.getCallNumber());
        return endpoint;
    }

    /** The meeting row alone; its applicant and invitees are rows of their own. */
    public static RestMeeting_ fromRestMeeting(RestMeeting meeting) {
        // The applicant is stored as its id alone, or null when the meeting has none; contacts,
        // users and endpoints are not part of this row.
        return new RestMeeting_((long) meeting.getId(), meeting.getName(), meeting.getStartTime(), meeting.getDuration(),
                meeting.getLayout(), meeting.getRemarks(), meeting.getStatus(), meeting.getMaxBandwidth(),
                meeting.getGroupId(), meeting.getConfPassword(), meeting.getNumericId(), meeting.getVmr(),
                meeting.getUrl(), meeting.getConfType(), meeting.getLastModifiedTime(),
                meeting.getApplicant() != null ? meeting.getApplicant().getId() : null, meeting.getOwner());
    }

    /** The meeting with its applicant and invitees, read through the row's session. */
    public static RestMeeting fromDbMeeting(RestMeeting_ dbMeeting) {
        RestMeeting meeting = new RestMeeting();
        meeting.setId(dbMeeting.getId().intValue());
        meeting.setName(dbMeeting.getName());
        meeting.setStartTime(dbMeeting.getStartTime());
        meeting.setDuration(dbMeeting.getDuration());
        meeting.setLayout(dbMeeting.getLayout());
        meeting.setRemarks(dbMeeting.getRemarks());
        meeting.setStatus(dbMeeting.getStatus());
        meeting.setMaxBandwidth(dbMeeting.getMaxBandwidth());
        meeting.setGroupId(dbMeeting.getGroupId());
        meeting.setConfPassword(dbMeeting.getConfPassword());
        meeting.setNumericId(dbMeeting.getNumericId());
        meeting.setVmr(dbMeeting.getVmr());
        meeting.setUrl(dbMeeting.getUrl());
        meeting.setConfType(dbMeeting.getConfType());
        meeting.setLastModifiedTime(dbMeeting.getLastModifiedTime());
        // fromDbUser returns null for a missing applicant, so the REST meeting's applicant is then
        // null as well.
        meeting.setApplicant(fromDbUser(dbMeeting.getApplicant()));
        meeting.setOwner(dbMeeting.getOwner());
        List<RestContact> contacts = new ArrayList<>();
        // Each member list is rebuilt in the order the row returns it: contacts, then users, then
        // endpoints. A relation with no rows gives an empty list rather than null.
        for (RestContact_ dbContact : dbMeeting.getContacts()) {
            contacts.add(fromDbRestContact(dbContact));
        }
        meeting.setContacts(contacts);
        List<RestUser> users = new ArrayList<>();
        for (RestUser_ dbUser : dbMeeting.getUsers()) {
            users.add(fromDbUser(dbUser));
        }
        meeting.setUsers(users);
        List<RestEndpoint> endpoints = new ArrayList<>();
        for (RestEndpoint_ dbEndpoint : dbMeeting.getEndpoints()) {
            endpoints.add(fromDbEndpoint(dbEndpoint));
        }
        meeting.setEndpoints(endpoints);
        return meeting;
    }
}
