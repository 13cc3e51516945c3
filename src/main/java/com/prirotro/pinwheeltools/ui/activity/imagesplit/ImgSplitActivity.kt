/*
 * Cuts one picked photo into a square grid of tiles, shows them in a grid list and saves each tile
 * as its own image. PhotoManager supplies a 1:1 cropped album pick, which is decoded into
 * imageBitmap. setImageGrid re-slices it when a photo arrives or the radio choice changes gridNum.
 * Picking first needs read permission. If it is missing, a dialog requests it, and a
 * PermissionSuccess event with the PHOTO value resumes the pick.
 */
package com.prirotro.pinwheeltools.ui.activity.imagesplit

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.prirotro.pinwheeltools.R
import com.prirotro.pinwheeltools.databinding.ActivityImgSplitBinding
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

class ImgSplitActivity : BaseActivity<ActivityImgSplitBinding>() {

    /**
     * Tiles per side: 3 gives 9 tiles and 4 gives 16, set by radioBtn1 and radioBtn2.
     */
    private var gridNum: Int = 3
    /**
     * Only the photo callback assigns this, so setImageGrid does nothing on radio changes before a
     * photo is picked.
     */
    private lateinit var imageBitmap: Bitmap
    lateinit var imgNineAdapter: ImgNineAdapter
    lateinit var photoManager: PhotoManager

    override fun getViewBinding(): ActivityImgSplitBinding {
        return ActivityImgSplitBinding.inflate(layoutInflater)
    }

    override fun onViewCreated() {
        initListener()
        initRecycle()
        initPhotoManager()

        lifecycleScope.launch {
            // Events with any other permission type are ignored, so only a granted PHOTO request
            // starts the album pick.
            FlowEventBus.subscribe(lifecycle, "PermissionSuccess") { permissionType: Int ->
                if (permissionType == PermissionEnum.PHOTO.value) {
                    photoManager.takeAlbumCropRatio11()
                }
            }
        }
    }

    private fun initRecycle() {
        imgNineAdapter = ImgNineAdapter()
        binding.recycler.adapter = imgNineAdapter
        // Three columns match the default gridNum; setImageGrid installs a new manager whenever
        // the tiles are rebuilt.
        binding.recycler.layoutManager = GridLayoutManager(this, 3)
    }

    private fun initListener() {
        binding.radioGroup.setOnCheckedChangeListener { radioGroup, checkedId ->
            if (checkedId == R.id.radioBtn1) {
                gridNum = 3
                setImageGrid()
            } else if (checkedId == R.id.radioBtn2) {
                gridNum = 4
                setImageGrid()
            }
        }

        binding.btnChooseImg.setOnClickListener {
            if (!checkPermissions(arrayOf(PermissionUtils.readPermission()))) {
                showReadPermissionDialog()
                return@setOnClickListener
            }
            photoManager.takeAlbumCropRatio11()
        }

        binding.btnSaveImg.setOnClickListener {
            val adapterCount = imgNineAdapter.itemCount
            if (adapterCount == 0) {
                showToast(getString(R.string.select_img_first))
                return@setOnClickListener
            }
            showLoadingDialog()

            // Saving runs off the main thread, then switches back to Main to dismiss the loading
            // dialog and show the toast.
            lifecycleScope.launch(Dispatchers.IO) {
                for (i in 0 until imgNineAdapter.itemCount) {
                    val bitmap = imgNineAdapter.getItem(i)!!
                    // The index i keeps names distinct when several tiles are saved within the
                    // same millisecond.
                    val name = getString(R.string.app_name_en) + "_" + System.currentTimeMillis() + "_" + i + "_" + System.currentTimeMillis()
                    BitmapUtil.saveBitmap(this@ImgSplitActivity, bitmap, name)
                }
                withContext(Dispatchers.Main) {
                    dismissLoadingDialog()
                    showToast(R.string.save_success)
                }

            }

        }

    }

    private fun initPhotoManager() {
        photoManager = PhotoManager(this)
        photoManager.setSinglePhotoListener(object : SinglePhotoCallback {
            override fun photoSingle(result: String) {
                imageBitmap = BitmapFactory.decodeFile(result)
                setImageGrid()
            }

            override fun cancel() {}

        })
    }

    private fun setImageGrid() {
        if (::imageBitmap.isInitialized) {
            val ninePatchList = splitImageToNinePatch(imageBitmap)
            // Columns equal gridNum, so each visible row is one row of tiles in the row-major
            // order produced by splitImageToNinePatch.
            binding.recycler.layoutManager = GridLayoutManager(this, gridNum)
            imgNineAdapter.submitList(ninePatchList)
        }
    }

    private fun splitImageToNinePatch(originalBitmap: Bitmap): List<Bitmap> {

        val width = originalBitmap.width
        val height = originalBitmap.height
        // Integer division drops any remainder. For example, a 1000×1000 bitmap at gridNum 3 gives
        // 333-pixel tiles, and the last pixel column and row are left out.
        val pieceWidth = width / gridNum
        val pieceHeight = height / gridNum
        val ninePatchList = mutableListOf<Bitmap>()

        for (row in 0 until gridNum) {
            for (col in 0 until gridNum) {
                // 截取子图
                val piece =
                    Bitmap.createBitmap(originalBitmap, col * pieceWidth, row * pieceHeight, pieceWidth, pieceHeight)
                ninePatchList.add(piece)
            }
        }

        return ninePatchList
    }


    private fun showReadPermissionDialog() {
        val dialog = TwoButtonDialog()
        // The request is tagged with PermissionEnum.PHOTO.value, the same value the
        // PermissionSuccess subscription checks.
        dialog.onProceed = {
            requestCustomPermission(arrayOf(PermissionUtils.readPermission()), PermissionEnum.PHOTO.value)
        }
        if (!dialog.isAdded) {
            dialog.showReadPermission(supportFragmentManager, "showReadPermissionDialog")
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, ImgSplitActivity::class.java))
        }
    }
}
