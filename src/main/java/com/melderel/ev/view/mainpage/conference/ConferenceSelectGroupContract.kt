/*
 * Launches GroupList with an isSelecting flag and turns the screen's result into the list of
 * chosen contacts.
 */
package com.melderel.ev.view.mainpage.conference

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.melderel.ev.api.firstparty.model.RestContact
import com.melderel.ev.view.mainpage.contact.GroupList

class ConferenceSelectGroupContract : ActivityResultContract<Boolean, List<RestContact>>() {
    override fun createIntent(context: Context, input: Boolean): Intent {
        val intent = Intent(context, GroupList::class.java)
        intent.putExtra("isSelecting", input)
        return intent
    }

    /**
     * Only RESULT_OK reads the groupContacts extra, cast to a mutable contact list; any other
     * result code, such as a cancel, yields an empty list.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): List<RestContact> {
        if (resultCode == RESULT_OK) {
            return intent?.getSerializableExtra("groupContacts") as MutableList<RestContact>
        }

        return ArrayList()
    }
}
