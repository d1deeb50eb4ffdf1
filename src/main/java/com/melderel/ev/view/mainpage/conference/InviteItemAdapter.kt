/*
 * Shows a list of contacts in a RecyclerView and, in select mode, lets the user tick rows into a
 * shared selection. Matching of contacts by equality or by userId is done by the list extension
 * helpers, which both binding and clicks use. Each bind reads selectMode, so setCheckMode only
 * needs to rebind the rows. Every selection change is reported to the registered listener.
 * updateDataWithDiffUtils replaces the backing list and animates the difference.
 */
package com.melderel.ev.view.mainpage.conference

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.melderel.ev.R
import com.melderel.ev.RuntimeData
import com.melderel.ev.api.firstparty.model.RestContact
import com.melderel.ev.utils.diffutils.ContactDiffUtils
import com.melderel.ev.utils.glideModule.GlideUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InviteItemAdapter(
    var mContext: Context,
    var data: MutableList<RestContact>,
 ) : RecyclerView.Adapter<InviteItemAdapter.InviteViewHolder>() {

        /**
         * Falls back to a userId match, so a different object with the same userId counts as
         * present. For example, a list holding a contact with userId 7 reports true for any other
         * contact with userId 7.
         */
        fun List<RestContact>.myContains(obj: RestContact): Boolean {
            if (this@myContains.contains(obj)) {
                return true
            }

            for (c in this) {
                if (c.userId == obj.userId) {
                    return true
                }
            }
            return false
        }

        /**
         * Removes at most one entry: the first equal element, or else the first element whose
         * userId matches. It returns as soon as it removes, so iteration never continues after the
         * list changes.
         */
        fun MutableList<RestContact>.myRemove(obj: RestContact): Boolean {
            //移除相等的
            val removeOk = this@myRemove.remove(obj)
            if (removeOk) {
                return true
            }

            //移除userId相等的
            for (c in this) {
                if (c.userId == obj.userId) {
                    return this@myRemove.remove(c)
                }
            }

            return false
        }

        private fun MutableList<RestContact>.myHide(selectedList: List<RestContact>) {
            for (c in this) {
                for (s in selectedList) {
                    if (this.myContains(s)) {
                        this.myRemove(s)
                    }
                }
            }
        }

        /**
         * Read on every bind, so changing it without rebinding leaves rows showing the old mode.
         */
        var selectMode = false
        /**
         * This is the list given to the listener on each change, not a copy.
         */
        val selectedContacts: MutableList<RestContact> = mutableListOf()
        private var onSelectUpdateListener: OnSelectUpdateListener? = null

        fun setOnSelectUpdateListener(listener: OnSelectUpdateListener) {
            onSelectUpdateListener = listener
        }

        fun interface OnSelectUpdateListener {
            fun onUpdate(newList: List<RestContact>)
        }

        companion object {
            private const val TAG = "InviteItemAdapter"
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InviteViewHolder {
            val view = LayoutInflater.from(mContext).inflate(R.layout.contact_item, parent, false)
            return InviteViewHolder(view)
        }

        override fun onBindViewHolder(holder: InviteViewHolder, position: Int) {
            holder.sortKeyLayout.visibility = View.GONE
            holder.isMe.visibility =
                if (isMe(data[position])) (View.VISIBLE) else (View.GONE)

            holder.tvName.text = data[position].name
            GlideUtils.loadContactAvatar(holder.ivAvatar, mContext, data[position])

            // The checkbox state is recomputed on every bind, so recycled views never keep a stale
            // tick.
            if (selectMode) {
                holder.checkBox.visibility = View.VISIBLE
                if (selectedContacts.myContains(data[position])) {
                    holder.checkBox.setImageResource(R.drawable.checkbox_selected)
                } else {
                    holder.checkBox.setImageResource(R.drawable.checkbox_empty)
                }
            } else {
                holder.checkBox.visibility = View.GONE
                // Binding any row while not in select mode empties the whole selection, so leaving
                // select mode and rebinding discards earlier choices.
                selectedContacts.clear()
            }
            holder.item.isClickable = true
            if (selectMode) {
                holder.item.setOnClickListener {
                    // The position is read at click time because the row may have moved since it
                    // was bound.
                    val pos = holder.adapterPosition
                    if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
                    if (selectedContacts.myContains(data[pos])) {
                        holder.checkBox.setImageResource(R.drawable.checkbox_empty)
                        // Both add and remove go through userId matching for lookup, but add
                        // appends the row's own object. Toggling therefore works even when the
                        // selected entry is a different instance.
                        selectedContacts.myRemove(data[pos])
                    } else {
                        holder.checkBox.setImageResource(R.drawable.checkbox_selected)
                        selectedContacts.add(data[pos])
                    }
                    onSelectUpdateListener?.onUpdate(selectedContacts)
                }
            } else {
                holder.item.setOnClickListener(null)
            }
        }

        @SuppressLint("NotifyDataSetChanged")
        fun updateDataWithDiffUtils(newlist: List<RestContact>) {
            // The diff is taken against the current data before it is overwritten, on whatever
            // thread calls this; detectMoves is true.
            val diffResult = DiffUtil.calculateDiff(ContactDiffUtils(newlist, data), true)
            // The data swap runs before dispatchUpdatesTo, so the item count already matches the
            // new list when the notifications arrive.
            GlobalScope.launch(Dispatchers.Main) {
                updateData(newlist)
                diffResult.dispatchUpdatesTo(this@InviteItemAdapter)
            }

        }

        private suspend fun updateData(newlist: List<RestContact>) {
            withContext(Dispatchers.Main) {
                data.clear()
                data.addAll(newlist)
            }
        }
        @SuppressLint("NotifyDataSetChanged")
        fun setCheckMode(flag: Boolean) {
            selectMode = flag
            // Rebinding every row applies the new mode's checkbox visibility and click listener.
            // When the flag is false, the rebinding also clears selectedContacts.
            notifyItemRangeChanged(0, data.size)
        }


        override fun getItemCount(): Int = data.size

        /**
         * Child views are looked up once per holder, not on each bind.
         */
        class InviteViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var sortKeyLayout: LinearLayout = itemView.findViewById(R.id.sort_key_layout)
            var ivAvatar: ImageView = itemView.findViewById(R.id.avatar)
            var tvName: TextView = itemView.findViewById(R.id.name)
            var isMe: TextView = itemView.findViewById(R.id.is_me)
            var checkBox: ImageView = itemView.findViewById(R.id.checked)
            var item: LinearLayout = itemView.findViewById(R.id.box_content)
        }

        private fun isMe(contact: RestContact): Boolean {
            // A contact is "me" only when a self contact exists and both call numbers are equal.
            return RuntimeData.getSelfContact() != null && contact.getCallNumber() == RuntimeData.getSelfContact().getCallNumber()
        }
    }
