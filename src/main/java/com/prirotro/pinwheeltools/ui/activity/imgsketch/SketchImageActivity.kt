/*
 * Lets the user pick and crop a photo from the album, turn it into a sketch and save the image on
 * screen. The chosen photo's path is decoded into imageBitmap and also shown. Generating a sketch
 * reads imageBitmap on an IO coroutine and shows the result, and saving writes the displayed
 * drawable. Picking needs read permission: without it a dialog is shown, and a later
 * "PermissionSuccess" event carrying the photo permission value resumes the pick. Sketch and save
 * do nothing until a photo has been chosen.
 */
package com.prirotro.pinwheeltools.ui.activity.imgsketch

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.prirotro.pinwheeltools.R
import com.prirotro.pinwheeltools.databinding.ActivitySketchImageBinding
import com.prirotro.pinwheeltools.ui.base.BaseActivity
import com.prirotro.pinwheeltools.utils.BitmapUtil
import com.prirotro.pinwheeltools.utils.PermissionEnum
import com.prirotro.pinwheeltools.utils.PermissionUtils
import com.prirotro.pinwheeltools.utils.SketchUtils
import com.prirotro.pinwheeltools.utils.eventbus.FlowEventBus
import com.prirotro.pinwheeltools.utils.photo.PhotoManager
import com.prirotro.pinwheeltools.utils.photo.SinglePhotoCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SketchImageActivity : BaseActivity<ActivitySketchImageBinding>() {

    /**
     * Decoded original of the last chosen photo; it is never replaced by the sketch, so generating
     * again starts from the original.
     */
    private lateinit var imageBitmap: Bitmap

    lateinit var photoManager: PhotoManager

    override fun getViewBinding(): ActivitySketchImageBinding {
        return ActivitySketchImageBinding.inflate(layoutInflater)
    }

    override fun onViewCreated() {
        initListener()
        initPhotoManager()
        lifecycleScope.launch {
            // Tied to the activity lifecycle, so the album opens once the permission asked for by
            // the choose button has been granted.
            FlowEventBus.subscribe<Int>(lifecycle, "PermissionSuccess") {
                if (it == PermissionEnum.PHOTO.value) {
                    photoManager.takeAlbumCrop()
                }
            }
        }
    }

    private fun initListener() {
        binding.btnChooseImg.setOnClickListener {
            if (!checkPermissions(arrayOf(PermissionUtils.readPermission()))) {
                readPermissionDialog()
            } else {
                photoManager.takeAlbumCrop()
            }
        }
        binding.btnCreateImg.setOnClickListener {
            generateSketch()
        }
        binding.btnSaveImg.setOnClickListener {
            // Saves the drawable now shown, which is the sketch if one was generated and otherwise
            // the chosen photo; the file name is the English app name plus the current time in
            // milliseconds.
            if (::imageBitmap.isInitialized) {
                BitmapUtil.saveBitmap(
                    this@SketchImageActivity,
                    binding.ivMainImage.drawable.toBitmap(),
                    "${getString(R.string.app_name_en)}_${System.currentTimeMillis()}"
                )
                showToast(R.string.save_success)
            }
        }
    }

    private fun generateSketch() {
        if (::imageBitmap.isInitialized) {
            showLoadingDialog()
            // Sketching runs off the main thread, and the dialog and image view are touched only
            // after switching back to Main.
            lifecycleScope.launch(Dispatchers.IO) {
                val bitmap =
                    SketchUtils.toSketchResult(
                        imageBitmap,
                        10,
                        10
                    )
                withContext(Dispatchers.Main) {
                    dismissLoadingDialog()
                    Glide.with(this@SketchImageActivity).load(bitmap).into(binding.ivMainImage)
                }
            }
        }
    }

    private fun initPhotoManager() {
        photoManager = PhotoManager(this)
        photoManager.setSinglePhotoListener(object : SinglePhotoCallback {
            override fun photoSingle(result: String) {
                // Keeps a decoded copy for sketching while Glide loads the same file separately
                // for display.
                imageBitmap = BitmapFactory.decodeFile(result)
                Glide.with(this@SketchImageActivity).load(result).into(binding.ivMainImage)
            }

            override fun cancel() {

            }

        })
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, SketchImageActivity::class.java)
            context.startActivity(intent)
        }
    }
}
