/*
 * Lets DiffUtil compare two lists of call-history groups, looking only at each group's latest
 * call.
 */
package com.melderel.ev.utils.diffutils

import androidx.recyclerview.widget.DiffUtil
import com.melderel.ev.view.mainpage.callhistory.CallHistoryGroup

/**
 * Takes the new list first and the old list second, the reverse of the order DiffUtil's callback
 * methods use.
 */
class CallHistoryDiffUtils(private val newlist: List<CallHistoryGroup>, private val oldlist: List<CallHistoryGroup>) :
    DiffUtil.Callback() {
    override fun getOldListSize(): Int {
        return oldlist.size
    }

    override fun getNewListSize(): Int {
        return newlist.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return newlist[newItemPosition].latestCall.id == oldlist[oldItemPosition].latestCall.id
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return newlist[newItemPosition].latestCall == oldlist[oldItemPosition].latestCall
    }

}
