package com.melderel.ev.view.mainpage.callhistory

/** Content type for a list position; all items share the default (null) type. */
class CallHistoryItemType(private val items: List<CallHistoryGroup>) : (Int) -> Any? {
    override fun invoke(index: Int): Nothing? {
        // The item is read but unused; the result is always null.
        val item = items[index]
        return null
    }
}
