/*
 * Draws a text view twice per frame: first as plain text, then again through a white gradient band
 * used as the paint shader, so a highlight sweeps across the text. An infinite ValueAnimator moves
 * dx from 0 to 1 and invalidates the view on every update. onDraw turns dx into the band position
 * across the measured text width. The duration is read from XML with a default of 1500 ms, and a
 * duration of 0 skips the band. The animator starts in init and again on each attach, and is
 * cancelled on detach.
 */
package com.prirotro.pinwheeltools.utils

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.prirotro.pinwheeltools.R

class ShimmerTextView(context: Context, attrs: AttributeSet) : AppCompatTextView(context, attrs) {
    private val animator: ValueAnimator
    private var dx = 0f
    private var textWidth = 0f
    private var shimmerDuration: Long = 0

    private var fontWeight: Int = 400

    fun setDuration(shimmerDuration: Long) {
        this.shimmerDuration = shimmerDuration
        // 0 only hides the shimmer in onDraw; the animator keeps its last speed.
        if (shimmerDuration != 0L) animator.duration = shimmerDuration
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restarts the sweep after an earlier detach cancelled it.
        animator.start()
    }

    override fun onDetachedFromWindow() {
        // A detached view stops its sweep, so it no longer holds itself and its screen.
        animator.cancel()
        super.onDetachedFromWindow()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // textWidth is measured only here, from the text at that moment.
        textWidth = paint.measureText(this.text.toString())
    }

    override fun onDraw(canvas: Canvas) {
        // Clears the shader left from the last frame so that the first pass draws plain text in
        // the current color.
        paint.shader = null
        paint.color = currentTextColor
        super.onDraw(canvas)
        if (shimmerDuration == 0L) {
            return
        }

        // 绘制闪光
        val offset = -textWidth + 2 * textWidth * dx
        val shader = LinearGradient(
            offset,
            0f,
            offset + textWidth,
            0f,
            intArrayOf(
                0,
                Color.WHITE,
                0
            ),
            floatArrayOf(0f, 0.5f, 1f),
            Shader.TileMode.CLAMP
        )
        paint.shader = shader
        super.onDraw(canvas)
    }

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.ShimmerTextView)
        shimmerDuration =
            array.getInt(R.styleable.ShimmerTextView_shimmerDuration, 1500).toLong()

        fontWeight = array.getInt(R.styleable.ShimmerTextView_fontWeight, 400)

        array.recycle()

        // Repeats from 0 to 1 without end, so each cycle sweeps left to right once.
        animator = ValueAnimator.ofFloat(0f, 1f)
        // A later non-zero setDuration changes the speed; 0 only disables the shimmer in onDraw.
        animator.duration = shimmerDuration
        animator.repeatCount = ValueAnimator.INFINITE
        animator.addUpdateListener { valueAnimator: ValueAnimator ->
            dx = valueAnimator.animatedValue as Float
            invalidate()
        }
        animator.start()
    }
}
