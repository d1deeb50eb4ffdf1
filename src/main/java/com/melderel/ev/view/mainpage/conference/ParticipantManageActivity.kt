/*
 * Shows a conference's participant list, taken from the launching intent, and lets the user add
 * contacts through an invite screen or remove checked ones in a check mode. onCreate must read the
 * extras before building views, because initView and the adapter use contracts and mCanModify.
 * Back and the back icon either leave check mode or return contracts as the "selectedContacts"
 * result.
 */
package com.melderel.ev.view.mainpage.conference

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.melderel.ev.R
import com.melderel.ev.api.firstparty.model.RestContact
import com.melderel.ev.databinding.ActivityParticipantManageBinding
import com.melderel.ev.view.activity.BaseVBActivity
import kotlinx.coroutines.launch

class ParticipantManageActivity : BaseVBActivity<ActivityParticipantManageBinding>() {

    companion object {
        private const val TAG = "ParticipantManageActivi"
    }

    lateinit var contracts: ArrayList<RestContact>
    lateinit var inviteItemAdapter: InviteItemAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getData must run first, since contracts is lateinit and initView would throw if it were
        // still unset.
        getData()
        initView()
        setAction()
    }

    private fun initView() {
        updateTitle(contracts)
        inviteItemAdapter = InviteItemAdapter(this, contracts)
        viewBinding.contactListview.adapter = inviteItemAdapter
        val commonRecyclerLayoutManager= LinearLayoutManager(this)
        commonRecyclerLayoutManager.orientation= LinearLayoutManager.VERTICAL
        viewBinding.contactListview.layoutManager=commonRecyclerLayoutManager
        // INVISIBLE rather than GONE keeps the icons' space in the layout when editing is not
        // allowed.
        viewBinding.ivAdd.visibility = if (mCanModify) View.VISIBLE else View.INVISIBLE
        viewBinding.ivDel.visibility = if (mCanModify) View.VISIBLE else View.INVISIBLE
    }

    fun setAction() {
        viewBinding.backIcon.setOnClickListener { saveAndBack() }
        viewBinding.ivDel.setOnClickListener {
            inviteItemAdapter.setCheckMode(true)
            viewBinding.llAddDelGroup.visibility = View.GONE
            viewBinding.btnCommit.visibility = View.VISIBLE
            updateTitle2()
        }
        viewBinding.ivAdd.setOnClickListener {
            inviteLauncher.launch(contracts)
        }
        viewBinding.btnCommit.setOnClickListener {
            updateListWithDel()
            inviteItemAdapter.setCheckMode(false)
            viewBinding.llAddDelGroup.visibility = View.VISIBLE
            viewBinding.btnCommit.visibility = View.GONE
        }
    }

    /**
     * Builds the remaining list from a copy of the adapter's data so removeAll does not change the
     * adapter's own list; for example, 5 shown with 2 checked leaves 3, and the title then shows
     * 3.
     */
    private fun updateListWithDel() {
        val filter = ArrayList<RestContact>()
        filter.addAll(inviteItemAdapter.data)

        filter.removeAll(inviteItemAdapter.selectedContacts)
        inviteItemAdapter.updateDataWithDiffUtils(filter)

        updateTitle(filter)

    }

    /**
     * Registered as a property initializer, so it exists before the activity starts, as
     * registerForActivityResult requires.
     */
    private val inviteLauncher = registerForActivityResult(
        InviteResultContract()
    ) {
        lifecycleScope.launch {
                // A null result from the invite screen leaves the list and title unchanged.
                it?.let { updateMeetingContact(it) }
        }
    }


    fun updateMeetingContact(mutableList: List<RestContact>) {
        val restContacts = mutableList as List<RestContact>
        inviteItemAdapter.updateDataWithDiffUtils(restContacts)
        updateTitle(restContacts)
    }

    private fun updateTitle(mutableList: List<RestContact>) {
        viewBinding.tvTitle.text = getString(R.string.participant_with_num, mutableList.size)
    }


    private fun updateTitle2() {
        viewBinding.tvTitle.text = getString(R.string.remove_member)
    }

    override fun onBackPressed() {
        saveAndBack()
    }

    /**
     * In check mode, back only leaves that mode without deleting anything; otherwise contracts
     * goes back under "selectedContacts" with RESULT_OK and the activity finishes.
     */
    private fun saveAndBack() {
        if (inviteItemAdapter.selectMode) {
            inviteItemAdapter.setCheckMode(false)
            viewBinding.llAddDelGroup.visibility = View.VISIBLE
            viewBinding.btnCommit.visibility = View.GONE
            updateTitle(contracts)
        } else {
            val intent = Intent()
            intent.putExtra("selectedContacts", contracts)
            setResult(RESULT_OK, intent)
            finish()
        }

    }

    fun getData() {
        // A missing "contacts" extra makes this cast fail, so callers must always send it;
        // canModify defaults to true when absent.
        contracts = intent.getSerializableExtra("contacts") as ArrayList<RestContact>
        mCanModify = intent.getBooleanExtra("canModify", true)
    }

    /**
     * Its initializer runs at construction, before onCreate, so the value set by getData is not
     * overwritten.
     */
    private var mCanModify: Boolean = true


}
