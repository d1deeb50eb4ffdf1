/*
 * Supplies the activity's default ViewModel factory on demand, as a function object for lazy
 * ViewModel lookup.
 */
package com.melderel.ev.call

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryProducer(val activity: ComponentActivity) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
