/*
 * No-argument action that passes the group captured at construction to the info callback when run.
 */
package com.melderel.ev.view.mainpage.callhistory

internal class CallHistoryItemInfoAction(
    private val onInfoClicked: (CallHistoryGroup) -> Unit,
    private val callHistoryGroup: CallHistoryGroup
) : () -> Unit {
    override fun invoke() {
        onInfoClicked(callHistoryGroup)
    }
}
