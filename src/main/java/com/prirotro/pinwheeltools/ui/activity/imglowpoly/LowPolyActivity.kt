/*
 * Lets the user pick an album picture, turn it into a low-poly image with LowPoly and save
 * whatever the main image view shows. The picked file is decoded into imageBitmap, which is the
 * source for each generation, while Glide shows the original. Each generation uses curAccuracy,
 * which the seek bar sets when released. Permission handling matches the choose flow: a missing
 * permission opens a dialog, and a photo grant from the event bus resumes picking.
 */
package com.prirotro.pinwheeltools.ui.activity.imglowpoly

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.warkiz.tickseekbar.OnSeekChangeListener
import com.warkiz.tickseekbar.SeekParams
import com.warkiz.tickseekbar.TickSeekBar
import com.prirotro.pinwheeltools.R
import com.prirotro.pinwheeltools.databinding.ActivityLowPolyBinding
import com.prirotro.pinwheeltools.ui.base.BaseActivity
import com.prirotro.pinwheeltools.utils.BitmapUtil
import com.prirotro.pinwheeltools.utils.PermissionEnum
import com.prirotro.pinwheeltools.utils.PermissionUtils
import com.prirotro.pinwheeltools.utils.eventbus.FlowEventBus
import com.prirotro.pinwheeltools.utils.photo.PhotoManager
import com.prirotro.pinwheeltools.utils.photo.SinglePhotoCallback
import io.github.xyzxqs.xlowpoly.LowPoly
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LowPolyActivity : BaseActivity<ActivityLowPolyBinding>() {


    lateinit var photoManager: PhotoManager

    private lateinit var imageBitmap: Bitmap

    /**
     * Third argument to LowPoly.generate. It stays 1000 until the seek bar is first released, then
     * holds the bar's progress; for example, progress 300 gives 300F.
     */
    private   var   curAccuracy=1000F

    companion object {
        @JvmStatic
        fun start(context: Context){
            context.startActivity(Intent(context, LowPolyActivity::class.java))
        }
    }


    override fun getViewBinding(): ActivityLowPolyBinding = ActivityLowPolyBinding.inflate(layoutInflater)



    override fun onViewCreated() {
        initListener()
        initPhotoManager()
        // Resume album picking once the photo permission has been granted
        lifecycleScope.launch {
            FlowEventBus.subscribe<Int>(lifecycle, "PermissionSuccess") { permission ->
                if (permission == PermissionEnum.PHOTO.value) {
                   photoManager.takeAlbumCrop()
                }
            }
        }
    }

    private fun initListener() {

        binding.sbAccuracy.setOnSeekChangeListener(object : OnSeekChangeListener {
            override fun onSeeking(seekParams: SeekParams?) {}
            override fun onStartTrackingTouch(seekBar: TickSeekBar?) {}
            // Only release does work, so dragging does not start one generation per step; without
            // a picture, generateLowPoly returns without doing anything.
            override fun onStopTrackingTouch(seekBar: TickSeekBar) {
                curAccuracy=seekBar.progress.toFloat()
                generateLowPoly()
            }
        })

        binding.btnChooseImg.setOnClickListener {
            if (!checkPermissions(arrayOf(PermissionUtils.readPermission()))) {
                readPermissionDialog()
                return@setOnClickListener
            }
            photoManager.takeAlbumCrop()
        }

        binding.btnCreateImg.setOnClickListener {
            generateLowPoly()
        }
        binding.btnSaveImg.setOnClickListener {
            // Saves the view's drawable, so the file holds the low-poly result if one is shown,
            // otherwise the picked original.
            if (this::imageBitmap.isInitialized) {
                BitmapUtil.saveBitmap(
                    this,
                    binding.ivMainImage.drawable.toBitmap(),
                    "${getString(R.string.app_name_en)}_${System.currentTimeMillis()}"
                )
                showToast(R.string.save_success)
            }
        }
    }

    private fun generateLowPoly() {
        // Skipped until a picture is chosen, so the loading dialog is never opened when there is
        // nothing to generate.
        if (this::imageBitmap.isInitialized) {
            showLoadingDialog()
            lifecycleScope.launch(Dispatchers.IO) {
                // Runs on the IO dispatcher and reads the picked bitmap, not the shown result, so
                // repeated generations do not build on earlier output.
                val lowPolyBitmap=  LowPoly.generate(imageBitmap,10,curAccuracy,true,true)
                // The dialog and the view can only be touched on the main thread.
                withContext(Dispatchers.Main){
                    dismissLoadingDialog()
                    Glide.with(this@LowPolyActivity)
                        .load(lowPolyBitmap)
                        .into(binding.ivMainImage)
                }
            }
        }
    }

    private fun initPhotoManager() {
        photoManager = PhotoManager(this)
        photoManager.setSinglePhotoListener(object : SinglePhotoCallback {
            override fun photoSingle(result: String) {
                // A new pick replaces the source and shows it unprocessed; it needs a new
                // generation to appear in low-poly form.
                imageBitmap= BitmapFactory.decodeFile(result)
                Glide.with(this@LowPolyActivity)
                    .load(result)
                    .into(binding.ivMainImage)
            }

            override fun cancel() {

            }
        })
    }


}
