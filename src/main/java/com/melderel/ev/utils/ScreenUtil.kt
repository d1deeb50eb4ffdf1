/*
 * Converts dp values to pixels with the app context's display density, rounding by adding 0.5
 * before truncating; for example, 10 dp at density 2.75 gives 27.5 + 0.5, which becomes 28 px.
 */
package com.melderel.ev.utils

import com.melderel.ev.GallaTraApp

class ScreenUtilKt {
    companion object {
        private const val TAG = "ScreenUtilKt"

        /**
         * For negative values truncation moves toward zero, so -70 at density 2 gives -140 + 0.5 =
         * -139.5, which becomes -139.
         */
        val Int.dp: Int
            get() {
                val density: Float = GallaTraApp.getInstance().context.resources.displayMetrics.density
                return (this * density + 0.5).toInt()
            }

        val Float.dp: Int
            get() {
                val density: Float = GallaTraApp.getInstance().context.resources.displayMetrics.density
                return (this * density + 0.5).toInt()
            }

        /** Int.dp for callers outside this companion, e.g. ScreenUtilKt.getDp(-70). */
        @JvmName("dpOfInt")
        fun getDp(value: Int): Int = value.dp

        @JvmName("dpOfFloat")
        fun getDp(value: Float): Int = value.dp
    }
}
