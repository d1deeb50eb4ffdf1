/*
 * Shows a centered, wrap-content dialog with cancel and confirm buttons whose clicks go to an
 * OnAction callback along with the dialog itself. The hasContent flag picks between two layouts,
 * one with an extra content text. initView binds the views once, and the text setters depend on
 * that binding.
 */
package com.melderel.ev.widget.alertdialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import com.melderel.ev.R

class WarningDialog : Dialog {
    private var onActionListener: OnAction? = null
    private var mHasContent = false
    private lateinit var mTitle: TextView
    private lateinit var mBtnCancel: Button
    private lateinit var mBtnConfirm: Button
    private var mContent: TextView? = null

    constructor (context: Context) : super(context)
    constructor (
        context: Context,
        onAction: OnAction
    ) : this(context) {
        onActionListener = onAction
        initView()
    }

    /**
     * When hasContent is false this builds the same dialog as the two-argument constructor; true
     * selects the layout that has a content text view.
     */
    constructor (
        context: Context,
        hasContent: Boolean = false,
        onAction: OnAction
    ) : this(context) {
        mHasContent = hasContent
        onActionListener = onAction
        initView()
    }

    private fun initView() {
        if (!mHasContent) {
            setContentView(R.layout.alertdialog_warning)
        } else {
            setContentView(R.layout.alertdialog_warning_content)
            mContent = findViewById(R.id.content)
        }
        // Wrap-content sizing lets the layout's own dimensions decide the dialog size.
        window!!.setLayout(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        window!!.setGravity(Gravity.CENTER)
        // Touches outside the window do not dismiss the dialog.
        setCanceledOnTouchOutside(false)
        mBtnCancel = findViewById(R.id.cancel)
        mBtnConfirm = findViewById(R.id.submit)
        mTitle = findViewById(R.id.title)
        mBtnConfirm.setOnClickListener {
            // The dialog is not dismissed here; the listener receives it and decides whether to
            // close it.
            onActionListener?.onConfirm(this@WarningDialog)
        }
        mBtnCancel.setOnClickListener {
            onActionListener?.onCancel(this@WarningDialog)
        }
    }

    fun setTitle(title: String) {
        mTitle.text = title
    }

    fun setCancelText(txt: String) {
        mBtnCancel.text = txt
    }

    fun setConfirmText(txt: String) {
        mBtnConfirm.text = txt
    }

    /**
     * Does nothing for a dialog built without content, because mContent stays null.
     */
    fun setContent(txt: String) {
        mContent?.text = txt
    }

    /**
     * Each method receives the dialog whose button was clicked.
     */
    interface OnAction {
        fun onCancel(dialog: WarningDialog)
        fun onConfirm(dialog: WarningDialog)
    }
}
