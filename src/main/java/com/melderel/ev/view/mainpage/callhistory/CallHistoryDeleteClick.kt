/*
 * Group click handler that ignores its argument and sends the captured group to the delete
 * callback.
 */
package com.melderel.ev.view.mainpage.callhistory

import androidx.compose.runtime.MutableIntState

/** Deletes the group, then clears the clicked item index. */
internal class CallHistoryDeleteClick(
    private val onDeleteClicked: (CallHistoryGroup) -> Unit,
    private val group: CallHistoryGroup,
    private val clickItemIndexDelegate: MutableIntState
) : (CallHistoryGroup) -> Unit {
    override fun invoke(it: CallHistoryGroup) {
        onDeleteClicked(group)
        // Runs only after the delete callback returns, so the shared clicked-item index is reset
        // once the delete request has been passed on.
        callHistoryResetClickItemIndex(clickItemIndexDelegate)
    }
}
