/*
 * Turns LifecycleEventObserver's single callback into six plain ones, so an implementer overrides
 * only the no-argument methods and ignores the source owner.
 */
package com.melderel.ev.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * A lifecycle observer with one plain callback per lifecycle event; add it with
 * lifecycle.addObserver(observer).
 */
interface IMyObserver : LifecycleEventObserver {

    fun onCreate()

    fun onStart()

    fun onResume()

    fun onPause()

    fun onStop()

    fun onDestroy()

    /**
     * Each named event calls its method. ON_ANY matches none of the cases and falls into the empty
     * else branch.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> onCreate()
            Lifecycle.Event.ON_START -> onStart()
            Lifecycle.Event.ON_RESUME -> onResume()
            Lifecycle.Event.ON_PAUSE -> onPause()
            Lifecycle.Event.ON_STOP -> onStop()
            Lifecycle.Event.ON_DESTROY -> onDestroy()
            else -> {}
        }
    }
}
