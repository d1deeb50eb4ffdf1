/*
 * Draws a bubble shape: a filled rounded rectangle with a small triangular arrow rising from its
 * top edge near the right corner. onMeasure writes widthSize and heightSize, and onDraw reads the
 * same fields, so the shape follows the last measured size.
 */
package com.melderel.ev.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.util.Log
import android.widget.LinearLayout
import com.melderel.ev.R
import com.melderel.ev.extended.getColorX

class MyPopWindowLayout : LinearLayout {
    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    /**
     * Called from every constructor, because onDraw needs the lateinit paint before the first
     * draw.
     */
    private fun init() {
        paint = Paint()
        paint.isAntiAlias = true
        paint.isDither = true
        paint.style = Paint.Style.FILL_AND_STROKE
        paint.color = context.getColorX(R.color.popup_down_window_gb)
    }

    private lateinit var paint: Paint

    private val path = Path()

    var widthSize: Int = 0

    var heightSize: Int = 0

    /**
     * Under AT_MOST the bound is ignored and a fixed 300 by 240 is used, so a 500 px limit still
     * gives width 300. Under EXACTLY the given size is taken. The children's sizes from
     * super.onMeasure never change the result.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSpecSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSpecSize = MeasureSpec.getSize(heightMeasureSpec)
        // UNSPECIFIED keeps the previously measured size
        when (widthMode) {
            MeasureSpec.AT_MOST -> {
                widthSize = 300
            }

            MeasureSpec.EXACTLY -> {
                widthSize = widthSpecSize
            }
        }
        when (heightMode) {
            MeasureSpec.AT_MOST -> {
                heightSize = 240
            }

            MeasureSpec.EXACTLY -> {
                heightSize = heightSpecSize
            }
        }
        setMeasuredDimension(widthSize, heightSize)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The body starts 20 px down, which leaves a band at the top for the arrow.
        val rectF = RectF(0F, 20F, widthSize.toFloat(), heightSize.toFloat())
        canvas.drawRoundRect(rectF, 10F, 10F, paint)
        Log.d("width", "onDraw: ${widthSize}")
        Log.d("width", "onDrawh: ${heightSize}")
        // arrow triangle near the top right corner
        path.reset()
        // With widthSize 300 the apex is at (265, 0) and the base runs from (280, 20) to (250,
        // 20). The base lies on the rectangle's top edge, so the arrow and body join into one
        // shape.
        path.moveTo(widthSize - 35f, 0f);
        path.lineTo(widthSize - 20f, 20f);
        path.lineTo(widthSize - 50f, 20f);
        path.close();
        canvas.drawPath(path, paint);
        canvas.save()

    }
}
