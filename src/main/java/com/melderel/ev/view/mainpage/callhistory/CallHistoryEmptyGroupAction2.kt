/*
 * No-op group handler: it ignores the group it receives and does nothing.
 */
package com.melderel.ev.view.mainpage.callhistory

internal object CallHistoryEmptyGroupAction2 : (CallHistoryGroup) -> Unit {
    override fun invoke(it: CallHistoryGroup) {

    }
}
