/*
 * Holds the two display modes used by the conference editor, SCHEDULE and EDIT.
 */
package com.melderel.ev.view.mainpage.conference

enum class ConferenceViewMode {
    SCHEDULE,
    EDIT
}
