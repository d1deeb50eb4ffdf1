/*
 * Lets subclasses pass a generated binding's inflate function. onCreate inflates it and sets its
 * root as the content view, so viewBinding can be used only after super.onCreate has run.
 */
package core

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

/**
 * [BaseVBActivity] is an [AppCompatActivity] which use [ViewBinding]
 */
abstract class BaseVBActivity<VB : ViewBinding>(val inflater: (LayoutInflater) -> VB) :
    AppCompatActivity() {
    companion object {
        private const val TAG = "BaseVBActivity"
        private const val DEBUG = false
    }

    protected lateinit var viewBinding: VB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = inflater(layoutInflater)
        setContentView(viewBinding.root)
    }
}
