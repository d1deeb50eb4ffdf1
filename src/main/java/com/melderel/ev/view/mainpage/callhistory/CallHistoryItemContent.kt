/*
 * Draws the row at an index of the call history list. It reads that index's group and expands the
 * row when the shared clicked-item index equals the row index. It wraps each callback with the
 * row's own group. The delete wrapper also resets the shared index.
 */
package com.melderel.ev.view.mainpage.callhistory

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember

/** Renders one call history row of the lazy list. */
class CallHistoryItemContent(
    private val items: List<CallHistoryGroup>,
    private val clickItemIndexDelegate: MutableIntState,
    private val onVideoClicked: (CallHistoryGroup) -> Unit,
    private val onAudioClicked: (CallHistoryGroup) -> Unit,
    private val onInfoClicked: (CallHistoryGroup) -> Unit,
    private val onDeleteClicked: (CallHistoryGroup) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Throws IndexOutOfBoundsException for an index outside items, so the lazy list's item
        // count must come from this same list.
        val item = items[index]
        CallHistoryItem(
            group = item,
            isExpand = callHistoryClickItemIndex(clickItemIndexDelegate) == index,
            onClick = remember(clickItemIndexDelegate, index) {
                // The handler is remembered and keyed on the state and the index, so a row keeps
                // the same click object across recompositions until one of them changes.
                CallHistoryIndexClick(index, clickItemIndexDelegate)
            },
            onVideoClicked = CallHistoryVideoClick(onVideoClicked, item),
            onAudioClicked = CallHistoryAudioClick(onAudioClicked, item),
            onInfoClicked = CallHistoryInfoClick(onInfoClicked, item),
            onDeleteClicked = CallHistoryDeleteClick(onDeleteClicked, item, clickItemIndexDelegate)
        )
    }
}
