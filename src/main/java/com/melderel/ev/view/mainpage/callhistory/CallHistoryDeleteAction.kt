package com.melderel.ev.view.mainpage.callhistory

/**
 * Action used to delete this call history group entity.
 */
internal class CallHistoryDeleteAction(
    private val onDeleteClicked: (CallHistoryGroup) -> Unit,
    private val callHistoryGroup: CallHistoryGroup
) : Function0<Unit> {

    /**
     * Every invoke forwards the same group given at construction, including on repeated calls.
     */
    override fun invoke() {
        this.deleteGroup()
    }
    private fun deleteGroup() {
        onDeleteClicked(callHistoryGroup)
    }
}
