/*
 * Process-wide singleton holding one mutable run-state flag, which starts as APP_FORCE_KILLED.
 */
package com.melderel.ev.cache

import kotlin.LazyThreadSafetyMode
import kotlin.jvm.JvmStatic

class RunTimeCache private constructor() {

    companion object {

        const val APP_NORMAL = 1

        const val APP_FORCE_KILLED = 0

        private val sInstance: RunTimeCache by lazy(LazyThreadSafetyMode.NONE) {
            RunTimeCache()
        }

        @JvmStatic
        fun getInstance(): RunTimeCache {
            return sInstance
        }
    }

    /**
     * app run time state
     */
    @JvmField
    var flag = APP_FORCE_KILLED
}
