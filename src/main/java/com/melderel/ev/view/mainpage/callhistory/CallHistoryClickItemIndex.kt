package com.melderel.ev.view.mainpage.callhistory

import androidx.compose.runtime.MutableIntState

/** The index of the one expanded row, or -1 when none is open. */
fun callHistoryClickItemIndex(clickItemIndexDelegate: MutableIntState): Int {
    return clickItemIndexDelegate.intValue
}

/** Expands the row at [index]; clicking the expanded row again collapses it. */
fun callHistoryOnIndexClick(clickItemIndexDelegate: MutableIntState, index: Int) {
    clickItemIndexDelegate.intValue = if (index == clickItemIndexDelegate.intValue) -1 else index
}

/** Collapses every row. */
fun callHistoryResetClickItemIndex(clickItemIndexDelegate: MutableIntState) {
    clickItemIndexDelegate.intValue = -1
}
