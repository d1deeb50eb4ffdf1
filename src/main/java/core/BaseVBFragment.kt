/*
 * Lets subclasses pass a three-argument binding inflate function. onCreateView builds the binding
 * and returns its root, so viewBinding exists only once that method has run.
 */
package core

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

abstract class BaseVBFragment<VB : ViewBinding>(val inflater: (LayoutInflater, ViewGroup?, Boolean) -> VB) :
    Fragment() {
    companion object {
        private const val TAG = "BaseVBFragment"
        private const val DEBUG = false
    }

    protected lateinit var viewBinding: VB

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing false leaves the root detached; the fragment manager adds the returned view to
        // the container itself.
        viewBinding = this.inflater(inflater, container, false)
        return viewBinding.root
    }
}
