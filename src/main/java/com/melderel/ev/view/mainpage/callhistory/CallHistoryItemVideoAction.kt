/*
 * No-argument action that passes the group captured at construction to the video callback each
 * time it runs.
 */
package com.melderel.ev.view.mainpage.callhistory

internal class CallHistoryItemVideoAction(
    private val onVideoClicked: (CallHistoryGroup) -> Unit,
    private val callHistoryGroup: CallHistoryGroup
) : () -> Unit {
    override fun invoke() {
        onVideoClicked(callHistoryGroup)
    }
}
