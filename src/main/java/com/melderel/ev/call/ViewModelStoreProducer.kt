/*
 * Supplies the activity's ViewModelStore on demand, as a function object for lazy ViewModel
 * lookup.
 */
package com.melderel.ev.call

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProducer(val activity: ComponentActivity) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
