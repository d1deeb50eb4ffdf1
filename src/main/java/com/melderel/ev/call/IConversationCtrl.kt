package com.melderel.ev.call

import android.view.SurfaceView

/**
 * Call controls that the conversation screen reaches through its iConversationCtrl property, for
 * example ending the call.
 */
interface IConversationCtrl {
    fun closeCamera(isLocalVideoMuted: Boolean)

    /**
     * call this method to end current call
     */
    fun endCall()

    /**
     * Init the impl.
     */
    fun init()

    /**
     * mute or unmute audio
     *
     * @param mute true will mute audio, false will unmute audio
     */
    fun mute(mute: Boolean)

    fun switchCamera(mDummyPreviewView: SurfaceView, mLocalView: SurfaceView)
}
