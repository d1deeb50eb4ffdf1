/*
 * Routes bottom more-menu clicks to the call controller; only HIDEWIND does anything, and it reads
 * the local window state and sets the opposite, so each click flips it.
 */
package com.melderel.ev.call

class BottomMoreMenuClickListener(val video: ConversationVideo) : BottomMoreMenu.OnMenuItemClickListener {

    override fun onItemClick(event: BottomMoreMenu.Event) {
        when (event) {
            BottomMoreMenu.Event.HIDEWIND -> {
                val ctrl = video.iConversationCtrl
                ctrl.setLocalWindowVisible(!ctrl.isLocalWindowEnable)
            }
            else -> {
            }
        }
    }
}
