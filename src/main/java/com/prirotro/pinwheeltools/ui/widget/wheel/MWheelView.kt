/*
 * Draws a prize wheel as a square custom view and animates it to stop on a chosen slice. onMeasure
 * fixes the square side, padding, diameter and centre; onDraw then rebuilds the paints and slice
 * bounds from those values, fills a background circle, and draws one coloured arc and wrapped
 * label per item. rotateWheelToTarget turns the whole view with a decelerating animation and, when
 * it ends, passes the target index to the WheelListener and then notifies the OnRotationListener.
 * resetRotationLocationToZeroAngle snaps the rotation back to zero before spinning, and
 * cancelRotate stops a spin without firing those callbacks.
 */
package com.prirotro.pinwheeltools.ui.widget.wheel

import android.animation.Animator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import com.prirotro.pinwheeltools.R

@SuppressLint("CustomViewStyleable")
class MWheelView : View {
    /**
     * Half the measured side, used as both the x and y of the wheel's centre and as the background
     * circle's radius.
     */
    private var center = 0
    private var padding = 0
    /**
     * The whole face's diameter (see onMeasure).
     */
    private var diameter = 0
    private lateinit var archPaint: Paint
    /**
     * Set only by addWheelItems; until then onDraw draws just the background, and getWheelItems
     * throws because the property is lateinit.
     */
    private lateinit var wheelItems: ArrayList<WheelItem>
    private var wheelBackground = 0
    private var wheelListener: WheelListener? = null
    private var onRotationListener: OnRotationListener? = null
    private var range = RectF()
    private var textPaint: Paint? = null
    private var imagePadding = 0
    /**
     * Slice colours cycled by getColor, resolved from resources when the view is constructed.
     */
    private val colorList = mutableListOf(
        context.getColor(R.color.color_second),
        context.getColor(R.color.color_F0AB56),
        context.getColor(R.color.color_489CE5),
        context.getColor(R.color.color_E289B5),
        context.getColor(R.color.color_7766CC),
        context.getColor(R.color.color_D85ADF),
        context.getColor(R.color.color_AECA41),
    )

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Runs on every onDraw, so range reflects the padding and diameter from the latest onMeasure.
     */
    private fun initComponents() {
        archPaint = Paint()
        archPaint.isAntiAlias = true
        archPaint.isDither = true

        textPaint = Paint()
        textPaint!!.color = Color.WHITE
        textPaint!!.isAntiAlias = true
        textPaint!!.isDither = true
        textPaint!!.textSize = 36f
        // Square slice bounds centred on `center`: width 500, padding 25 gives diameter 450 and
        // bounds 25..475, centred at 250.
        range = RectF(padding.toFloat(), padding.toFloat(), (padding + diameter).toFloat(), (padding + diameter).toFloat())
    }

    private fun getAngleOfIndexTarget(target: Int): Float {
        // With 7 items each step is 360/7 ≈ 51.4°, so target 3 gives ≈ 154.3°.
        return 360f / wheelItems.size * target
    }

    /**
     * Takes a colour int, painted as the full-size circle behind the slices.
     */
    fun setWheelBackgroundWheel(wheelBackground: Int) {
        this.wheelBackground = wheelBackground
        invalidate()
    }

    fun setItemsImagePadding(imagePadding: Int) {
        this.imagePadding = imagePadding
        invalidate()
    }

    fun setWheelListener(onLuckyWheelReachTheTarget: WheelListener?) {
        wheelListener = onLuckyWheelReachTheTarget
    }

    fun setOpenComponent() {
        wheelListener?.onOpen()
    }

    fun setError(error: String) {
        wheelListener?.onError(error)
    }

    /**
     * Keeps the caller's list itself, so later changes to it show at the next redraw.
     */
    fun addWheelItems(wheelItems: ArrayList<WheelItem>) {
        this.wheelItems = wheelItems
        invalidate()
    }

    fun getWheelItems(): ArrayList<WheelItem> {
        return wheelItems
    }

    /**
     * The radius is center, half the full side, while slices use diameter/2, so a ring of padding
     * width stays visible around them.
     */
    private fun drawWheelBackground(canvas: Canvas) {
        val paint = Paint()
        paint.isAntiAlias = true
        paint.isDither = true
        paint.color = wheelBackground
        canvas.drawCircle(
            center.toFloat(),
            center.toFloat(),
            center.toFloat(),
            paint
        )
    }

    //绘制Image
    private fun drawImage(canvas: Canvas, tempAngle: Float, bitmap: Bitmap) {
        val imgWidth = diameter / wheelItems.size - imagePadding

        val angle = (Math.PI * (tempAngle + 360 / wheelItems.size / 2) / 180).toFloat()

        // diameter/4 from the centre, which is halfway out to the slice edge.
        val x = (center + diameter / 2 / 2 * Math.cos(angle.toDouble())).toInt()
        val y = (center + diameter / 2 / 2 * Math.sin(angle.toDouble())).toInt()


        val rect =
            Rect(x - imgWidth / 2, y - imgWidth / 2, x + imgWidth / 2, y + imgWidth / 2)

        // 每个小块对应的图片中心点
        val rectCenterX = rect.exactCenterX()
        val rectCenterY = rect.exactCenterY()
        val matrix = Matrix()
        matrix.postTranslate(-bitmap.width / 2f, -bitmap.height / 2f)
        matrix.postRotate(tempAngle + 120)
        matrix.postTranslate(rectCenterX, rectCenterY)
        canvas.drawBitmap(bitmap, matrix, Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG or Paint.DITHER_FLAG))
        matrix.reset()
    }

    /**
     * Wraps text into 5-character lines and draws them rotated to the slice's middle angle, at
     * diameter/2.5 from the centre; with diameter 450 that is 180 px, inside the 225 px slice
     * radius. save and restore keep the rotation from carrying over to the next slice.
     */
    private fun drawText(canvas: Canvas, tempAngle: Float, sweepAngle: Float, text: String) {
        canvas.save()
        val itemCount = wheelItems.size

        // 自定义文本样式
        val typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL)
        textPaint?.typeface = typeface

        // 设置文本对齐方式
        textPaint?.textAlign = Paint.Align.LEFT

        // 计算最大文本宽度
        val charWidth = textPaint?.measureText("字") ?: 0f
        // Each line is centred within a box five sample characters wide, matching the 5-character
        // split below.
        val maxWidth = charWidth * 5

        // 计算文本高度
        val metrics = textPaint?.fontMetrics
        val textHeight = (metrics?.descent ?: 0f) - (metrics?.ascent ?: 0f)

        // 计算文本区域高度
        val textAreaHeight = textHeight * 4

        // 将文本拆分成多行
        val lines = mutableListOf<String>()
        // A 12-character label becomes lines of 5, 5 and 2 characters; an empty label gives no
        // lines and draws nothing.
        for (i in text.indices step 5) {
            val end = minOf(i + 5, text.length)
            val line = text.substring(i, end)
            lines.add(line)
        }

        // 计算旋转角度，使文本平行于扇叶
        val textAngle = tempAngle + 360f / itemCount / 2
        // The slice's middle angle in radians; tempAngle 0 with 4 items gives 45°.
        val angle = (Math.PI * textAngle / 180).toFloat()

        // 计算中心点坐标
        val centerX = (center + diameter / 2.5 * Math.cos(angle.toDouble()).toFloat()).toFloat()
        // Rotation pivots on this text centre, and itemCount/18 degrees is added on top of the
        // mid-slice angle.
        val centerY = (center + diameter / 2.5 * Math.sin(angle.toDouble()).toFloat()).toFloat()

        // 旋转画布
        canvas.rotate(
            textAngle + itemCount / 18f, centerX, centerY
        )


        // 计算文本基线位置
        val baseline =
            centerY - textAreaHeight / 2 + (textAreaHeight - lines.size * textHeight) / 2 - ((textPaint?.fontMetrics?.ascent
                ?: 0f) + (textPaint?.fontMetrics?.descent ?: 0f)) / 2

        // 绘制每行文字
        lines.forEachIndexed { index, line ->
            val lineBaseline =
                baseline + index * textHeight
            // Each line sits textHeight below the previous one, starting from a baseline that
            // centres the block in a 4-line-tall area; for 2 lines it works out to centerY −
            // textHeight − (ascent + descent)/2.
            val x = centerX - maxWidth / 2 + (maxWidth - (textPaint?.measureText(line) ?: 0f)) / 2
            // The fixed −50 and +24 pixel shifts apply to every line regardless of text size.
            canvas.drawText(line, x - 50, lineBaseline + 24, textPaint!!)
        }
        canvas.restore()
    }

    // 减速旋转到目标扇区
    fun rotateWheelToTarget(target: Int) {
        // Slice target's centre lies at (target + 0.5) × step in canvas angles, so reaching the
        // top (270°) needs 270 − (target + 1) × step + step/2. With 7 items and target 3 that is
        // 64.3 + 25.7 = 90°; adding 3600 for ten extra turns gives a final rotation of 3690.
        val angle = 270 - (getAngleOfIndexTarget(target + 1))
        val startAngle = angle + 360f / wheelItems.size / 2
        // The listener stays on the view's shared animator, so it also fires for later animate()
        // calls unless it is replaced or cleared, as cancelRotate does.
        animate()
            .setInterpolator(DecelerateInterpolator())
            .setDuration(3000)
            .rotation(3600 + startAngle)
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    wheelListener?.onStart()
                }

                override fun onAnimationEnd(animation: Animator) {
                    // The reward is reported before the rotation-finished callback.
                    wheelListener?.onReward(target)
                    onRotationListener?.onFinishRotation()
                    clearAnimation()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            .start()

    }

    fun cancelRotate(){
        // The listener goes first: a cancelled animation still ends, and must neither report a
        // reward nor start the spin after the reset.
        animate().setListener(null).cancel()
    }

    /**
     * rotation() targets an absolute angle, so spinning again to the same value would not move the
     * wheel; jumping to 0 first and spinning from onAnimationEnd gives a full spin each time. No
     * start() call is needed, because the animator starts itself on the next frame.
     */
    fun resetRotationLocationToZeroAngle(target: Int) {
        animate().setDuration(0).rotation(0f)
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    rotateWheelToTarget(target)
                    clearAnimation()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

            })
    }

    /**
     * Slices start at 0° (3 o'clock) and advance clockwise by 360/n each, and each label is drawn
     * right after its arc.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawWheelBackground(canvas)
        initComponents()
        if (::wheelItems.isInitialized) {
            var tempAngle = 0f
            val sweepAngle = 360f / wheelItems.size
            for (i in wheelItems.indices) {
                archPaint.color = getColor(i)
                canvas.drawArc(range, tempAngle, sweepAngle, true, archPaint)
                drawText(canvas, tempAngle, sweepAngle, wheelItems[i].displayText)
                tempAngle += sweepAngle
            }
        }
    }

    /**
     * With 8 items the last slice (pos 7) would get colorList[0], the same colour as the first
     * slice beside it, so it takes a fixed colour instead. This applies whenever the item count
     * exceeds the list and leaves a remainder of 1.
     */
    private fun getColor(pos: Int): Int {
        if (pos + 1 == wheelItems.size && pos + 1 > colorList.size) {
            if (wheelItems.size % colorList.size == 1) {
                return context.getColor(R.color.color_489CE5)
            }
        }
        return colorList[pos % colorList.size]
    }

    /**
     * Forces a square of the smaller measured side; 600×800 with no left padding gives side 600,
     * padding 25, diameter 550 and centre 300. Only paddingLeft is read, and a value of zero falls
     * back to 25.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = measuredWidth.coerceAtMost(measuredHeight)
        padding = if (paddingLeft == 0) 25 else paddingLeft
        diameter = width - padding * 2
        center = width / 2
        setMeasuredDimension(width, width)
    }
     /**
      * The listener is called at the end of each completed spin, after the WheelListener's reward
      * callback.
      */
     fun setOnRotationListener(onRotationListener: OnRotationListener?) {
        this.onRotationListener = onRotationListener
    }




}
