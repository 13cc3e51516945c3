/*
 * Lets the user pick an album picture, shows it in the main image view and saves whatever that
 * view displays. Picking needs read permission: without it a dialog opens, and picking resumes
 * when the event bus reports the photo permission as granted. The picked path arrives in the
 * single-photo callback, which decodes it into imageBitmap and gives the same path to Glide for
 * display.
 */
package com.prirotro.pinwheeltools.ui.activity.imgcut

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.prirotro.pinwheeltools.R
import com.prirotro.pinwheeltools.databinding.ActivityImgCutBinding
import com.prirotro.pinwheeltools.ui.base.BaseActivity
import com.prirotro.pinwheeltools.utils.BitmapUtil
import com.prirotro.pinwheeltools.utils.PermissionEnum
import com.prirotro.pinwheeltools.utils.PermissionUtils
import com.prirotro.pinwheeltools.utils.eventbus.FlowEventBus
import com.prirotro.pinwheeltools.utils.photo.PhotoManager
import com.prirotro.pinwheeltools.utils.photo.SinglePhotoCallback
import kotlinx.coroutines.launch

class ImgCutActivity : BaseActivity<ActivityImgCutBinding>() {


    /**
     * Built in initPhotoManager, which onViewCreated runs before subscribing to permission events,
     * so the event handler can call it.
     */
    lateinit var photoManager: PhotoManager

    private lateinit var imageBitmap: Bitmap

    companion object {
        @JvmStatic
        fun start(context: Context){
            context.startActivity(Intent(context, ImgCutActivity::class.java))
        }
    }


    override fun getViewBinding(): ActivityImgCutBinding = ActivityImgCutBinding.inflate(layoutInflater)



    override fun onViewCreated() {
        initListener()
        initPhotoManager()
        // Resume album picking once the photo permission has been granted
        lifecycleScope.launch {
            // Bound to the activity lifecycle; grants for permissions other than photos are
            // ignored here.
            FlowEventBus.subscribe<Int>(lifecycle, "PermissionSuccess") { permission ->
                if (permission == PermissionEnum.PHOTO.value) {
                   photoManager.takeAlbumCrop()
                }
            }
        }
    }

    private fun initListener() {
        binding.btnChooseImg.setOnClickListener {
            if (!checkPermissions(arrayOf(PermissionUtils.readPermission()))) {
                readPermissionDialog()
                return@setOnClickListener
            }
            photoManager.takeAlbumCrop()
        }
        binding.btnSaveImg.setOnClickListener {
            // Does nothing until a picture has been picked. The bitmap saved comes from the view's
            // drawable, not from imageBitmap, and is named with the English app name plus the
            // current time in milliseconds.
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

    private fun initPhotoManager() {
        photoManager = PhotoManager(this)
        photoManager.setSinglePhotoListener(object : SinglePhotoCallback {
            override fun photoSingle(result: String) {
                // Setting this marks a picture as chosen, which enables the save button.
                imageBitmap= BitmapFactory.decodeFile(result)
                Glide.with(this@ImgCutActivity)
                    .load(result)
                    .into(binding.ivMainImage)
            }

            // Cancelling the picker leaves the shown image and imageBitmap as they were.
            override fun cancel() {

            }
        })
    }


}
