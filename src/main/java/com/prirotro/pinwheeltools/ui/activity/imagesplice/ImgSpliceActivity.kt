/*
 * Lets the user pick 2 to 9 album images, compress and decode them, join them into one bitmap,
 * preview it, and save it. Choosing images checks the read permission, opens the album through
 * PhotoManager, and hands the paths to Luban. Each compressed file is decoded into bitmapList, and
 * once all of them have arrived, setImageList merges them on an IO coroutine and shows the result
 * with Glide on the main thread. bitmapList and currentType are shared, so a radio change
 * re-merges the loaded images in the new layout. imageBitmap holds the latest result for saving
 * and is recycled in onDestroy.
 */
package com.prirotro.pinwheeltools.ui.activity.imagesplice

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.prirotro.pinwheeltools.R
import com.prirotro.pinwheeltools.databinding.ActivityImgSpliceBinding
import com.prirotro.pinwheeltools.ui.base.BaseActivity
import com.prirotro.pinwheeltools.ui.dialog.TwoButtonDialog
import com.prirotro.pinwheeltools.utils.BitmapUtil
import com.prirotro.pinwheeltools.utils.PermissionEnum
import com.prirotro.pinwheeltools.utils.PermissionUtils
import com.prirotro.pinwheeltools.utils.eventbus.FlowEventBus
import com.prirotro.pinwheeltools.utils.photo.MultiPhotoCallback
import com.prirotro.pinwheeltools.utils.photo.PhotoManager
import java.io.File
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

class ImgSpliceActivity : BaseActivity<ActivityImgSpliceBinding>() {

    /**
     * Decoded images of the current selection, in the order Luban reports them. It is cleared when
     * a valid new selection arrives, and every merge mode reads it.
     */
    private lateinit var bitmapList: MutableList<Bitmap>
    internal lateinit var photoManager: PhotoManager
    private val TYPE_VERTICAL = 1//标志竖着拼
    private val TYPE_HORIZONTAL = 2//标志横着拼
    private val TYPE_GRID = 3 //标志网格拼接
    /**
     * Starts as vertical and is changed only by the radio group.
     */
    private var currentType = TYPE_VERTICAL
    /**
     * Latest merged result. It is null before the first merge finishes and is reset at the start
     * of each merge.
     */
    internal var imageBitmap: Bitmap? = null

    override fun getViewBinding(): ActivityImgSpliceBinding {
        return ActivityImgSpliceBinding.inflate(layoutInflater)
    }

    override fun onViewCreated() {
        bitmapList = ArrayList()
        initListener()
        initPhotoManager()
        lifecycleScope.launch {
            // Resumes the album pick after the permission dialog's request succeeds, matching the
            // request code sent in showReadPermissionDialog.
            FlowEventBus.subscribe<Int>(lifecycle, "PermissionSuccess") {
                if (it == PermissionEnum.PHOTO.value) {
                    photoManager.takeAlbumPhotos(2, 9)
                }
            }
        }
    }

    private fun initListener() {
        // Each branch records the layout and re-merges. Before any images are loaded, setImageList
        // returns at once, so only the type is kept.
        binding.radioGroup.setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == R.id.radioBtn1) {//拼接方向选择竖向
                currentType = TYPE_VERTICAL
                setImageList()
            } else if (checkedId == R.id.radioBtn2) {
                currentType = TYPE_HORIZONTAL
                setImageList()
            } else if (checkedId == R.id.radioBtn3) {
                currentType = TYPE_GRID
                setImageList()
            }
        }

        binding.btnChooseImg.setOnClickListener {
            if (!checkPermissions(arrayOf(PermissionUtils.readPermission()))) {
                showReadPermissionDialog()
            } else {
                photoManager.takeAlbumPhotos(2, 9)
            }
        }

        binding.btnSaveImg.setOnClickListener {
            val bitmap = imageBitmap
            if (bitmap == null) {
                showToast(getString(R.string.select_img_first))
                return@setOnClickListener
            }
            showLoadingDialog()
            // Saving runs off the main thread, on the bitmap checked above, so a re-merge that
            // clears imageBitmap meanwhile does not reach it.
            lifecycleScope.launch(Dispatchers.IO) {
                BitmapUtil.saveBitmap(
                    this@ImgSpliceActivity,
                    bitmap,
                    "imgsplice_" + System.currentTimeMillis()
                )
                withContext(Dispatchers.Main) {
                    dismissLoadingDialog()
                    showToast(R.string.save_success)
                }
            }
        }

    }

    private fun initPhotoManager() {
        photoManager = PhotoManager(this)
        photoManager.setMultiPhotoListener(object : MultiPhotoCallback {
            override fun photoList(listResult: MutableList<String>) {
                // The list is checked before bitmapList is cleared, so a rejected selection leaves
                // the previous images and result in place.
                if (listResult.size < 2) {
                    showToast(getString(R.string.select_2_pic))
                    return
                }
                bitmapList.clear()
                compressImages(listResult)
            }

            override fun cancel() {
            }
        })
    }

    private fun compressImages(listPath: MutableList<String>) {
        showLoadingDialog()
        // Luban leaves files under the ignoreBy size (500 KB) uncompressed. The filter drops empty
        // paths and .gif files before compression.
        Luban.with(this).load(listPath)
            .ignoreBy(500)
            .filter { path ->
                !TextUtils.isEmpty(path) && !path.lowercase(Locale.getDefault())
                    .endsWith(".gif")
            }
            .setCompressListener(object : OnCompressListener {
                override fun onStart() {
                }

                override fun onSuccess(index: Int, compressFile: File) {
                    // Returns without dismissing the loading dialog.
                    if (!compressFile.exists()) {
                        return
                    }
                    val bitmap = BitmapFactory.decodeFile(compressFile.path)
                    // Stops the dialog for this failure, but later callbacks for the same
                    // selection still add their bitmaps.
                    if (bitmap == null) {
                        dismissLoadingDialog()
                        showToast(R.string.load_fail)
                        return
                    }
                    bitmapList.add(bitmap)
                    // Luban reports each compressed file separately, so the merge starts only once
                    // every selected path has produced a bitmap. Files filtered out as .gif,
                    // skipped because they do not exist, or that cannot be decoded never reach
                    // that count, so no merge happens for such a selection.
                    if (bitmapList.size == listPath.size) {
                        setImageList()
                    }
                }

                // Only dismisses the dialog and logs; the user gets no message.
                override fun onError(index: Int, e: Throwable?) {
                    dismissLoadingDialog()
                    Log.d("MyTools", "Luban_onError: ${e?.message}")
                }
            }).launch()
    }


    private fun setImageList() {
        // Covers radio changes made before any images are loaded.
        if (bitmapList.isEmpty()) {
            return
        }
        lifecycleScope.launch(Dispatchers.IO) {
            // Reset first, so a save tapped while this merge runs gets the select-image toast
            // instead of the previous result.
            imageBitmap = null
            imageBitmap = if (currentType == TYPE_GRID) {
                // A square-ish grid: 2 to 4 pictures in 2 columns, 5 to 9 in 3.
                mergeBitmapsGrid(bitmapList, Math.ceil(Math.sqrt(bitmapList.size.toDouble())).toInt())
            } else mergeBitmap(bitmapList, currentType)
            withContext(Dispatchers.Main) {
                dismissLoadingDialog()
                Glide.with(this@ImgSpliceActivity).load(imageBitmap).into(binding.ivMainImage)
            }
        }
    }

    /**
     * Gives every cell the largest width and height among the images and draws each image unscaled
     * at its cell's top-left corner, so smaller images leave empty space. With 5 images and 3
     * columns, rows = (5+2)/3 = 2, the canvas is 3*maxWidth by 2*maxHeight, and index 4 lands at
     * row 1, column 1, drawn at (maxWidth, maxHeight).
     */
    private fun mergeBitmapsGrid(bitmaps: List<Bitmap>, columns: Int): Bitmap {
        // 确保传入的图片列表不为空
        require(bitmaps.isNotEmpty()) { "Bitmap list cannot be empty" }

        // 计算行数
        val rows = (bitmaps.size + columns - 1) / columns

        // 计算每列的最大宽度和每行的最大高度
        val maxWidth = bitmaps.maxOf { it.width }
        // With one column the images are stacked, so the height is the sum of all heights rather
        // than the largest.
        val maxHeight = if (columns == 1) {
            bitmaps.sumOf { it.height }
        } else {
            bitmaps.maxOf { it.height }
        }

        // 创建一个空的Bitmap来绘制所有的图片
        val resultBitmap = Bitmap.createBitmap(
            maxWidth * columns,
            maxHeight * rows,
            Bitmap.Config.ARGB_8888
        )

        // 创建一个Canvas对象来绘制图片
        val canvas = Canvas(resultBitmap)

        // 绘制每一张图片
        for ((index, bitmap) in bitmaps.withIndex()) {
            val row = index / columns
            val column = index % columns

            val x = column * maxWidth
            // In a single column, y is the total height of the images above this one.
            val y = if (columns == 1) bitmaps.subList(0, row).sumOf { it.height } else row * maxHeight

            canvas.drawBitmap(bitmap, x.toFloat(), y.toFloat(), null)
        }

        return resultBitmap
    }

    /**
     * The first image sets the reference size. Vertical mode scales every image to the first one's
     * width and horizontal mode to its height, keeping each aspect ratio, then draws them edge to
     * edge. For example, if the first image is 1000x800 and the second 500x1000, vertical mode
     * gives the second a height of 2000 and a canvas of 1000x2800.
     */
    private fun mergeBitmap(bitmaps: List<Bitmap>, type: Int): Bitmap {
        // 确保传入的图片列表不为空
        require(bitmaps.isNotEmpty()) { "Bitmap list cannot be empty" }

        // 计算合并后的图片高度或宽度
        var offsetY = 0 // 垂直方向偏移量
        var offsetX = 0 // 水平方向偏移量
        val mainWidth = bitmaps[0].width
        val mainHeight = bitmaps[0].height
        var totalHeight = 0
        var totalWidth = 0

        // 若传入的宽/高与以第一张图片的为准不一样则根据以第一张图片为基准进行缩放，得到新的bitmap
        val newList = ArrayList<Bitmap>()
        for (bitmap in bitmaps) {
            val newBitmap: Bitmap
            if (type == TYPE_VERTICAL) {
                // Integer math truncates: a 333x1000 image under a 1000-wide first image gives
                // 1000*1000/333 = 3003.
                val newHeight = mainWidth * bitmap.height / bitmap.width
                newBitmap = getNewSizeBitmap(bitmap, mainWidth, newHeight)
                totalHeight += newHeight
            } else {
                // Same rule across: a 1000x800 image beside a 600-high first image gets
                // 600*1000/800 = 750 wide.
                val newWidth = mainHeight * bitmap.width / bitmap.height
                newBitmap = getNewSizeBitmap(bitmap, newWidth, mainHeight)
                totalWidth += newWidth
            }
            newList.add(newBitmap)
        }

        // 创建一个空的Bitmap来绘制所有的图片
        val resultBitmap = if (type == TYPE_VERTICAL) {
            Bitmap.createBitmap(mainWidth, totalHeight, Bitmap.Config.ARGB_8888)
        } else {
            Bitmap.createBitmap(totalWidth, mainHeight, Bitmap.Config.ARGB_8888)
        }

        // 创建一个Canvas对象来绘制图片
        val canvas = Canvas(resultBitmap)

        // 绘制每一张图片
        for (scaledBitmap in newList) {
            if (type == TYPE_VERTICAL) {
                canvas.drawBitmap(scaledBitmap, 0f, offsetY.toFloat(), null)
                offsetY += scaledBitmap.height // 更新垂直方向偏移量
            } else {
                canvas.drawBitmap(scaledBitmap, offsetX.toFloat(), 0f, null)
                offsetX += scaledBitmap.width // 更新水平方向偏移量
            }
        }

        return resultBitmap
    }

    //通过缩放矩阵将bitmap原图的宽高变成目标图的宽高
    private fun getNewSizeBitmap(
        target: Bitmap,
        newWidth: Int,
        newHeight: Int
    ): Bitmap {
        // Uses separate factors per axis. Scaling 500x1000 to 1000x2000 gives 2.0 on both axes,
        // and the last argument enables filtering during scaling.
        val width = target.width
        val height = target.height
        val scaleWidth = newWidth.toFloat() / width
        val scaleHeight = newHeight.toFloat() / height
        val matrix = Matrix()
        matrix.postScale(scaleWidth, scaleHeight)
        return Bitmap.createBitmap(target, 0, 0, width, height, matrix, true)
    }


    //权限提示
    private fun showReadPermissionDialog() {
        val dialog = TwoButtonDialog()
        // Requests the permission with the PHOTO code, whose success event the subscription in
        // onViewCreated turns into the album pick.
        dialog.onProceed = {
            requestCustomPermission(
                arrayOf(PermissionUtils.readPermission()),
                PermissionEnum.PHOTO.value
            )
        }
        if (!dialog.isAdded) {
            dialog.showReadPermission(
                supportFragmentManager,
                "showReadPermissionDialog"
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the merged bitmap's pixels when the screen is destroyed.
        if (imageBitmap != null) {
            imageBitmap!!.recycle()
            imageBitmap = null
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, ImgSpliceActivity::class.java))
        }
    }
}
