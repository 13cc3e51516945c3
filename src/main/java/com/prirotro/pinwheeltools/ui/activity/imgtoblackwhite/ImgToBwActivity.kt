/*
 * Lets the user pick one photo from the album, shows it, turns it grey on a background thread and
 * saves whatever the image view currently shows. Tapping choose checks read permission. Without
 * it, a dialog requests the permission with the PHOTO code, and a later "PermissionSuccess" event
 * carrying that code opens the album. The photo callback fills imageBitmap, which convert and save
 * both depend on. Until a photo has loaded, those two buttons do nothing.
 */
package com.prirotro.pinwheeltools.ui.activity.imgtoblackwhite

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.prirotro.pinwheeltools.R
import com.prirotro.pinwheeltools.databinding.ActivityImgToBwBinding
import com.prirotro.pinwheeltools.ui.base.BaseActivity
import com.prirotro.pinwheeltools.ui.dialog.TwoButtonDialog
import com.prirotro.pinwheeltools.utils.BitmapUtil
import com.prirotro.pinwheeltools.utils.PermissionEnum
import com.prirotro.pinwheeltools.utils.PermissionUtils
import com.prirotro.pinwheeltools.utils.eventbus.FlowEventBus
import com.prirotro.pinwheeltools.utils.photo.PhotoManager
import com.prirotro.pinwheeltools.utils.photo.SinglePhotoCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ImgToBwActivity : BaseActivity<ActivityImgToBwBinding>() {
    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, ImgToBwActivity::class.java))
        }
    }

    // 記錄原始圖片 BitMap
    private lateinit var imageBitmap: Bitmap

    /**
     * Assigned in initPhotoManager, which onViewCreated runs before any click or permission event
     * can reach it.
     */
    private lateinit var photoManager: PhotoManager

    override fun getViewBinding(): ActivityImgToBwBinding {
        return ActivityImgToBwBinding.inflate(layoutInflater)
    }

    override fun onViewCreated() {
        initListener()
        initPhotoManager()

        lifecycleScope.launch {
            // The subscription follows the activity lifecycle, and events with other permission
            // codes are ignored.
            FlowEventBus.subscribe<Int>(lifecycle, "PermissionSuccess") {
                if (it == PermissionEnum.PHOTO.value){
                    photoManager.takeSingleAlbum()
                }
            }
        }
    }

    private fun initListener() {
        with(binding) {
            btnChooseImg.setOnClickListener {
                // 若無 Read 權限, 先顯示權限說明對話框
                if (!checkPermissions(
                        arrayOf(PermissionUtils.readPermission())
                    )
                ) {
                    showReadPermissionDialog()
                } else {
                    photoManager.takeSingleAlbum()
                }
            }
            btnChangeImg.setOnClickListener {
                // Conversion always starts from the original imageBitmap, so repeated taps give
                // the same grey result rather than compounding.
                if (this@ImgToBwActivity::imageBitmap.isInitialized) {
                    lifecycleScope.launch(Dispatchers.IO) {
                        val bwBitmap = BitmapUtil.convertGreyImg(imageBitmap)
                        withContext(Dispatchers.Main){
                            // Only the view changes, so imageBitmap still holds the colour
                            // original.
                            binding.ivMainImage.setImageBitmap(bwBitmap)
                        }
                    }
                }
            }
            btnSaveImg.setOnClickListener {
                if (this@ImgToBwActivity::imageBitmap.isInitialized) {
                    // Saves the drawable on screen, which is grey only if convert ran first. The
                    // name is the app name plus a millisecond timestamp.
                    BitmapUtil.saveBitmap(this@ImgToBwActivity, binding.ivMainImage.drawable.toBitmap(), getString(R.string.app_name_en) + "_" + System.currentTimeMillis())
                    showToast(R.string.save_success)
                }
            }
        }
    }

    private fun initPhotoManager() {
        photoManager = PhotoManager(this)
        photoManager.setSinglePhotoListener(object : SinglePhotoCallback {
            override fun photoSingle(result: String) {
                // If decoding fails, the callback shows a toast and returns early, leaving the
                // previous bitmap and displayed image unchanged.
                imageBitmap = BitmapFactory.decodeFile(result) ?: return showToast(R.string.load_fail)
                // Glide loads the same path again for display, while the decoded bitmap is kept
                // only for conversion.
                Glide.with(this@ImgToBwActivity)
                    .load(result)
                    .into(binding.ivMainImage)
            }

            // Cancelling the picker leaves all state as it was.
            override fun cancel() {
            }
        })
    }

    private fun showReadPermissionDialog() {
        val dialog = TwoButtonDialog()
        // Proceeding requests the permission with the PHOTO code, which the event subscription in
        // onViewCreated matches.
        dialog.onProceed = {
            requestCustomPermission(arrayOf(PermissionUtils.readPermission()), PermissionEnum.PHOTO.value)
        }
        if (!dialog.isAdded) {
            dialog.showReadPermission(supportFragmentManager, "showReadPermissionDialog")
        }
    }
}
