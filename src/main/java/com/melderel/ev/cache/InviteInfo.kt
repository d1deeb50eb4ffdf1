/*
 * Immutable invite details; every field defaults to null or false.
 */
package com.melderel.ev.cache

data class InviteInfo(
        val inviteNumber: String? = null,
        val invitePwd: String? = null,
        val inviteVideo: Boolean = false,
)
