/*
 * No-argument action that passes the group captured at construction to the audio callback each
 * time it runs.
 */
package com.melderel.ev.view.mainpage.callhistory

internal class CallHistoryItemAudioAction(
    private val onAudioClicked: (CallHistoryGroup) -> Unit,
    private val callHistoryGroup: CallHistoryGroup
) : () -> Unit {
    override fun invoke() {
        onAudioClicked(callHistoryGroup)
    }
}
