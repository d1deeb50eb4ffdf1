/*
 * Shows a drop-down menu of strings below parent in a fixed 116 by 133.3 dp window. Rows come from
 * PopupDownMenuAdapter, and a tap reports only the position to onItemClickListener. A tap does not
 * close the popup; an outside touch or the caller does. Call show to open it.
 */
package com.melderel.ev.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.TextView
import com.melderel.ev.R
import com.melderel.ev.utils.ScreenUtilKt

class DownPopup(
    val context: Context,
    val parent: View,
    private val itemList: List<String>,
    val onItemClickListener: (Int) -> Unit
) : PopupWindow(context) {
    private lateinit var listView: ListView

    init {
        this.width = ScreenUtilKt.getDp(116)
        this.height = ScreenUtilKt.getDp(133.3f)
        this.isFocusable = true
        this.isTouchable = true
        this.isOutsideTouchable = true
        //背景透明(使用点击外层的空白处消失popupwindow)
        this.setBackgroundDrawable(ColorDrawable(0))
        val inflater = LayoutInflater.from(context)
        val v: View = inflater.inflate(R.layout.popu_menu_down, null)
        listView = v.findViewById(R.id.item_list)

        val adapter = PopupDownMenuAdapter(context, R.layout.popu_menu_down_item, itemList)
        // The adapter is set before the view becomes the content view, so the list is filled when
        // the window first shows.
        listView.setAdapter(adapter)
        this.contentView = v
        listView.setOnItemClickListener { parent, view, position, id ->
            run {
                if (position > itemList.size) {
                    return@run
                }
                onItemClickListener.invoke(position)
            }
        }
    }


    fun show() {
        // Opens below parent, shifted 75 dp to the left and 2 dp down from its bottom-left corner.
        this.showAsDropDown(parent, ScreenUtilKt.getDp(-75), ScreenUtilKt.getDp(2))
    }

    class PopupDownMenuAdapter(
        context: Context,
        val resource: Int,
        val objects: List<String>,
    ) : ArrayAdapter<String>(context, resource, objects) {

        /**
         * Inflates a new popu_menu_down_item row on every call, without reusing convertView, and
         * puts the string at that position into its popup_item TextView.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

            val item: String = objects[position]

            val view = LayoutInflater.from(context).inflate(resource, parent, false)
            val textView = view.findViewById<TextView>(R.id.popup_item)
            textView.text = item
            return view
        }
    }

    companion object {
        private const val TAG = "DownPopup"


        interface OnItemClickListener {
            fun onClick(position: Int)
        }
    }

}
