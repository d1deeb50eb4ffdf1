/*
 * Forwards the whiteboard view's show and hide events to the activity and ignores
 * invalidateWebView requests.
 */
package com.melderel.ev.call

import com.melderel.ev.whiteboard.WhiteBoardView

class WhiteBoardViewListener(val video: ConversationVideo) : WhiteBoardView.WhiteBoardListener {
    override fun onShow() {
        video.showWhiteBoard()
    }

    override fun onHide() {
        video.closeWhiteBoard()
    }

    override fun invalidateWebView() {
    }
}
