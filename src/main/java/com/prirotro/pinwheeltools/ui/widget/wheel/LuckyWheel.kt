/*
 * Inflates mwheel_layout, applies the LuckyWheel attributes to the wheel and the arrow image, and
 * forwards items and the listener to MWheelView. isRotate blocks a second rotateWheelTo until the
 * wheel reports onFinishRotation through the listener set in init, or until stopRotation clears
 * it.
 */
package com.prirotro.pinwheeltools.ui.widget.wheel

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import com.prirotro.pinwheeltools.R

/**
 * The spin wheel frame (mwheel_layout): an MWheelView under a fixed arrow at the top, styled by the
 * LuckyWheel attributes. A spin asked for while one is running is ignored.
 */
class LuckyWheel(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), OnRotationListener {
    private val wheelView: MWheelView
    private var isRotate = false

    init {
        inflate(context, R.layout.mwheel_layout, this)
        wheelView = findViewById(R.id.wv_main_wheel)
        val a = context.obtainStyledAttributes(attrs, R.styleable.LuckyWheel)
        wheelView.setWheelBackgroundWheel(a.getColor(R.styleable.LuckyWheel_background_color, Color.TRANSPARENT))
        wheelView.setItemsImagePadding(a.getDimensionPixelSize(R.styleable.LuckyWheel_image_padding, 0))
        // Without this attribute the arrow keeps the layout's own image.
        a.getDrawable(R.styleable.LuckyWheel_arrow_image)?.let { findViewById<ImageView>(R.id.iv_arrow).setImageDrawable(it) }
        a.recycle()
        wheelView.setOnRotationListener(this)
    }

    fun addWheelItems(wheelItems: ArrayList<WheelItem>) = wheelView.addWheelItems(wheelItems)

    fun setWheelListener(listener: WheelListener?) = wheelView.setWheelListener(listener)

    fun rotateWheelTo(target: Int) {
        if (isRotate) return
        isRotate = true
        wheelView.resetRotationLocationToZeroAngle(target)
    }

    fun stopRotation() {
        wheelView.cancelRotate()
        // Cleared here as well, so a spin can start again after a cancel.
        isRotate = false
    }

    override fun onFinishRotation() {
        isRotate = false
    }
}
