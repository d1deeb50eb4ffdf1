/*
 * Group click handler that ignores its argument and always passes the captured group to the audio
 * callback.
 */
package com.melderel.ev.view.mainpage.callhistory

internal class CallHistoryAudioClick(
    private val onAudioClicked: (CallHistoryGroup) -> Unit,
    private val group: CallHistoryGroup
) : (CallHistoryGroup) -> Unit {
    override fun invoke(it: CallHistoryGroup) {
        onAudioClicked(group)
    }
}
