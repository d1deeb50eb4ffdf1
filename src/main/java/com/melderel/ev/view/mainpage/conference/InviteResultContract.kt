/*
 * Launches the contact selector with a list of contacts and turns its reply back into a list.
 * createIntent stores a copy that parseResult returns for any result other than RESULT_OK, so both
 * calls must reach the same instance, in that order.
 */
package com.melderel.ev.view.mainpage.conference

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.activity.result.contract.ActivityResultContract
import com.melderel.ev.api.firstparty.model.RestContact

/**
 * Opens ConferenceContactSelectorKt with the current contacts; yields the returned selection on
 * RESULT_OK, otherwise the list passed in (null if a recreated activity made this contract anew).
 */
class InviteResultContract : ActivityResultContract<List<RestContact>, List<RestContact>?>() {
    companion object {
        private const val TAG = "RemarkResultContract"
    }

    private var contactList: List<RestContact>? = null

    override fun createIntent(context: Context, input: List<RestContact>): Intent {
        // The stored copy is a new list, so later adds or removals on the caller's list do not
        // change the fallback.
        contactList = mutableListOf<RestContact>().also { it.addAll(input) }
        return Intent(context, ConferenceContactSelectorKt::class.java).apply {
            // The input must be an ArrayList at runtime for this cast to succeed.
            putExtra("contacts", input as ArrayList<RestContact>)
            putExtra("hideInputContacts", false)
        }
    }


    override fun parseResult(resultCode: Int, intent: Intent?): List<RestContact>? {
        if (resultCode == Activity.RESULT_OK) {
            // A RESULT_OK reply must carry selectedContacts as an ArrayList for this cast to
            // succeed.
            val selectedContact = intent?.getSerializableExtra("selectedContacts") as ArrayList<RestContact>
            Log.d(TAG, "parseResult:  $selectedContact")

            return selectedContact.toMutableList()
        } else {

            Log.d(TAG, "parseResult not Ok:  $contactList")
            return contactList
        }
    }

}
