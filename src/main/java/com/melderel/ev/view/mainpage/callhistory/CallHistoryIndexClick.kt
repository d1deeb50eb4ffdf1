package com.melderel.ev.view.mainpage.callhistory

import androidx.compose.runtime.MutableIntState

/** Marks the item at [index] as the clicked one. */
internal class CallHistoryIndexClick(
    private val index: Int,
    private val clickItemIndexDelegate: MutableIntState
) : () -> Unit {
    /**
     * Takes no arguments, so the index and state are bound at construction.
     */
    override fun invoke() {
        callHistoryOnIndexClick(clickItemIndexDelegate, index)
    }
}
