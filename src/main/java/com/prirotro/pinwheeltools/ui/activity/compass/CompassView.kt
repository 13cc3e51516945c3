package com.prirotro.pinwheeltools.ui.activity.compass

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

/**
 * Compass dial with a needle whose red half marks north; setDirectionAngle turns the dial against
 * the heading so the needle keeps pointing north.
 */
class CompassView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val needle = Path()

    fun setDirectionAngle(angle: Float) {
        // Turns the whole view, dial included, against the heading. For example, a heading of 90
        // gives a rotation of -90, so the red half points back to north.
        rotation = -angle
    }

    override fun onDraw(canvas: Canvas) {
        val cx = width / 2f
        val cy = height / 2f
        // 90% of the shorter half-side leaves room for the stroke. For example, a 200x300 view
        // gives r = 90.
        val r = minOf(cx, cy) * 0.9f
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = r / 30
        paint.color = Color.GRAY
        canvas.drawCircle(cx, cy, r, paint)
        paint.style = Paint.Style.FILL
        // North half red, south half grey.
        for ((sign, color) in listOf(-1f to Color.RED, 1f to Color.DKGRAY)) {
            needle.reset()
            // A sign of -1 puts the tip above the centre, because screen y grows downward, so the
            // red half points up.
            needle.moveTo(cx, cy + sign * r * 0.8f)
            needle.lineTo(cx - r / 10, cy)
            needle.lineTo(cx + r / 10, cy)
            needle.close()
            paint.color = color
            canvas.drawPath(needle, paint)
        }
    }
}
