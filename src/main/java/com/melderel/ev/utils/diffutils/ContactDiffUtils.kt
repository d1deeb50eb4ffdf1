package com.melderel.ev.utils.diffutils

import androidx.recyclerview.widget.DiffUtil
import com.melderel.ev.api.firstparty.model.RestContact

/**
 * Arguments are the new list first, then the old one; swapping them inverts the diff.
 */
class ContactDiffUtils(private val newlist: List<RestContact>, private val oldlist: List<RestContact>) :
    DiffUtil.Callback() {
    override fun getOldListSize(): Int {
        return oldlist.size
    }

    override fun getNewListSize(): Int {
        return newlist.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return newlist[newItemPosition].id == oldlist[oldItemPosition].id
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Contents are judged by instance (RestContact has no equals), so a contact that comes
        // back as a new object counts as changed.
        return newlist[newItemPosition] == oldlist[oldItemPosition]
    }

}
