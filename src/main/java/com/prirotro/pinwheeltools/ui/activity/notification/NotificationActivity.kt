/*
 * Lets the user type a title and content, optionally pick a 16:9 cropped image, and post a local
 * notification through PushNotification. On Android 13 and later, the send button first checks
 * notification permission and shows a dialog that requests it; on older versions it sends straight
 * away. Permission grants come back as FlowEventBus "PermissionSuccess" events carrying a
 * PermissionEnum value, which resume either the album crop or the send. A picked image is decoded
 * into imageBitmap, and startSend uses that field to choose between the plain and the image
 * notification.
 */
package com.prirotro.pinwheeltools.ui.activity.notification

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.annotation.RequiresApi
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.prirotro.pinwheeltools.R
import com.prirotro.pinwheeltools.databinding.ActivityNotificationBinding
import com.prirotro.pinwheeltools.ui.base.BaseActivity
import com.prirotro.pinwheeltools.ui.dialog.TwoButtonDialog
import com.prirotro.pinwheeltools.utils.GlideOption
import com.prirotro.pinwheeltools.utils.PermissionEnum
import com.prirotro.pinwheeltools.utils.PermissionUtils
import com.prirotro.pinwheeltools.utils.eventbus.FlowEventBus
import com.prirotro.pinwheeltools.utils.notification.PushNotification
import com.prirotro.pinwheeltools.utils.photo.PhotoManager
import com.prirotro.pinwheeltools.utils.photo.SinglePhotoCallback
import kotlinx.coroutines.launch
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener
import java.io.File
import java.util.Locale

class NotificationActivity : BaseActivity<ActivityNotificationBinding>() {
    /**
     * Stays uninitialized until an image is decoded, so startSend tests isInitialized rather than
     * null.
     */
    private lateinit var imageBitmap: Bitmap
    private lateinit var photoManager: PhotoManager
    override fun getViewBinding(): ActivityNotificationBinding {
        return ActivityNotificationBinding.inflate(layoutInflater)
    }

    /**
     * Must run first because the click handler and the event subscription both use the lateinit
     * photoManager.
     */
    override fun onViewCreated() {
        initPhotoManager()


        binding.btnSend.setOnClickListener {
            // The POST_NOTIFICATIONS runtime permission exists only from API 33 (TIRAMISU), so
            // older devices skip the check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requestPermission()
            } else {
                startSend()
            }

        }
        binding.ivImage.setOnClickListener {
            // When read permission is missing the dialog is shown instead, and the crop resumes
            // later through the PHOTO event below.
            if (!checkPermissions(arrayOf(PermissionUtils.readPermission()))) {
                readPermissionDialog()
            } else {
                // Both the click and the PHOTO permission result use the same album crop call with
                // CROP_RATIO_16_9, so keep the two in step.
                photoManager.takeAlbumCrop(PhotoManager.CROP_RATIO_16_9)
            }
        }
        // The subscription follows this activity's lifecycle; codes other than PHOTO and
        // NOTIFICATION fall through the when and are ignored.
        lifecycleScope.launch {
            FlowEventBus.subscribe<Int>(this@NotificationActivity.lifecycle, "PermissionSuccess") { code ->
                when (code) {
                    PermissionEnum.PHOTO.value -> {
                        photoManager.takeAlbumCrop(PhotoManager.CROP_RATIO_16_9)
                    }

                    PermissionEnum.NOTIFICATION.value -> {
                        startSend()
                    }
                }
            }
        }
    }

    /**
     * 请求通知权限
     */
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    private fun requestPermission() {
        // If permission is already granted, send immediately; otherwise the dialog path ends in
        // startSend via the NOTIFICATION event.
        if (PermissionUtils.isHaveNotificationPermission()) {
            startSend()
        } else {
            showNotifyPermissionDialog()
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, NotificationActivity::class.java))
        }
    }


    private fun startSend() {
        val title = binding.etTitle.text.toString()
        val content = binding.etContent.text.toString()
        // Only both fields empty is rejected; for example, title "Hi" with empty content is still
        // sent.
        if (title.isEmpty() && content.isEmpty()) {
            showToast(getString(R.string.input_text))
            return
        }
        // Once any pick has succeeded, every later send includes that image until a new one
        // replaces it.
        if (::imageBitmap.isInitialized) {
            PushNotification.sendNotificationWithImage(this, title, content, imageBitmap)
        } else {
            PushNotification.sendNotification(this, title, content)
        }
        showToast(getString(R.string.check_notify))
    }

    //显示通知权限的Dialog
    private fun showNotifyPermissionDialog() {
        val dialog = TwoButtonDialog()
        // The request carries NOTIFICATION's value as its code, so a grant comes back as a
        // PermissionSuccess event with that code.
        dialog.onProceed = {
            requestCustomPermission(
                arrayOf(Manifest.permission.POST_NOTIFICATIONS), PermissionEnum.NOTIFICATION.value
            )
        }
        if (!dialog.isAdded) dialog.showNotifyPermission(
            supportFragmentManager, "showNotifyPermissionDialog"
        )
    }

    //初始化PhotoManager
    private fun initPhotoManager() {
        photoManager = PhotoManager(this)
        photoManager.setSinglePhotoListener(object : SinglePhotoCallback {
            // result is the path of the cropped file; the decoded bitmap goes into the
            // notification, while Glide loads the path itself for the rounded preview.
            override fun photoSingle(result: String) {
                // decodeFile returns null for a file it cannot read; that pick is then reported, so
                // the preview below is not updated and the previous image stays.
                imageBitmap = BitmapFactory.decodeFile(result) ?: return showToast(R.string.load_fail)
                Glide.with(this@NotificationActivity).load(result).apply(GlideOption.roundAndCenterCrop15).into(binding.ivImage)
                // Hides the add-image placeholder once a preview is shown over it.
                binding.ivAddImage.visibility = View.INVISIBLE
            }

            override fun cancel() {}
        })
    }

    /**
     * Compress the image and set it as the notification image
     *
     * - 压缩图片并设置为通知图片
     */
    private fun compressImages(path: String) {
        // Files under 500 KB are left uncompressed, and the filter excludes empty paths and .gif
        // files, matched case-insensitively.
        Luban.with(this).load(path).ignoreBy(500) //不压缩小于这个数的文件(单位kb)
            .filter { path -> !(TextUtils.isEmpty(path) || path!!.lowercase(Locale.getDefault()).endsWith(".gif")) }
            .setCompressListener(object : OnCompressListener {
                override fun onStart() {
                }

                override fun onSuccess(index: Int, compressFile: File) {
                    // If the output file is missing, nothing changes and the previous image stays.
                    if (!compressFile.exists()) return
                    val bitmap = BitmapFactory.decodeFile(compressFile.path)
                    imageBitmap = bitmap!!
                    Glide.with(this@NotificationActivity).load(bitmap).apply(GlideOption.roundAndCenterCrop15).into(binding.ivImage)
                    binding.ivAddImage.visibility = View.INVISIBLE

                }

                // On failure the message is logged, the loading dialog is dismissed, and
                // imageBitmap keeps its earlier value.
                override fun onError(index: Int, e: Throwable?) {
                    dismissLoadingDialog()
                    Log.d("MyTools", "Luban_onError: ${e?.message}")
                }
            }).launch()
    }


}
