/*
 * Presents a bottom-anchored, full-width dialog with three tick seek bars for pen, eraser and
 * mosaic width. The caller opens it through widthDialogShow, which stores the current widths in
 * private fields. View setup seeds each bar from those fields, and each bar writes its released
 * position back. The confirm button hands all three fields to onProceed and dismisses, while the
 * other button or a touch outside closes it without calling onProceed.
 */
package com.prirotro.pinwheeltools.ui.activity.drawboard

import android.view.Gravity
import androidx.fragment.app.FragmentManager
import com.prirotro.pinwheeltools.databinding.DialogSetWidthBinding
import com.prirotro.pinwheeltools.ui.base.BaseKtDialog
import com.warkiz.tickseekbar.OnSeekChangeListener
import com.warkiz.tickseekbar.SeekParams
import com.warkiz.tickseekbar.TickSeekBar

class SetWidthDialog : BaseKtDialog<DialogSetWidthBinding>() {
    /**
     * Defaults of 5 apply when widthDialogShow never overwrites them; whatever these fields hold
     * when confirm is pressed is what onProceed receives.
     */
    private var penWidth = 5F
    private var eraserWidth = 5F
    private var mosaicWidth = 5F

    /**
     * Receives pen, eraser and mosaic width in that order; with the no-op default, confirm only
     * dismisses when no caller sets it.
     */
    var onProceed: (Float, Float, Float) -> Unit = { _, _, _ -> }

    override fun getViewBinding(): DialogSetWidthBinding {
        return DialogSetWidthBinding.inflate(layoutInflater)
    }

    override fun setCanceledOnTouchOutside(): Boolean {
        return true
    }

    override fun setGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun setWidthPercent(): Float {
        return 1F
    }

    override fun onViewCreated() {
        binding.sbSetPenWidth.setProgress(penWidth)
        binding.sbSetPenWidth.onSeekChangeListener = object : OnSeekChangeListener {
            override fun onSeeking(seekParams: SeekParams?) {

            }

            override fun onStartTrackingTouch(seekBar: TickSeekBar?) {

            }

            // Only the position at release is recorded, so a bar the user never touches passes its
            // seeded value through unchanged.
            override fun onStopTrackingTouch(seekBar: TickSeekBar) {
                penWidth = seekBar.progress.toFloat()
            }

        }
        binding.sbSetEraserWidth.setProgress(eraserWidth)
        binding.sbSetEraserWidth.onSeekChangeListener = object : OnSeekChangeListener {
            override fun onSeeking(seekParams: SeekParams?) {
            }

            override fun onStartTrackingTouch(seekBar: TickSeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: TickSeekBar) {
                eraserWidth = seekBar.progress.toFloat()
            }

        }
        binding.sbSetMosaicWidth.setProgress(mosaicWidth)
        binding.sbSetMosaicWidth.onSeekChangeListener = object : OnSeekChangeListener {
            override fun onSeeking(seekParams: SeekParams?) {
            }

            override fun onStartTrackingTouch(seekBar: TickSeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: TickSeekBar) {
                mosaicWidth = seekBar.progress.toFloat()
            }

        }
        binding.btnLeft.setOnClickListener {
            dismiss()
        }
        binding.btnRight.setOnClickListener {
            onProceed(penWidth, eraserWidth, mosaicWidth)
            dismiss()
        }
    }

    fun widthDialogShow(
        fragmentManager: FragmentManager,
        tag: String,
        penWidth: Float,
        eraserWidth: Float,
        mosaicWidth: Float,
    ) {
        // The widths are stored after show() is called, so the bars reflect them only if
        // onViewCreated runs after these assignments.
        show(fragmentManager, tag)
        this.penWidth = penWidth
        this.eraserWidth = eraserWidth
        this.mosaicWidth = mosaicWidth
    }
}
