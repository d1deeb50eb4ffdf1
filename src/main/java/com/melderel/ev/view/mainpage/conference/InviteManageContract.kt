package com.melderel.ev.view.mainpage.conference

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.activity.result.contract.ActivityResultContract
import com.melderel.ev.api.firstparty.model.RestContact

/**
 * Opens ParticipantManageActivity with the contacts and the edit flag; yields the returned list on
 * RESULT_OK, otherwise the list given at launch (null if a recreated activity made this contract anew).
 */
class InviteManageContract : ActivityResultContract<WrapRestContact, List<RestContact>?>() {
    companion object {
        private const val TAG = "RemarkResultContract"
    }

    private var contactList: List<RestContact>? = null
    private var canModify: Boolean = true

    override fun createIntent(context: Context, input: WrapRestContact): Intent {
        // A copy taken at launch, so any non-OK result returns the contacts as they were, even if
        // input.data changes later.
        contactList = mutableListOf<RestContact>().also { it.addAll(input.data) }
        canModify = input.mark
        return Intent(context, ParticipantManageActivity::class.java).apply {
            // input.data must be an ArrayList at runtime, or this cast throws.
            putExtra("contacts", input.data as ArrayList<RestContact?>)
            putExtra("canModify", input.mark)
        }
    }


    override fun parseResult(resultCode: Int, intent: Intent?): List<RestContact>? {
        if (resultCode == Activity.RESULT_OK) {
            // On RESULT_OK the intent must carry "selectedContacts"; a null intent or missing
            // extra makes this cast throw.
            val selectedContact = intent?.getSerializableExtra("selectedContacts") as ArrayList<RestContact>
            Log.d(TAG, "parseResult:  $selectedContact")

            return selectedContact.toMutableList()
        } else {

            Log.d(TAG, "parseResult:  $contactList")
            return contactList
        }
    }

}
