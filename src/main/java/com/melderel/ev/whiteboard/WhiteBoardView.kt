// PLACEHOLDER (owned by f-whiteboard): the WhiteBoardView class at the end stands in until WhiteBoardView.2.kt is merged here
package com.melderel.ev.whiteboard

/**
 * ARGB hex: alpha CC is 204/255, about 80% opacity.
 */
private const val COLOR_BLACK = "#CC1C1E20"

// PLACEHOLDER (owned by f-whiteboard)
class WhiteBoardView(context: android.content.Context, attributeSet: android.util.AttributeSet) :
    androidx.constraintlayout.widget.ConstraintLayout(context, attributeSet) {
    var whiteBoardListener: WhiteBoardListener? = null
    var mWebView: android.webkit.WebView = android.webkit.WebView(context).also { addView(it) }

    fun init(lifeCycle: androidx.lifecycle.Lifecycle? = null) {
    }

    fun open(mWhiString: String = "") {
        mWebView.loadUrl(mWhiString)
    }

    fun close() {
        visibility = android.view.View.GONE
    }

    interface WhiteBoardListener {
        fun invalidateWebView()
        fun onHide()
        fun onShow()
    }
}
