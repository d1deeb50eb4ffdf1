/*
 * Hosts a web-page whiteboard in a WebView beneath a native toolbar for pencil, highlighter,
 * eraser, undo, clear, background, save and hide. Toolbar taps reach the page as script calls
 * through the shared Native2JSUtil. The page calls back through the JS2NativeUtil object exposed
 * as callbackObj, which forwards show and hide requests to whiteBoardListener. init must run
 * before open, because it enables JavaScript, installs the callback object and sets the
 * WebViewClient that pushes the saved pencil mode once a page finishes loading. Pen choices live
 * in WhiteBoardSetting, the pen popups report changes through iNative2JSInterface, and a Lifecycle
 * passed to init pauses and resumes the WebView.
 */
package com.melderel.ev.whiteboard

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.net.http.SslError
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle

import com.melderel.ev.GallaTraApp
import com.melderel.ev.R
import com.melderel.ev.extended.getColorX
import com.melderel.ev.lifecycle.IMyObserver
import com.melderel.ev.utils.BitmapUtil
import com.melderel.ev.utils.FileUtils
import com.melderel.ev.utils.ToastUtils
import com.melderel.ev.utils.logutils.Logger

import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date

private const val COLOR_BLACK = "#CC1C1E20"

class WhiteBoardView(context: Context, attributeSet: AttributeSet) : ConstraintLayout(context, attributeSet), IMyObserver {

    /**
     * Told when the page asks to show or hide the board; while it is null those requests are
     * ignored.
     */
    var whiteBoardListener: WhiteBoardListener? = null

    private var bgSetting: BgSetting? = null

    var mWebView: WebView
    private var mRootView: View
    private var mLifecycle: Lifecycle? = null
    private var mWhiteBoardUrl: String = ""
    /**
     * Shared singleton, fetched on first use.
     */
    private val mNative2JSUtil: Native2JSUtil by lazy {
        Native2JSUtil.getInstance()
    }

    /**
     * Lazy so the popup is built on the first tap, after construction has finished. The init block
     * runs before iNative2JSInterface is assigned further down, so building it during init would
     * pass null.
     */
    private val mPencilSetting: PencilSetting by lazy {
        PencilSetting(context, iNative2JSInterface).also {
            it.setParentView(lPatin)
        }
    }

    private val mNitePenSetting: NitePenSetting by lazy {
        NitePenSetting(context, iNative2JSInterface).also {
            it.setParentView(lHeightLight)
        }
    }

    private val mIvUnloadBg: LinearLayout
    private val tvPaint: TextView
    private val ivPaint: ImageView
    private val tvHeightLight: TextView
    private val ivHeightLight: ImageView
    private val tvUndo: TextView
    private val tvEraser: TextView
    private val ivEraser: ImageView
    private val tvBg: TextView
    private val ivBg: ImageView

    /**
     * The pencil and highlighter popups are anchored to these toolbar entries; internal so other
     * classes in the module can reach them.
     */
    internal val lPatin: LinearLayout
    internal val lHeightLight: LinearLayout

    init {
        // Inflated with attachToRoot true, so mRootView is this view itself, and hiding it in
        // close hides the whole board.
        mRootView = LayoutInflater.from(context).inflate(R.layout.conversation_white_board, this, true)

        val mLlSave = mRootView.findViewById<LinearLayout>(R.id.ll_save)
        val mLlHide = mRootView.findViewById<LinearLayout>(R.id.ll_hide)
        val mLlEmpty = mRootView.findViewById<LinearLayout>(R.id.ll_empty)
        mIvUnloadBg = mRootView.findViewById(R.id.ll_bg)
        mWebView = mRootView.findViewById(R.id.wb_main_content)


        mLlSave.setOnClickListener {
            onSave()
        }


        // Only hides the view; whiteBoardListener is not told.
        mLlHide.setOnClickListener {
            visibility = View.GONE
        }

        mLlEmpty.setOnClickListener {
            onClean()
        }

        mIvUnloadBg.setOnClickListener {
            setBg()
        }

        tvPaint = mRootView.findViewById(R.id.tv_paint)
        ivPaint = mRootView.findViewById(R.id.iv_paint)
        tvHeightLight = mRootView.findViewById(R.id.tv_highlighter)
        ivHeightLight = mRootView.findViewById(R.id.iv_highlighter)
        tvUndo = mRootView.findViewById(R.id.tv_undo)
        tvEraser = mRootView.findViewById(R.id.tv_eraser)
        ivEraser = mRootView.findViewById(R.id.iv_eraser)
        tvBg = mRootView.findViewById(R.id.tv_bg)
        ivBg = mRootView.findViewById(R.id.iv_bg)
        lPatin = mRootView.findViewById(R.id.ll_paint)
        lHeightLight = mRootView.findViewById(R.id.ll_highlighter)
        val eraser = mRootView.findViewById<LinearLayout>(R.id.ll_eraser)
        val undo = mRootView.findViewById<LinearLayout>(R.id.ll_undo)

        lPatin.setOnClickListener {
            setPatinMode()
        }

        lHeightLight.setOnClickListener {
            setHighLightMode()
        }

        eraser.setOnClickListener {
            chooseEraser()
        }

        undo.setOnClickListener {
            undo()
        }
    }

    /**
     * Passed to both pen popups, so width and color changes made there go straight to the page
     * through Native2JSUtil; refreshToolbarIcon does nothing here.
     */
    val iNative2JSInterface = object : INative2JSInterface {
        override fun setLineWidth(widthLevel: Int) {
            mNative2JSUtil.changeLineWidth(mWebView, widthLevel)
        }

        override fun setLineColor(color: PenColorMode) {
            mNative2JSUtil.changePencilColor(mWebView, color)
        }

        override fun refreshToolbarIcon() {
        }
    }

    /**
     * Without a lifecycle, this view never pauses or resumes the WebView.
     */
    fun init(lifeCycle: Lifecycle? = null) {
        Logger.info(TAG, " Init WhiteBoard")

        lifeCycle?.let {
            bindLifecycle(it)
        }
        mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        // Drops cached resources, including the disk cache, so the page is fetched afresh after
        // each init.
        mWebView.clearCache(true)
        mWebView.isVerticalScrollBarEnabled = false
        mWebView.isHorizontalScrollBarEnabled = false
        // add JS object
        mWebView.addJavascriptInterface(JS2NativeUtil.getInstance(mWebView), "callbackObj")
        mWebView.keepScreenOn = true
        val initSettings = mWebView.settings
        initSettings.javaScriptEnabled = true
        initSettings.useWideViewPort = true
        initSettings.loadWithOverviewMode = true // adaptive width
        initSettings.domStorageEnabled = true // Enable local storage
        JS2NativeUtil.getInstance(mWebView).setJsCallListener(object : IJs2NativeInterface {
            override fun invalidateWebView() {
                Logger.info(TAG, "JS2NativeUtil : invalidateWebView()")
            }

            override fun hideBoard() {
                Logger.info(TAG, "JS2NativeUtil : hideBoard()")
                this@WhiteBoardView.whiteBoardListener?.onHide()
            }

            // The chairman argument is not used; the listener only hears that the board should
            // show.
            override fun showBoard(chairman: String) {
                Logger.info(TAG, "JS2NativeUtil : showBoard()")
                this@WhiteBoardView.whiteBoardListener?.onShow()
            }
        })
        mWebView.webViewClient = object : WebViewClient() {
            // Runs for every resource the page loads, so the high-DPI flag is re-sent each time;
            // the saved pencil mode, color and width are sent once the page has finished loading.
            override fun onLoadResource(view: WebView, url: String) {
                Native2JSUtil.getInstance().setHighDpiFlag(view)
            }

            override fun onPageFinished(view: WebView, url: String) {
                setDefaultPaint()
            }

            override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                Logger.info(TAG, "webViewClient onReceivedError")
            }

            override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
                Logger.info(TAG, "onReceivedSslError")
                // Any certificate error cancels the load instead of proceeding, and only a log
                // line records it.
                handler.cancel()
            }
        }
    }

    //set bg
    private fun setBg() {
        restView()
        if (bgSetting == null) {
            bgSetting = BgSetting(context, mWebView)
            bgSetting!!.setParentView(mIvUnloadBg)
            bgSetting!!.setOnDismissListener {
                restView()
            }
        }
        val isShowing = bgSetting!!.isShowing
        if (isShowing) {
            bgSetting?.dismiss()
        } else if (!isShowing) {
            bgSetting?.show()
            tvBg.setTextColor(context.getColorX(R.color.blue_normal))
            ivBg.setImageResource(R.drawable.ic_white_board_bg_selected)
        }
    }

    private fun onClean() {
        mNative2JSUtil.cleanWhiteBoard(mWebView)
    }

    /**
     * Captures what the WebView currently draws as a bitmap and saves it as a JPEG.
     */
    private fun onSave() {
        val cap = BitmapUtil.getBitmapFromView(mWebView)

        val height = cap?.height
        val width = cap?.width
        Logger.d(TAG, "onSave: Cap pic size is $height * $width")
        // Save the picture cap to the album
        saveBitmap2Dir(cap!!)
    }

    private fun saveBitmap2Dir(bitmap: Bitmap) {
        // File names are the local time to the second, so two saves within the same second write
        // to the same file.
        val sdf = SimpleDateFormat("yyyyMMddHHmmss")
        val file = File(GallaTraApp.getAppFilePath(context, "whiteBoard"))
        if (!file.exists()) {
            // mkdir creates only the last directory level.
            file.mkdir()
        }
        val imageFile = File(GallaTraApp.getAppFilePath(context, "whiteBoard"), sdf.format(Date()) + ".jpeg")
        Logger.d(TAG, "onSave: Cap pic path is ${imageFile.absolutePath}")

        var fOut: FileOutputStream? = null
        try {
            fOut = FileOutputStream(imageFile)
            // JPEG at quality 70 out of 100.
            val isSuccess = bitmap.compress(Bitmap.CompressFormat.JPEG, 70, fOut)
            if (isSuccess) {
                ToastUtils.showTextToast(context, context.getString(R.string.picture_save_success) + context.getString(R.string.album))
                Logger.d(TAG, "onSave: Cap pic save success")
            } else {
                ToastUtils.showTextToast(context, context.getString(R.string.picture_save_error))
                Logger.d(TAG, "onSave: Cap pic save failed")
                return
            }
        } finally {
            // Runs on success and failure alike. The bitmap is recycled and cannot be drawn
            // afterwards, and the stream is flushed and closed. A failed compress has already
            // returned, so nothing is published.
            bitmap.recycle()
            fOut?.flush()
            fOut?.close()
        }

        // Reached only after a successful compress. The saved file goes to
        // FileUtils.saveImage2Media with its name prefixed by whiteboard.
        FileUtils.saveImage2Media(context, imageFile, "whiteboard" + imageFile.name, "Save from Gallatra")
    }

    /**
     * Pushes the saved pencil settings to the page on every tap, then highlights the pencil entry
     * and toggles its popup; the highlight stays even when the tap closes the popup.
     */
    private fun setPatinMode() {
        setDefaultPaint()
        Logger.info(TAG, " setPatinMode")
        restView()
        tvPaint.setTextColor(context.getColorX(R.color.blue_normal))
        ivPaint.setImageResource(R.drawable.ic_white_board_paint_selected)
        val isShowing = mPencilSetting.isShowing
        if (isShowing) {
            mPencilSetting.dismiss()
        } else if (!isShowing) {
            mPencilSetting.show()
        }
    }

    /**
     * Sets the mode first, then color and width, so the page applies the stored values to the
     * pencil. The color is stored by name and mapped to a PenColorMode by getColorModeByName.
     * Because onPageFinished also calls this, a freshly loaded page starts in pencil mode.
     */
    private fun setDefaultPaint() {
        val pencilColor = WhiteBoardSetting.getInstance().pencilColor
        val pencilWidthLevel = WhiteBoardSetting.getInstance().pencilWidthLevel
        mNative2JSUtil.setMode2Pencil(mWebView)
        mNative2JSUtil.changePencilColor(mWebView, PenColorMode.getColorModeByName(pencilColor))
        mNative2JSUtil.changeLineWidth(mWebView, pencilWidthLevel)
    }

    /**
     * Same steps as setPatinMode, for the highlighter and its values in WhiteBoardSetting.
     */
    private fun setHighLightMode() {
        setDefaultNitPeen()
        Logger.info(TAG, " setHighLightMode")
        restView()
        tvHeightLight.setTextColor(context.getColorX(R.color.blue_normal))
        ivHeightLight.setImageResource(R.drawable.ic_white_board_hightlighter_selected)
        val isShowing = mNitePenSetting.isShowing
        if (isShowing) {
            mNitePenSetting.dismiss()
        } else if (!isShowing) {
            mNitePenSetting.show()
        }
    }

    private fun setDefaultNitPeen() {
        val nitePenColor = WhiteBoardSetting.getInstance().nitePenColor
        val nitePenWidthLevel = WhiteBoardSetting.getInstance().nitePenWidthLevel
        mNative2JSUtil.setMode2NitePen(mWebView)
        mNative2JSUtil.changePencilColor(mWebView, PenColorMode.getColorModeByName(nitePenColor))
        mNative2JSUtil.changeLineWidth(mWebView, nitePenWidthLevel)
    }

    /**
     * The eraser has no popup: one tap switches the page mode and highlights the entry.
     */
    private fun chooseEraser() {
        Logger.info(TAG, " chooseEraser")
        restView()
        mNative2JSUtil.setMode2Eraser(mWebView)
        tvEraser.setTextColor(context.getColorX(R.color.blue_normal))
        ivEraser.setImageResource(R.drawable.ic_white_board_eraser_selected)
    }

    private fun undo() {
        Logger.info(TAG, " undo")
        mNative2JSUtil.undoLastOperation(mWebView)
    }

    /**
     * Returns every entry to its unselected color and icon before another one is highlighted; undo
     * has no selected icon, so only its label color is reset.
     */
    private fun restView() {
        tvPaint.setTextColor(Color.parseColor("#CC1C1E20"))
        tvHeightLight.setTextColor(Color.parseColor("#CC1C1E20"))
        tvEraser.setTextColor(Color.parseColor("#CC1C1E20"))
        tvUndo.setTextColor(Color.parseColor("#CC1C1E20"))
        tvBg.setTextColor(Color.parseColor("#CC1C1E20"))
        ivPaint.setImageResource(R.drawable.ic_white_board_paint)
        ivHeightLight.setImageResource(R.drawable.ic_white_highlighter)
        ivBg.setImageResource(R.drawable.ic_white_board_bg_set)
        ivEraser.setImageResource(R.drawable.ic_white_board_eraser)
    }

    fun open(mWhiString: String = "") {
        Logger.info(TAG, " openWhiteBoard url:$mWhiString")
        // No extra request headers. The URL is remembered in mWhiteBoardUrl after the load starts.
        mWebView.loadUrl(mWhiString, HashMap(0))
        mWhiteBoardUrl = mWhiString
    }

    // close local view
    fun close() {
        // Loading an empty document unloads the current page without destroying the WebView, so
        // open can load another board later.
        mWebView?.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
        mWebView?.clearHistory()
        mRootView.visibility = View.GONE
    }

    private fun bindLifecycle(lifecycle: Lifecycle) {
        Logger.d(TAG, "bindLifecycle: ")
        // Kept so onDestroy can remove this observer from the same lifecycle.
        mLifecycle = lifecycle
        lifecycle.addObserver(this)
    }

    override fun onCreate() {

    }

    override fun onStart() {

    }

    override fun onResume() {
        // Forwards the host's resume and pause to the WebView.
        mWebView?.onResume()
    }

    override fun onPause() {
        mWebView?.onPause()
    }

    override fun onStop() {

    }

    override fun onDestroy() {
        // Only removes the observer; the WebView is left for the host to release.
        mLifecycle?.removeObserver(this)
    }

    /**
     * Implemented by the host screen; this view calls onHide and onShow when the page asks for
     * them.
     */
    interface WhiteBoardListener {
        fun invalidateWebView()
        fun onHide()
        fun onShow()
    }

    companion object {
        private const val TAG = "WhiteBoardView"
    }
}
