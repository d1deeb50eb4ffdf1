/*
 * Shows or hides a ModifyCardGroupToast attached to the activity's content view, listing the
 * permission types held in states. The toast view is built on the first call and reused. addedFlag
 * records whether the view was attached, so repeated show or hide calls do nothing. Hiding
 * detaches the view, empties states and drops the view, so the next call builds a fresh one.
 */
package com.melderel.ev.view.activity

import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.compose.runtime.mutableStateListOf
import com.melderel.ev.composeview.ModifyCardGroupToast
import com.melderel.ev.composeview.PermissionRequestType
import com.melderel.ev.utils.logutils.Logger

/**
 * 处理Toast扩展
 * */
open class BaseActivityKtExt : BaseActivity() {

    /**
     * Set as soon as the add is queued, before it runs, so a repeated show is skipped.
     */
    private var addedFlag = false

    private var modifyCardToast: ModifyCardGroupToast? = null

    var states = mutableStateListOf<PermissionRequestType>()

    @JvmOverloads
    fun showPermissionToast(
        show: Boolean,
        permissionList: List<PermissionRequestType> = emptyList(),
        onPlaced: () -> Unit = {}
    ) {
        Logger.d("showPermissionToast", "show = $show")
        val group = findViewById<ViewGroup>(android.R.id.content)
        if (!permissionList.isEmpty()) {
            states.clear()
            states.addAll(permissionList)
        }
        if (modifyCardToast == null) {
            modifyCardToast = ModifyCardGroupToast(this).apply {
                updateStates(states)
                setonPlaced { onPlaced.invoke() }
            }
        }

        if (show) {
            if (!addedFlag) {
                val toast = modifyCardToast
                runOnUiThread {
                    group.addView(toast, RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT))
                }
                addedFlag = true
            }
        } else {
            if (addedFlag) {
                // Kept in a local because the field is cleared below, possibly before the posted
                // removal runs.
                val toast = modifyCardToast
                runOnUiThread {
                    group.removeView(toast)
                }
                states.clear()
                addedFlag = false
                modifyCardToast = null
            }
        }
    }

}
