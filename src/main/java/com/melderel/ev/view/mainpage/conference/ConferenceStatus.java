package com.melderel.ev.view.mainpage.conference;

import com.melderel.ev.api.firstparty.model.RestMeeting;

/**
 * A meeting's status as the lists and the viewer show it. The server sends APPROVED, ONGOING,
 * FINISHED or DELETED; a meeting whose numeric id starts with ConferenceAdapter.PINNED_START is a
 * pinned room whatever its status.
 */
public class ConferenceStatus {
    public enum Status {
        APPROVED, ONGOING, FINISHED, DELETED, PINNED
    }

    public static boolean isOngoing(String status) {
        return Status.ONGOING.name().equalsIgnoreCase(status);
    }

    /**
     * An unknown or missing status counts as FINISHED, so no action is offered for it.
     */
    public static Status getStatus(RestMeeting meeting) {
        if (String.valueOf(meeting.getNumericId()).startsWith(ConferenceAdapter.PINNED_START)) {
            return Status.PINNED;
        }
        String status = meeting.getStatus();
        if (isOngoing(status)) {
            return Status.ONGOING;
        }
        for (Status s : Status.values()) {
            if (s.name().equalsIgnoreCase(status)) {
                return s;
            }
        }
        return Status.FINISHED;
    }
}
