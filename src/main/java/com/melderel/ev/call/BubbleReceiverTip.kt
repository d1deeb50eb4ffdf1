/*
 * Shows a tip bubble above a target view, with text built from a route name, and the bubble's
 * close icon dismisses it. Its position is fixed at construction: it is centered horizontally on
 * the target, and its top sits y_OffSite pixels above the target's top.
 */
package com.melderel.ev.call

import android.graphics.drawable.BitmapDrawable
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import com.melderel.ev.R

class BubbleReceiverTip(private val targetView: View) {
    /**
     * This is half of dp_130 in pixels, used as the vertical offset whatever the bubble's measured
     * height.
     */
    private val y_OffSite: Float =  targetView.resources.getDimension(R.dimen.dp_130) / 2
    private var showPosX = 0
    private var showPosY = 0
    private lateinit var mBubble: PopupWindow

    init {

        val location = IntArray(2)
        val inflater = LayoutInflater.from(targetView.context)
        val view: View = inflater.inflate(R.layout.popup_conversation_receiver_tips, null)



        val tvRemoveTips = view.findViewById<ImageView>(R.id.iv_close_tips)
        tvRemoveTips.setOnClickListener { dissmiss() }

        mBubble = PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        mBubble.setBackgroundDrawable(BitmapDrawable())
        mBubble.isFocusable = true
        //必须配合
        mBubble.isOutsideTouchable = true
        targetView.getLocationOnScreen(location)

        Log.d(TAG, "showMoreMenu: ${location.contentToString()}")

        // 3.手动测量弹窗内容view的宽高
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)

        val windowHeight = view.measuredHeight
        val windowWidth = view.measuredWidth
        Log.d(TAG, "calculatePopWindowPos: location 0 " + location[0])
        Log.d(TAG, "calculatePopWindowPos: location 1 " + location[1])
        Log.d(TAG, "calculatePopWindowPos: windowHeight " + windowHeight)
        Log.d(TAG, "calculatePopWindowPos: windowWidth " + windowWidth)

        getStatusBarHeight()
        showPosX = location[0] - windowWidth / 2 + targetView.width / 2
        // For example, with the target's top at 900 and dp_130 resolving to 390 px, the offset is
        // 195 and showPosY is 705; toInt drops any fraction.
        showPosY = (location[1] - y_OffSite ).toInt()
    }

    fun show(route: String) {

        // The text changes even while the bubble is showing, so calling show again with another
        // route updates the visible tip in place.
        mBubble.contentView.findViewById<TextView>(R.id.tv_tips).text = targetView.context.getString(R.string.audio_only_use_earphone, route)
        if (!mBubble.isShowing) {
            mBubble.showAtLocation(targetView, Gravity.NO_GRAVITY, showPosX, showPosY)
            mBubble.update()
        }
    }


    fun dissmiss() {
        if (mBubble.isShowing)
            mBubble.dismiss()
    }


    /**
     * 获取状态栏高度
     */
    fun getStatusBarHeight(): Float {
        var result: Float = 0f

        // getIdentifier returns 0 when no such dimen exists, and getDimension then throws
        // Resources.NotFoundException.
        var resourceId = targetView.resources.getIdentifier("status_bar_height", "dimen", "android")
        result = targetView.resources.getDimension(resourceId)
        Log.d(TAG, "getStatusBarHeight: $result")
        return result
    }


    companion object {
        private const val TAG = "BubbleSpeakerTip"
    }

}
