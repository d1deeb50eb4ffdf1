/*
 * Shows the same permission toast as BaseActivityKtExt, but attaches it to the ViewBinding root
 * instead of android.R.id.content. States are replaced only by a non-empty list. The view is built
 * once and reused until it is hidden, and addedFlag stops repeated shows or hides from adding or
 * removing it twice.
 */
package com.melderel.ev.view.activity

import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.compose.runtime.mutableStateListOf
import androidx.viewbinding.ViewBinding
import com.melderel.ev.composeview.ModifyCardGroupToast
import com.melderel.ev.composeview.PermissionRequestType

/**
 * 处理Toast扩展
 * */
abstract class BaseVBActivityKtExt<V : ViewBinding> : BaseVBActivity<V>() {

    private var addedFlag = false

    private var modifyCardToast: ModifyCardGroupToast? = null

    var states = mutableStateListOf<PermissionRequestType>()

    @JvmOverloads
    fun showPermissionToast(
        show: Boolean,
        permissionList: List<PermissionRequestType> = emptyList(),
        onPlaced: () -> Unit = {}
    ) {
        if (!permissionList.isEmpty()) {
            states.clear()
            states.addAll(permissionList)
        }
        // The cast throws ClassCastException when the binding root is not a ViewGroup.
        val group = viewBinding.root as ViewGroup
        if (modifyCardToast == null) {
            modifyCardToast = ModifyCardGroupToast(this).apply {
                updateStates(states)
                setonPlaced { onPlaced.invoke() }
            }
        }
        if (show) {
            if (!addedFlag) {
                runOnUiThread {
                    group.addView(modifyCardToast, RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT))
                }
                addedFlag = true
            }
        } else {
            if (addedFlag) {
                // Kept in a local because the field is nulled below, possibly before the posted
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
