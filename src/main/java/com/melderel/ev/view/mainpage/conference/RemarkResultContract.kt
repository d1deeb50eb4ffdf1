/*
 * Opens a string editor to change a conference remark and returns the edited text. createIntent
 * stores the input in orgInput, and parseResult falls back to it when the editor does not return
 * RESULT_OK, so a cancel keeps the old remark.
 */
package com.melderel.ev.view.mainpage.conference

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.activity.result.contract.ActivityResultContract
import com.melderel.ev.R
import com.melderel.ev.utils.StringPropertyEditor

class RemarkResultContract : ActivityResultContract<String, String>() {
    private var orgInput: String? = null
    override fun createIntent(context: Context, input: String): Intent {
        return Intent(context, StringPropertyEditor::class.java).apply {
            orgInput = input
            putExtra("propertyName", context.getString(R.string.conf_remark))
            putExtra("initValue", input)
            putExtra("notNull", false)
            putExtra("number", false)

        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): String {
        return if (resultCode == Activity.RESULT_OK) {
            // An OK result without the "propertyValue" extra yields an empty string.
            val newValue = intent?.getStringExtra("propertyValue") ?: ""
            Log.d(TAG, "parseResult:  ${newValue}")
            newValue
        } else {
            orgInput ?: ""
        }
    }


    companion object {
        private const val TAG = "RemarkResultContract"
    }


}
