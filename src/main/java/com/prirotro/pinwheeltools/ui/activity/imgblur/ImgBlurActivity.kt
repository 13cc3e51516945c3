/*
 * Lets the user pick one album image, renders it through Glide with a blur whose strength follows
 * the slider, and saves the rendered result. imagePath is the shared state: the photo callback
 * sets it, and both showBlurred and the save button read it. The album opens at once when read
 * permission is already held; otherwise it opens when a PermissionSuccess event carrying
 * PermissionEnum.PHOTO arrives on FlowEventBus.
 */
package com.prirotro.pinwheeltools.ui.activity.imgblur

import android.widget.SeekBar
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.prirotro.pinwheeltools.R
import com.prirotro.pinwheeltools.databinding.ActivityImgBlurBinding
import com.prirotro.pinwheeltools.ui.base.BaseActivity
import com.prirotro.pinwheeltools.utils.BitmapUtil
import com.prirotro.pinwheeltools.utils.GlideOption
import com.prirotro.pinwheeltools.utils.PermissionEnum
import com.prirotro.pinwheeltools.utils.PermissionUtils
import com.prirotro.pinwheeltools.utils.eventbus.FlowEventBus
import com.prirotro.pinwheeltools.utils.photo.PhotoManager
import com.prirotro.pinwheeltools.utils.photo.SinglePhotoCallback
import jp.wasabeef.glide.transformations.BlurTransformation
import kotlinx.coroutines.launch

/**
 * Shows the picked image blurred at the level of the slider (1 to 50) and saves what is shown.
 */
class ImgBlurActivity : BaseActivity<ActivityImgBlurBinding>() {
    /**
     * Stays null until a photo is picked; until then showBlurred returns early and saving only
     * shows a toast.
     */
    private var imagePath: String? = null
    lateinit var photoManager: PhotoManager

    override fun getViewBinding(): ActivityImgBlurBinding = ActivityImgBlurBinding.inflate(layoutInflater)

    override fun onViewCreated() {
        photoManager = PhotoManager(this)
        photoManager.setSinglePhotoListener(object : SinglePhotoCallback {
            override fun photoSingle(result: String) {
                imagePath = result
                showBlurred()
            }

            override fun cancel() {}
        })
        // The subscription is tied to this screen's lifecycle, so only a permission grant reported
        // while this screen is alive opens the album.
        lifecycleScope.launch {
            FlowEventBus.subscribe<Int>(lifecycle, "PermissionSuccess") {
                if (it == PermissionEnum.PHOTO.value) photoManager.takeSingleAlbum()
            }
        }
        binding.btnChooseImg.setOnClickListener {
            if (!checkPermissions(arrayOf(PermissionUtils.readPermission()))) readPermissionDialog()
            else photoManager.takeSingleAlbum()
        }
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            // Renders again only when the finger lifts, not on every progress step, so one drag
            // causes one Glide load.
            override fun onStopTrackingTouch(seekBar: SeekBar) = showBlurred()
        })
        binding.btnSaveImg.setOnClickListener {
            if (imagePath == null) {
                showToast(R.string.select_img_first)
                return@setOnClickListener
            }
            // Saves the bitmap of what the ImageView shows, which is the blurred render and not
            // the original file. The file name is the English app name plus the current time in
            // milliseconds.
            BitmapUtil.saveBitmap(this, binding.ivMainImage.drawable.toBitmap(), "${getString(R.string.app_name_en)}_${System.currentTimeMillis()}")
            showToast(R.string.save_success)
        }
    }

    private fun showBlurred() {
        val path = imagePath ?: return
        // Progress is shifted by one so the blur level is never zero: progress 0 gives level 1,
        // and progress 49 gives 50.
        val level = binding.seekBar.progress + 1
        // The strongest level is the app's shared blur option.
        val options = if (level == 50) GlideOption.blurred50 else RequestOptions.bitmapTransform(BlurTransformation(level))
        Glide.with(this).load(path).apply(options).into(binding.ivMainImage)
    }
}
