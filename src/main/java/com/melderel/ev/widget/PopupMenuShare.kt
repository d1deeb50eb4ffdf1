/*
 * Shows a share sheet as a PopupWindow. The constructor sets focus, touch, size and animation,
 * inflates the content, and then initUI wires its taps. Tapping the background view, the
 * cancel_btn container or the cancel button closes it. Tapping the wechat icon calls
 * onShareBtnClick, if set, and then closes it.
 */
package com.melderel.ev.widget

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import com.melderel.ev.R

class PopupMenuShare : PopupWindow {
    private val context: Context
    /**
     * Read when the icon is tapped, so it may be assigned after construction; if it is null, the
     * tap only dismisses.
     */
    var onShareBtnClick: OnShareBtnClick? = null

    constructor(context: Context) : super(context) {
        this.context = context
        this.isFocusable = true
        this.isTouchable = true
        this.isOutsideTouchable = true
        this.setBackgroundDrawable(BitmapDrawable())
        this.width = ViewGroup.LayoutParams.MATCH_PARENT
        this.height = ViewGroup.LayoutParams.MATCH_PARENT
        val view = LayoutInflater.from(context).inflate(R.layout.popup_menu_bottom_share, null)
        this.contentView = view
        this.animationStyle = R.style.popmenu_anim_style
        initUI()
    }


    private fun initUI() {
        // Views are looked up through contentView, so this must run after contentView is assigned
        // in the constructor.
        val layoutCancel = contentView.findViewById<RelativeLayout>(R.id.background)
        val layoutPage = contentView.findViewById<LinearLayout>(R.id.cancel_btn)
        val btnCancel = contentView.findViewById<Button>(R.id.cancel)
        val page = contentView.findViewById<View>(R.id.include_page_share)
        val wx = page.findViewById<ImageView>(R.id.wechat)
        layoutCancel.setOnClickListener { dismiss() }
        layoutPage.setOnClickListener { dismiss() }
        btnCancel.setOnClickListener { dismiss() }
        // The callback runs before dismiss, while the popup is still showing.
        wx.setOnClickListener {
            onShareBtnClick?.onClick()
            dismiss()
        }
    }

    /**
     * Places the sheet at the bottom-left of the window that holds view, with zero offsets; view
     * only identifies that window.
     */
    fun show(view: View) {
        showAtLocation(view, Gravity.BOTTOM or Gravity.LEFT, 0, 0)
    }

    interface OnShareBtnClick {
        fun onClick()
    }
}
