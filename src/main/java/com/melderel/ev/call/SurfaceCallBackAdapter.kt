package com.melderel.ev.call

import android.view.SurfaceHolder

/**
 * SurfaceHolder.Callback with empty callbacks, so a caller overrides only what it needs.
 */
open class SurfaceCallBackAdapter : SurfaceHolder.Callback {
    override fun surfaceCreated(holder: SurfaceHolder) {
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
    }
}
