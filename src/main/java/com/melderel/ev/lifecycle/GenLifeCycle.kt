/*
 * Logs each of the six overridden lifecycle callbacks at debug level under one tag, so attaching
 * it to a lifecycle shows the order in which create, start, resume, pause, stop and destroy
 * arrive.
 */
package com.melderel.ev.lifecycle

import android.util.Log

/*
* Generic
* */
class GenLifeCycle : IMyObserver {
    override fun onCreate() {
        Log.d(TAG, "onCreate: ")
    }

    override fun onStart() {
        Log.d(TAG, "onStart: ")
    }

    override fun onResume() {
        Log.d(TAG, "onResume: ")
    }

    override fun onPause() {
        Log.d(TAG, "onPause: ")
    }

    override fun onStop() {
        Log.d(TAG, "onStop: ")
    }

    override fun onDestroy() {
        Log.d(TAG, "onDestroy: ")
    }

    companion object {
        private const val TAG = "GeneryLifeCycle"
    }
}
