/*
 * Handles the warning dialog's buttons. Cancel only dismisses it; confirm dismisses it, ends the
 * call through the controller, and then returns to the main page.
 */
package com.melderel.ev.call

import com.melderel.ev.utils.logutils.Logger
import com.melderel.ev.widget.alertdialog.WarningDialog

class WarningDialogActionListener(
    private val video: ConversationVideo
) : WarningDialog.OnAction {
    override fun onCancel(dialog: WarningDialog) {
        dialog.dismiss()
    }

    override fun onConfirm(dialog: WarningDialog) {
        Logger.i("ConversationVideo", "user finish conversation manual")
        dialog.dismiss()
        val impl = video.iConversationCtrl

        impl.endCall()
        video.exitToMainPage()
    }
}
