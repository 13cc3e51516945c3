/*
 * Lets the user pick an image from the album and read the color under their finger. Choosing an
 * image first checks read permission. If the permission is missing, a dialog requests it, and a
 * PermissionSuccess event on FlowEventBus carrying the PHOTO code reopens the album. The
 * PhotoManager callback decodes the chosen file, shows it and keeps the displayed drawable as
 * imageBitmap. Touches on the image map view coordinates to bitmap pixels, move a marker and show
 * the hex color, and tapping that text copies the color.
 */
package com.prirotro.pinwheeltools.ui.activity.colorpick

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.lifecycleScope
import com.prirotro.pinwheeltools.R
import com.prirotro.pinwheeltools.databinding.ActivityColorPickBinding
import com.prirotro.pinwheeltools.ui.base.BaseActivity
import com.prirotro.pinwheeltools.ui.dialog.TwoButtonDialog
import com.prirotro.pinwheeltools.utils.CommonUtils
import com.prirotro.pinwheeltools.utils.PermissionEnum
import com.prirotro.pinwheeltools.utils.PermissionUtils
import com.prirotro.pinwheeltools.utils.eventbus.FlowEventBus
import com.prirotro.pinwheeltools.utils.photo.PhotoManager
import com.prirotro.pinwheeltools.utils.photo.SinglePhotoCallback
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

class ColorPickActivity : BaseActivity<ActivityColorPickBinding>() {
    /**
     * Null until a photo loads; while it is null, touches move no marker and pick no color.
     */
    private var imageBitmap: Bitmap? = null
    /**
     * Empty until a pixel is picked, which is why the copy handler checks isNotEmpty before
     * copying.
     */
    private var curColor: String = ""

    override fun getViewBinding(): ActivityColorPickBinding {
        return ActivityColorPickBinding.inflate(layoutInflater)
    }
    lateinit var photoManager: PhotoManager

    override fun onViewCreated() {
        initListener()
        initPhotoManager()
        lifecycleScope.launch {
            // The subscription is bound to the activity lifecycle; only results equal to the PHOTO
            // code open the album, and other permission codes are ignored.
            FlowEventBus.subscribe<Int>(lifecycle, "PermissionSuccess") { result ->
                if (result == PermissionEnum.PHOTO.value) {
                    photoManager.takeSingleAlbum()
                }
            }
        }
    }

    private fun initListener() {

        binding.btnChooseImg.setOnClickListener {
            // Without read permission the album is not opened directly; that path resumes through
            // the PermissionSuccess subscription.
            if (!checkPermissions(arrayOf(PermissionUtils.readPermission()))) {
                showReadPermissionDialog()
            } else {
                photoManager.takeSingleAlbum()
            }
        }

        binding.ivPickText.setOnClickListener {
            if (curColor.isNotEmpty()) {
                CommonUtils.copyToBoard(curColor)
                showToast(getString(R.string.color_copy_done))
            }

        }

        // Returning true consumes every event, including ACTION_DOWN, so ACTION_MOVE events keep
        // arriving while the finger drags.
        binding.ivMainImage.setOnTouchListener { view, event ->
            imageBitmap?.let { bitmap ->
                binding.ivPickView.visibility = View.VISIBLE
                when (event.action) {
                    MotionEvent.ACTION_MOVE, MotionEvent.ACTION_DOWN -> {
                        val touchX = event.x
                        val touchY = event.y

                        // Each axis is scaled separately from view pixels to drawable pixels. For
                        // example, a drawable 2000 wide shown in a view 1000 wide gives scaleX 2,
                        // so a touch at x 150 reads pixel 300.
                        val scaleX =
                            binding.ivMainImage.drawable.intrinsicWidth.toFloat() / binding.ivMainImage.width.toFloat()
                        val scaleY =
                            binding.ivMainImage.drawable.intrinsicHeight.toFloat() / binding.ivMainImage.height.toFloat()

                        val bitmapTouchX = (touchX * scaleX).roundToInt()
                        val bitmapTouchY = (touchY * scaleY).roundToInt()


                        // 确保坐标在Bitmap范围内
                        if (bitmapTouchX >= 0 && bitmapTouchX < bitmap.width && bitmapTouchY >= 0 && bitmapTouchY < bitmap.height) {
                            val pixelColor = bitmap.getPixel(bitmapTouchX, bitmapTouchY)
                            // Masking with 0xFFFFFF drops alpha, so opaque red 0xFFFF0000 becomes
                            // #FF0000; %06X pads the value to exactly six hex digits.
                            val hexColor =
                                String.format("#%06X", 0xFFFFFF and pixelColor)
                            // 获取十六进制颜色值
                            curColor = hexColor
                            binding.ivPickText.text = getString(R.string.pick_cur_color, hexColor)
                            binding.ivPickColor.setBackgroundColor(Color.parseColor(hexColor))
                            // The marker is centred on the finger in view coordinates, not in
                            // bitmap coordinates.
                            binding.ivPickView.translationX =
                                touchX - (binding.ivPickView.width / 2f)
                            binding.ivPickView.translationY =
                                touchY - (binding.ivPickView.height / 2f)
                        }
                    }

                    else -> {}
                }
            }
            true
        }
    }

    private fun initPhotoManager() {
        photoManager = PhotoManager(this)
        photoManager.setSinglePhotoListener(object : SinglePhotoCallback {
            override fun photoSingle(result: String) {
                // If the file fails to decode, load_fail is shown and the previous image and
                // imageBitmap stay as they were.
                val bitmap = BitmapFactory.decodeFile(result) ?: return showToast(R.string.load_fail)
                binding.ivMainImage.setImageBitmap(bitmap)
                // toBitmap with default arguments uses the drawable's intrinsic size, which
                // matches the intrinsicWidth and intrinsicHeight the touch handler scales by.
                imageBitmap = binding.ivMainImage.drawable.toBitmap()
                // The marker is hidden because its position and color refer to the previous image.
                binding.ivPickView.visibility = View.GONE
            }

            override fun cancel() {

            }
        })
    }

    private fun showReadPermissionDialog() {
        val twoBtnDialog = TwoButtonDialog()
        // Proceeding requests the read permission under the PHOTO code, which is the value the
        // PermissionSuccess subscription checks for.
        twoBtnDialog.onProceed = {
            requestCustomPermission(
                arrayOf(
                    PermissionUtils.readPermission(),
                ),
                PermissionEnum.PHOTO.value,
            )
        }
        if (!twoBtnDialog.isAdded) {
            twoBtnDialog.showReadPermission(
                supportFragmentManager,
                "showReadPermissionDialog",
            )
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, ColorPickActivity::class.java))
        }
    }
}
