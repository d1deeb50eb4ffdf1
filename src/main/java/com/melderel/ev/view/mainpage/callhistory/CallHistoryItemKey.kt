package com.melderel.ev.view.mainpage.callhistory

/** Maps a list position to the lazy list key built from the index and its item. */
class CallHistoryItemKey(private val key: (Int, Any?) -> Any, private val items: List<CallHistoryGroup>) : (Int) -> Any? {
    /**
     * An index outside items fails on the lookup, before key runs.
     */
    override fun invoke(index: Int): Any {
        val item = items[index]
        return key(index, item)
    }
}
