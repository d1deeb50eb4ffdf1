/*
 * Shows a pop-up list of strings. Each entry is a centred, white, single-line TextView in the
 * popwin_menu ListView, and a tap passes the position and the window itself to
 * onItemClickListener, so the caller can act and then dismiss. The short constructor sizes the
 * window to its content, while the main one takes an explicit width and height. The window is
 * focusable and closes on an outside touch.
 */
package com.melderel.ev.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.TextView
import com.melderel.ev.R
import com.melderel.ev.extended.getColorX

class CustomWin(
    private val context: Context?,
    with: Int,
    height: Int,
    val itemList: List<String>,
    val onItemClickListener: (Int, PopupWindow) -> Unit
) : PopupWindow() {

    constructor(
        context: Context?,
        itemList: List<String>,
        onItemClickListener: (Int, PopupWindow) -> Unit
    ) : this(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, itemList, onItemClickListener)


    // 自定义PopupWindow的布局
    private val view: View
    private var listView: ListView? = null
    private var paint: Paint? = null

    init {
        // initPaint runs first and dereferences context with !!, so a null context throws here.
        initPaint()
        this.width = with
        this.height = height
        this.isFocusable = true
        this.isTouchable = true
        this.isOutsideTouchable = true
        //背景透明(使用点击外层的空白处消失popupwindow)
        this.setBackgroundDrawable(BitmapDrawable())
        // Inflated without a parent, so the window size comes from the width and height set above
        // rather than from the layout root.
        view = LayoutInflater.from(context).inflate(R.layout.popwin_menu, null)
        this.contentView = view
        initData()
    }

    private fun initData() {
        //popListView
        listView = view.findViewById<View>(R.id.title_list) as ListView
        listView?.adapter = object : BaseAdapter() {
            override fun getItem(position: Int): Any {
                return itemList[position]
            }

            override fun getItemId(position: Int): Long {
                return position.toLong()
            }

            override fun getCount(): Int {
                return itemList.size
            }

            // Reuses convertView when the ListView offers one. Only new rows get the styling, but
            // every row gets its text. The vertical padding of 13 is in pixels, not dp.
            override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
                var node: TextView
                if (convertView == null) {
                    node = TextView(context)
                    node.setTextColor(Color.rgb(0xff, 0xff, 0xff))
                    node.textSize = 14.0f
                    node.maxLines = 1
                    node.gravity = Gravity.CENTER
                    node.setPadding(0, 13, 0, 13)
                    node.isSingleLine = true
                } else {
                    node = convertView as TextView
                }
                node.text = itemList[position]
                return node
            }
        }

        listView?.setOnItemClickListener { parent, view, position, id ->
            run {
                if (position > itemList.size) {
                    return@run
                }

                // The window is not dismissed here; the callback receives it so it can dismiss it.
                onItemClickListener.invoke(position, this@CustomWin)
            }
        }
    }

    private fun initPaint() {
        paint = Paint()
        paint?.apply {
            isAntiAlias = true
            isDither = true
            style = Paint.Style.FILL_AND_STROKE
            color = context!!.getColorX(R.color.popup_down_window_gb)
        }

    }

}
