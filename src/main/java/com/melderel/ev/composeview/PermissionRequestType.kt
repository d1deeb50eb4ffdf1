/*
 * Permission kinds that ModifyToastGroup turns into titled entries.
 */
package com.melderel.ev.composeview

enum class PermissionRequestType {
    CAMERA,
    AUDIO,
    PHONE,
    FILE,
    LOCATION,
    CALENDAR
}
