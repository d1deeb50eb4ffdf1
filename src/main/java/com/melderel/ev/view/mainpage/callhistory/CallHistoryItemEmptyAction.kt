/*
 * No-op action that takes no arguments; invoking it has no effect.
 */
package com.melderel.ev.view.mainpage.callhistory

internal object CallHistoryItemEmptyAction : () -> Unit {
    override fun invoke() {

    }
}
