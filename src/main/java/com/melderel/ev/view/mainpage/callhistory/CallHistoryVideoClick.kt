/*
 * Group click handler that ignores its argument and always passes the captured group to the video
 * callback.
 */
package com.melderel.ev.view.mainpage.callhistory

internal class CallHistoryVideoClick(
    private val onVideoClicked: (CallHistoryGroup) -> Unit,
    private val group: CallHistoryGroup
) : (CallHistoryGroup) -> Unit {
    override fun invoke(it: CallHistoryGroup) {
        onVideoClicked(group)
    }
}
