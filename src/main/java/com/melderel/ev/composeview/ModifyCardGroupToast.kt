package com.melderel.ev.composeview

import android.content.Context
import android.widget.RelativeLayout
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.platform.ComposeView

class ModifyCardGroupToast(private val mContext: Context) : RelativeLayout(mContext) {
    /**
     * Snapshot list, so edits recompose the content without another setContent.
     */
    private var states = mutableStateListOf<PermissionRequestType>()
    private var onPlaced: () -> Unit = {}

    init {
        addView(ComposeView(context).apply {
            setContent {
                // onPlaced is read when this composes; a later setonPlaced alone does not
                // recompose.
                ModifyToastGroup(states, onPlaced)
            }
        }, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    fun updateStates(list: List<PermissionRequestType>) {
        // Cleared and refilled in place, keeping the instance the composition observes.
        states.clear()
        states.addAll(list)
    }

    fun setonPlaced(onPlaced: () -> Unit) {
        this.onPlaced = onPlaced
    }

}
