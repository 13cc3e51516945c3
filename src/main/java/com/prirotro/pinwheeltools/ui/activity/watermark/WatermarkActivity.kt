/*
 * Lets the user pick one picture, tiles the typed text over a copy of it and saves what is shown.
 * Picking goes through PhotoManager. With the read permission granted, the album opens at once.
 * Otherwise it opens only when a PermissionSuccess event carrying the photo permission's value
 * arrives on FlowEventBus. The chosen file is decoded into imageBitmap, and every later change of
 * the text, any of the four seek bars or a colour swatch calls drawMark, which redraws from that
 * untouched source. Saving writes the ImageView's current bitmap, so the file carries the mark
 * exactly as previewed.
 */
package com.prirotro.pinwheeltools.ui.activity.watermark

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.widget.SeekBar
import androidx.core.graphics.drawable.toBitmap
import androidx.core.view.children
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import com.prirotro.pinwheeltools.R
import com.prirotro.pinwheeltools.databinding.ActivityWatermarkBinding
import com.prirotro.pinwheeltools.ui.base.BaseActivity
import com.prirotro.pinwheeltools.utils.BitmapUtil
import com.prirotro.pinwheeltools.utils.PermissionEnum
import com.prirotro.pinwheeltools.utils.PermissionUtils
import com.prirotro.pinwheeltools.utils.eventbus.FlowEventBus
import com.prirotro.pinwheeltools.utils.photo.PhotoManager
import com.prirotro.pinwheeltools.utils.photo.SinglePhotoCallback
import kotlin.math.hypot
import kotlinx.coroutines.launch

/**
 * Repeats the typed text across the picked image, with the size, opacity, angle, spacing and
 * colour set below it, and saves the result.
 */
class WatermarkActivity : BaseActivity<ActivityWatermarkBinding>() {
    /**
     * The decoded source, never drawn on: drawMark works on a copy, so marks don't pile up across
     * redraws. It stays null until a picture is picked, or when decodeFile cannot read the file.
     * While it is null, drawMark does nothing and saving shows a toast.
     */
    private var imageBitmap: Bitmap? = null
    private var markColor = Color.WHITE
    lateinit var photoManager: PhotoManager

    override fun getViewBinding(): ActivityWatermarkBinding = ActivityWatermarkBinding.inflate(layoutInflater)

    override fun onViewCreated() {
        photoManager = PhotoManager(this)
        photoManager.setSinglePhotoListener(object : SinglePhotoCallback {
            override fun photoSingle(result: String) {
                imageBitmap = BitmapFactory.decodeFile(result)
                drawMark()
            }

            override fun cancel() {}
        })
        // The subscription suspends for the activity's life and reacts only while it is at least
        // started; events for other permissions are ignored.
        lifecycleScope.launch {
            FlowEventBus.subscribe<Int>(lifecycle, "PermissionSuccess") {
                if (it == PermissionEnum.PHOTO.value) photoManager.takeSingleAlbum()
            }
        }
        binding.btnChooseImg.setOnClickListener {
            // Without the permission the album is not opened here; it opens from the
            // PermissionSuccess subscription above once the photo permission value is posted.
            if (!checkPermissions(arrayOf(PermissionUtils.readPermission()))) readPermissionDialog()
            else photoManager.takeSingleAlbum()
        }
        binding.etContent.doAfterTextChanged { drawMark() }
        val seekListener = object : SeekBar.OnSeekBarChangeListener {
            // Fires for programmatic changes too, since fromUser is ignored, and each call redraws
            // the full-size picture.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) = drawMark()
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        }
        // seekBar is the spacing bar: drawMark reads it for the gap between marks.
        listOf(binding.sbSize, binding.sbAlpha, binding.sbRotation, binding.seekBar).forEach {
            it.setOnSeekBarChangeListener(seekListener)
        }
        binding.layoutColor.children.forEach { swatch ->
            swatch.setOnClickListener {
                // Each child of layoutColor must have a plain ColorDrawable background, or this
                // cast throws.
                markColor = (swatch.background as ColorDrawable).color
                drawMark()
            }
        }
        binding.btnSaveImg.setOnClickListener {
            if (imageBitmap == null) {
                showToast(R.string.select_img_first)
                return@setOnClickListener
            }
            // Saves the drawable shown in ivMainImage, mark included; the name is app_name_en plus
            // the current milliseconds.
            BitmapUtil.saveBitmap(this, binding.ivMainImage.drawable.toBitmap(), "${getString(R.string.app_name_en)}_${System.currentTimeMillis()}")
            showToast(R.string.save_success)
        }
    }

    private fun drawMark() {
        val source = imageBitmap ?: return
        // Canvas needs a mutable bitmap; copy with true gives one in ARGB_8888 and keeps the
        // source unmarked for the next redraw.
        val result = source.copy(Bitmap.Config.ARGB_8888, true)
        val text = binding.etContent.text.toString()
        if (text.isNotEmpty()) {
            // Sizes are in 1/400 of the picture's width, so the mark looks alike at any resolution.
            val unit = result.width / 400f
            val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = markColor
                // Set after color, because setColor also overwrites the paint's alpha.
                alpha = binding.sbAlpha.progress
                // The +8 keeps text visible at progress 0. Example: a 1200 px wide picture gives
                // unit 3, so progress 12 gives 60 px text.
                textSize = (binding.sbSize.progress + 8) * unit
            }
            val gap = (binding.seekBar.progress + 8) * unit
            val canvas = Canvas(result)
            // Canvas.rotate turns clockwise for positive degrees, so the mark leans
            // counter-clockwise by the bar's value around the picture's centre; all positions
            // below are in the turned frame.
            canvas.rotate(-binding.sbRotation.progress.toFloat(), result.width / 2f, result.height / 2f)
            // The rows cover the picture's diagonal, so the turned pattern still reaches every corner.
            val half = hypot(result.width.toFloat(), result.height.toFloat()) / 2
            // Example: 1200×900 gives a diagonal of 1500 and half 750, so rows run from y -300 to
            // 1200 and columns from x -150 to 1350: a square that covers the picture at any angle.
            var y = result.height / 2f - half
            while (y < result.height / 2f + half) {
                var x = result.width / 2f - half
                while (x < result.width / 2f + half) {
                    canvas.drawText(text, x, y, paint)
                    // Each step adds the text width plus the positive gap, so both loops end.
                    x += paint.measureText(text) + gap
                }
                y += paint.textSize + gap
            }
        }
        // Only the copy is shown; the save button reads it back from the ImageView.
        binding.ivMainImage.setImageBitmap(result)
    }
}
