/*
 * Builds a popup menu that appears above a target view, with a local-window toggle item and an
 * optional conference-management item. Its position is computed once in init from the target's
 * screen location and the measured menu size, so the target must already be laid out when the menu
 * is constructed. Each show sets the toggle label and click handlers; a click forwards an Event to
 * onMenuItemClickListener and then dismisses the menu.
 */
package com.melderel.ev.call

import android.graphics.drawable.BitmapDrawable
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.melderel.ev.R

/**
 * 底部更多菜单
 *
 * @property targetView View
 * @property isManageBtnShow Boolean
 * @constructor
 */
class BottomMoreMenu(private val targetView: View, isManageBtnShow: Boolean = false) {
    /**
     * These are screen coordinates for the popup's top-left corner, fixed in init and reused by
     * every show.
     */
    private var showPosX = 0
    private var showPosY = 0
    private lateinit var mMenu: PopupWindow
    private lateinit var contentView: View
    private lateinit var tvSetLocalWin: TextView
    private lateinit var tvConfManage: TextView
    var onMenuItemClickListener: OnMenuItemClickListener? = null

    init {

      val location =  IntArray(2)
        val inflater = LayoutInflater.from(targetView.context)
        val view: View = inflater.inflate(R.layout.popup_conversation_more, null)
        mMenu = PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // A non-null background, along with the touchable and focusable flags, lets an outside
        // touch or the back key dismiss the popup.
        mMenu.setBackgroundDrawable(BitmapDrawable())
        mMenu.isOutsideTouchable = true
        mMenu.isTouchable = true
        mMenu.isFocusable = true

        targetView.getLocationOnScreen(location)

        Log.d(TAG, "showMoreMenu: ${location.contentToString()}")

        // 3.手动测量弹窗内容view的宽高
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        view.measuredHeight
        view.measuredWidth

        // 1.获取显示弹窗的内容视图
        contentView = mMenu.contentView
        tvSetLocalWin = contentView.findViewById(R.id.tv_more_setlocalwindow)
        tvConfManage = contentView.findViewById(R.id.tv_more_conf_manage)
        // GONE rather than INVISIBLE means the hidden item takes no space, and setting it before
        // the measurement below lets the size match the shorter menu.
        tvConfManage.visibility = if (isManageBtnShow) View.VISIBLE else View.GONE

        // 3.手动测量弹窗内容view的宽高
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val windowHeight = view.measuredHeight
        val windowWidth = view.measuredWidth

        // 记录控件的偏移位置（X轴只需如此计算即可，而Y轴需要结合控件自身的高度及PopupWindow的高度计算得出）
        showPosX = location[0] - windowWidth / 2 + targetView.width / 2
        showPosY = location[1] - windowHeight - 40
    }

    fun show(isLocalWinShowed: Boolean) {
        // While the menu is showing, the label and listeners are left as they were set by the
        // first call.
        if (mMenu.isShowing) {
            return
        }

        tvSetLocalWin.text = if (isLocalWinShowed) targetView.context.getString(R.string.close_local_window) else targetView.context.getString(R.string.open_local_window)
        tvSetLocalWin.setOnClickListener {
            if (onMenuItemClickListener != null) {
                onMenuItemClickListener!!.onItemClick(Event.HIDEWIND)
            }
            dismiss()
        }
        tvConfManage.setOnClickListener {
            onMenuItemClickListener?.onItemClick(Event.CONF_MANAGE)
            dismiss()
        }

        /**
         *  显示窗口
         */
        mMenu.showAtLocation(targetView, Gravity.NO_GRAVITY, showPosX, showPosY)
        mMenu.update()
    }

    fun dismiss() {
        if (mMenu.isShowing) mMenu.dismiss()
    }

    /**
     * 定义是否点击了item的枚举类
     */
    enum class Event {
        HIDEWIND, CONF_MANAGE
    }

    /**
     * 点击回调接口
     */
    interface OnMenuItemClickListener {
        fun onItemClick(event: Event)
    }

    companion object {
        private const val TAG = "BottomMoreMenu"
    }
}
