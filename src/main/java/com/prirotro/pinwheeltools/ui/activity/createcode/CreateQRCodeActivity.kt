/*
 * Builds a QR code from the typed text, optionally with a cropped album image as a centre logo and
 * a user-chosen foreground colour, shows it with rounded corners and can save the shown image. The
 * generate button, a confirmed colour pick and a picked logo all end in createCodeBitmap, which
 * reads the current text, colour and stored logo on each call. Adding a logo needs read
 * permission: if it is missing, readPermissionDialog is called, and a later "PermissionSuccess"
 * event carrying the photo value starts the album crop. Saving does nothing until one create has
 * succeeded, as tracked by isCreatedImage.
 */
package com.prirotro.pinwheeltools.ui.activity.createcode

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.flask.colorpicker.ColorPickerView
import com.flask.colorpicker.builder.ColorPickerDialogBuilder
import com.prirotro.pinwheeltools.R
import com.prirotro.pinwheeltools.databinding.ActivityCreateQrCodeBinding
import com.prirotro.pinwheeltools.ui.base.BaseActivity
import com.prirotro.pinwheeltools.utils.BitmapUtil
import com.prirotro.pinwheeltools.utils.CodeUtils
import com.prirotro.pinwheeltools.utils.PermissionEnum
import com.prirotro.pinwheeltools.utils.PermissionUtils
import com.prirotro.pinwheeltools.utils.eventbus.FlowEventBus
import com.prirotro.pinwheeltools.utils.photo.PhotoManager
import com.prirotro.pinwheeltools.utils.photo.SinglePhotoCallback
import kotlinx.coroutines.launch

class CreateQRCodeActivity : BaseActivity<ActivityCreateQrCodeBinding>() {
    lateinit var photoManager: PhotoManager
    private var logoBitmap: Bitmap? = null
    /**
     * Kept as a hex string and parsed on every create; after a pick it holds the eight-digit
     * #aarrggbb form.
     */
    private var currentColor = "#000000"
    /**
     * Set only after a successful create and never reset, so a later empty-text attempt leaves the
     * older image saveable.
     */
    private var isCreatedImage = false


    override fun getViewBinding(): ActivityCreateQrCodeBinding {
        return ActivityCreateQrCodeBinding.inflate(layoutInflater)
    }

    override fun onViewCreated() {
        initPhotoManager()
        initListener()

        /**
         *  订阅权限相关
         */
        lifecycleScope.launch {
            // Bound to the activity lifecycle; any status other than the photo permission value is
            // ignored.
            FlowEventBus.subscribe<Int>(lifecycle, "PermissionSuccess") { status ->
                if (status == PermissionEnum.PHOTO.value) {
                    photoManager.takeAlbumCrop()
                }
            }
        }
    }


    private fun initPhotoManager() {
        photoManager = PhotoManager(this).apply {
            setSinglePhotoListener(object : SinglePhotoCallback {
                override fun photoSingle(result: String) {
                    // The logo is kept in a field, which createCodeBitmap() draws by default, so
                    // later creates and colour changes keep it.
                    logoBitmap = BitmapFactory.decodeFile(result)
                    createCodeBitmap(logoBitmap)
                }

                override fun cancel() {}

            })
        }

    }

    private fun initListener() = with(binding) {
        btnCreateCoed.setOnClickListener {
            createCodeBitmap()
        }
        /**
         * 添加logo
         */
        btnAddLogo.setOnClickListener {
            val permissions = arrayOf(PermissionUtils.readPermission())
            // With permission already granted the crop starts at once; otherwise the event
            // subscription in onViewCreated resumes it.
            if (checkPermissions(permissions)) {
                photoManager.takeAlbumCrop()
            } else {
                readPermissionDialog()
            }
        }


        btnColor.setOnClickListener {
            showColorPicker()
        }

        btnSaveImg.setOnClickListener {
            if (isCreatedImage) {
                // Saves what the view currently shows, which is the rounded image, not the raw
                // code bitmap; the millisecond suffix keeps file names distinct between saves.
                val drawable: Drawable = ivCodeImage.getDrawable()
                val bitmap = drawable.toBitmap()
                BitmapUtil.saveBitmap(this@CreateQRCodeActivity, bitmap, getString(R.string.app_name_en) + "_" + System.currentTimeMillis())
                // The toast is shown without checking any result from saveBitmap.
                showToast(R.string.save_success)
            }

        }
    }



    /**
     * Defaults to the stored logo, so callers without an argument keep any logo already picked.
     */
    private fun createCodeBitmap(logo: Bitmap? = logoBitmap) {
        var content = binding.etContent.text.toString()
        // Returns before drawing, so the previous image and isCreatedImage stay as they were.
        if (content.isEmpty()) {
            showToast(getString(R.string.enter_code_content))
            return
        }
        // Square side from the view: for example, width 600 with start padding 20 gives a 580 by
        // 580 code.
        val widthHeight = binding.ivCodeImage.width - binding.ivCodeImage.paddingStart
        val codeColor = Color.parseColor(currentColor)
        val colorWhite = getColor(R.color.color_white)
        if (logo != null) {
            val bitmap = CodeUtils.createQrCodeWithLogo(
                content,
                logo,
                widthHeight,
                widthHeight,
                codeColor,
                colorWhite
            )
            // Corners are rounded with radius 25 before Glide displays the result.
            val round: Bitmap = BitmapUtil.addRoundCorner(bitmap!!,25f)
            Glide.with(this).load(round).into(binding.ivCodeImage)
        } else {
            val bitmap = CodeUtils.createQrCode(
                content,
                widthHeight,
                widthHeight,
                codeColor,
                colorWhite
            )
            val round: Bitmap = BitmapUtil.addRoundCorner(bitmap!!,25f)
            Glide.with(this).load(round).into(binding.ivCodeImage)

        }
        isCreatedImage = true
    }


    /**
     * 二维码颜色
     */
    private fun showColorPicker() {
        // This local shadows the field, so the callback below writes the field through
        // this@CreateQRCodeActivity.
        val currentColor = Color.parseColor(currentColor)
        ColorPickerDialogBuilder
            .with(this)
            .setTitle(getString(R.string.choose_color))
            .initialColor(currentColor)
            .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
            .density(12)
            .setPositiveButton(
                getString(R.string.sure)
            ) { _, lastSelectedColor, _ ->
                this@CreateQRCodeActivity.currentColor =
                    String.format("#%08x", lastSelectedColor)
                // The stored string is the picked int as eight hex digits: opaque red, 0xFFFF0000,
                // becomes "#ffff0000", which parseColor reads back as ARGB; the swatch is updated,
                // then the code is regenerated, which with empty text only shows the prompt toast.
                binding.ivColor.setBackgroundColor(lastSelectedColor)
                createCodeBitmap()
            }
            .setNegativeButton(
                getString(R.string.cancel)
            ) { _, _ -> }
            .build()
            .show()
    }


    companion object {
        /**
         * Lets Java callers write CreateQRCodeActivity.start(context) without going through
         * Companion.
         */
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, CreateQRCodeActivity::class.java))

        }
    }


}
