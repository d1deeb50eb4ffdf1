package com.melderel.ev.view.mainpage.conference

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContract

import com.melderel.ev.api.firstparty.model.RestMeeting

class ConferenceEditContract : ActivityResultContract<RestMeeting, RestMeeting?>() {

    /**
     * Set in createIntent. A contract made again for a recreated activity never ran it, and then
     * yields null for an unconfirmed edit.
     */
    private var originMeeting: RestMeeting? = null

    override fun createIntent(context: Context, input: RestMeeting): Intent {
        originMeeting = input
        // The editor opens in EDIT mode with the meeting to change.
        return Intent(context, ConferenceEditorKt::class.java).apply {
            putExtra("meeting", input)
            putExtra("meeting_mode", ConferenceViewMode.EDIT)
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): RestMeeting? {
        // Fall back to the meeting that was passed in when editing was not confirmed
        return when (resultCode) {
            // Only a confirmed edit returns the meeting stored under "newRestMeeting".
            Activity.RESULT_OK -> intent?.getSerializableExtra("newRestMeeting") as RestMeeting
            else -> originMeeting
        }
    }

    companion object {
        private const val TAG = "ConferenceEditContract"
    }
}
