/*
 * Draws one line of text and, unless the repeat type is 3, moves it by scrolling the view instead
 * of changing the draw position. setContent stores the text and cancels any running roll. For type
 * 3 it centres the text; otherwise it parks the scroll one view width to the left and starts the
 * roll Runnable, which reposts itself every 16 ms until stopRoll or the next setContent removes
 * it.
 */
package com.prirotro.pinwheeltools.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import com.prirotro.pinwheeltools.R

/**
 * One line of text across the view. Repeat type 2 scrolls it from the right edge out to the left
 * and in again without end, speed pixels every 16 ms, by scrolling the view; 3 keeps it still in
 * the middle. The text size is in sp.
 */
class MarqueeView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var content = ""
    private var repeatType = 2
    private var speed = 1f
    private val roll = object : Runnable {
        override fun run() {
            // Scrolling to -width puts text drawn at x 0 just past the right edge; once scrollX
            // reaches the text's width, the text has left on the left. Example: width 500, text
            // 300 px and speed 2 take about 400 ticks, then jump back to -500. Speeds below 1
            // still move 1 px, and fractions are dropped.
            if (scrollX >= paint.measureText(content)) scrollTo(-width, 0) else scrollBy(maxOf(1, speed.toInt()), 0)
            postDelayed(this, 16)
        }
    }

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.MarqueeView)
        repeatType = a.getInt(R.styleable.MarqueeView_marqueeview_repet_type, repeatType)
        paint.color = a.getColor(R.styleable.MarqueeView_marqueeview_text_color, Color.WHITE)
        setTextSize(a.getFloat(R.styleable.MarqueeView_marqueeview_text_size, 20f))
        speed = a.getFloat(R.styleable.MarqueeView_marqueeview_text_speed, speed)
        a.recycle()
    }

    fun setRepeatType(type: Int) {
        repeatType = type
    }

    fun setTextSpeed(speed: Float) {
        this.speed = speed
    }

    fun setTextColor(color: Int) {
        paint.color = color
        invalidate()
    }

    fun setTextSize(size: Float) {
        paint.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, resources.displayMetrics)
        invalidate()
    }

    fun setContent(text: String) {
        content = text
        // Without this, a second posted roll would run alongside the first and double the speed.
        stopRoll()
        if (repeatType == 3) {
            scrollTo(0, 0)
        } else {
            scrollTo(-width, 0)
            post(roll)
        }
        invalidate()
    }

    fun stopRoll() {
        removeCallbacks(roll)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // A setContent before layout scrolls by a width of 0; this puts the text back off the
        // right edge once the size is known.
        if (repeatType != 3) scrollTo(-w, 0)
    }

    override fun onDraw(canvas: Canvas) {
        val x = if (repeatType == 3) (width - paint.measureText(content)) / 2 else 0f
        canvas.drawText(content, x, height / 2 - (paint.ascent() + paint.descent()) / 2, paint)
    }
}
