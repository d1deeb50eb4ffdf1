/*
 * Lets the user change the contacts of a group passed in through the intent. The view model's
 * contact results fill a vertical checkable list. A horizontal strip shows the contacts picked in
 * that list, with a count above it. The strip reads the same selection list the list adapter
 * holds, so each pick shows up after a refresh. Commit sends the group and the picks to the view
 * model; success closes the screen and failure shows the returned message.
 */
package com.melderel.ev.view.mainpage.contact

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.melderel.ev.R
import com.melderel.ev.api.firstparty.model.RestContact
import com.melderel.ev.api.firstparty.model.RestGroup
import com.melderel.ev.databinding.ActivityGroupContactSelectorKtBinding
import com.melderel.ev.utils.ToastUtils
import com.melderel.ev.view.activity.BaseVBActivity
import com.melderel.ev.view.mainpage.conference.InviteItemAdapter

class GroupContactSelectorKt : BaseVBActivity<ActivityGroupContactSelectorKtBinding>() {

    private val contracts: MutableList<RestContact> = mutableListOf()
    private val selectedList = mutableListOf<RestContact>()
    private val willAddList = mutableListOf<RestContact>()

    private lateinit var contactListViewModel: GroupContactSelectorViewModel
    private lateinit var inviteItemAdapter: InviteItemAdapter
    private lateinit var galleryAdapter: GroupContactSelector.GalleryAdapter
    private lateinit var currentGroup: RestGroup

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        contactListViewModel = viewModels<GroupContactSelectorViewModel>().value
        // On each successful load the list contents are replaced and the previous picks are
        // cleared. Check mode is then switched on. This callback uses the adapters made in
        // initView, which runs later in onCreate; LiveData only delivers once the activity is
        // started.
        contactListViewModel.contactLiveData.observe(this) {
            if (it.isSuccess) {
                contracts.clear()
                contracts.addAll(it.adapterContacts)
                inviteItemAdapter.selectedContacts.clear()
                updateTopHorizontalTitle(willAddList)
                initMode()
            }
        }

        // Commit result: success closes the screen, and any other result shows its message as a
        // toast while the screen stays open.
        contactListViewModel.addContactLiveData.observe(this) {
            if (it.isSuccess) {
                finish()
            } else if (!it.isSuccess) {
                ToastUtils.showTextToast(this, it.message)
            }
        }
        contactListViewModel.refreshUnSelectedContacts(selectedList)
        initData()
        initView()
    }

    private fun initData() {
        // Needs the extra that actionStart stores under DATA_TAG; a missing or non-RestGroup value
        // makes this cast throw.
        currentGroup = intent.getSerializableExtra(DATA_TAG) as RestGroup
        selectedList.clear()
        selectedList.addAll(currentGroup.contacts)
    }

    private fun initView() {
        inviteItemAdapter = InviteItemAdapter(this, contracts)
        viewBinding.contactListview.adapter = inviteItemAdapter
        val manager = LinearLayoutManager(this)
        manager.orientation = LinearLayoutManager.VERTICAL
        viewBinding.contactListview.layoutManager = manager

        // The adapter calls this after a check changes, so the strip and the count follow each
        // pick.
        inviteItemAdapter.setOnSelectUpdateListener { newList ->
            Log.d(TAG, "onUpdate: $newList")
            updateTopHorizontalTitle(newList)
        }

        viewBinding.selectContactListview.selectContactListviewRv.run{
            val manager = LinearLayoutManager(this@GroupContactSelectorKt)
            manager.orientation = LinearLayoutManager.HORIZONTAL
            layoutManager = manager
            // The gallery gets the adapter's own selectedContacts list rather than a copy, so
            // clearing or changing that list changes what the strip shows.
            galleryAdapter = GroupContactSelector.GalleryAdapter(this@GroupContactSelectorKt, inviteItemAdapter.selectedContacts)
            adapter = galleryAdapter
        }


        viewBinding.llClose.setOnClickListener {
            finish()
        }

        viewBinding.btnCommit.setOnClickListener {
            commitChange()
        }
    }

    private fun commitChange() {
        contactListViewModel.updateGroupContactList(currentGroup, inviteItemAdapter.selectedContacts)
    }

    /**
     * The strip is fully redrawn, and the count comes from the size of the list passed in; for
     * example, three contacts put 3 into the group_contact_selected string.
     */
    private fun updateTopHorizontalTitle(newList: List<RestContact>) {
        galleryAdapter.notifyDataSetChanged()
        viewBinding.selectContactListview.selectContactListviewCount.text =
            getString(R.string.group_contact_selected, newList.size)
    }

    private fun initMode() {
        inviteItemAdapter.setCheckMode(true)
    }

    companion object {
        private const val TAG = "GroupContactSelectorKt"
        private const val DATA_TAG = "target_rest_group"

        @JvmStatic
        fun actionStart(context: Activity, restGroup: RestGroup?) {
            val intent = Intent(context, GroupContactSelectorKt::class.java)
            intent.putExtra(DATA_TAG, restGroup)
            context.startActivity(intent)
        }
    }
}
