/*
 * Supplies a RestMeeting through a single getter for implementing classes.
 */
package com.melderel.ev.view.mainpage.conference;

import com.melderel.ev.api.firstparty.model.RestMeeting;

interface DefaultMeeting {
    RestMeeting getDefaultMeeting();
}
