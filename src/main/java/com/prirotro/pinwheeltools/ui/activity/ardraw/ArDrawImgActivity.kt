/*
 * Lists the images bundled under the assets folder "ardraw" in a two-column grid, and opens
 * ArCameraActivity with the chosen path. That path is either an asset path from the grid or a
 * result from the album picker. On first launch the guide dialog is shown and the preference flag
 * is cleared, and the help icon can reopen it later. Adding an image checks read permission first;
 * without it a permission dialog is shown, and a later "PermissionSuccess" event carrying the
 * photo value opens the album. initPhotoManager runs before any handler that touches photoManager
 * is registered.
 */
package com.prirotro.pinwheeltools.ui.activity.ardraw

import android.content.Context
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.prirotro.pinwheeltools.databinding.ActivityArDrawImgBinding
import com.prirotro.pinwheeltools.ui.base.BaseActivity
import com.prirotro.pinwheeltools.utils.PermissionEnum
import com.prirotro.pinwheeltools.utils.PermissionUtils
import com.prirotro.pinwheeltools.utils.SPManager
import com.prirotro.pinwheeltools.utils.eventbus.FlowEventBus
import com.prirotro.pinwheeltools.utils.photo.PhotoManager
import com.prirotro.pinwheeltools.utils.photo.SinglePhotoCallback
import kotlinx.coroutines.launch
import java.io.IOException

class ArDrawImgActivity : BaseActivity<ActivityArDrawImgBinding>() {

    private val mAdapter by lazy { ArDrawImgAdapter() }
    lateinit var photoManager: PhotoManager
    private  var guideDialog: ArDrawGuideDialog? = null


    override fun getViewBinding(): ActivityArDrawImgBinding {
        return ActivityArDrawImgBinding.inflate(layoutInflater)
    }

    override fun onViewCreated() {

        // The flag is cleared right after showing, so the guide appears automatically only once.
        if (SPManager.isFirstStarArDraw()) {
            showGuideDialog()
            SPManager.setArDrawFirstStartFalse()
        }


        // 初始化图片选择器
        initPhotoManager()

        binding.apply {
            recycler.adapter = mAdapter
            recycler.layoutManager = GridLayoutManager(this@ArDrawImgActivity, 2)
            mAdapter.submitList(getImagePaths())

            // The non-null assertion relies on the list holding only strings from getImagePaths.
            mAdapter.setOnItemClickListener { _, _, position ->
                val imagePath = mAdapter.getItem(position)!!
                startCameraActivity(imagePath)
            }

            ivHelp.setOnClickListener {
                showGuideDialog()
            }


            // 添加图片按钮点击事件
            btnAddImage.setOnClickListener {
                if (checkPermissions(arrayOf(PermissionUtils.readPermission()))) {
                    photoManager.takeSingleAlbum()
                } else {
                    readPermissionDialog()
                }
            }
            
            // 监听权限
            lifecycleScope.launch {
                // The subscription is bound to this activity's lifecycle, and values other than
                // PermissionEnum.PHOTO are ignored.
                FlowEventBus.subscribe<Int>(this@ArDrawImgActivity.lifecycle, "PermissionSuccess") {
                    if (it == PermissionEnum.PHOTO.value) {
                       photoManager.takeSingleAlbum()
                    }
                }
            }
        }
    }


    // 初始化图片选择
    private fun initPhotoManager() {
        photoManager = PhotoManager(this)
        photoManager.setSinglePhotoListener(object :SinglePhotoCallback{
            override fun photoSingle(result: String) {
                startCameraActivity(result)
            }
            override fun cancel() {
                // 取消选择
            }
        })
    }



    /**
     * Returns asset-relative paths such as "ardraw/a.png", which the adapter turns into asset
     * URLs. A null listing or an IOException yields an empty list.
     */
    private fun getImagePaths(): List<String> {
        val paths = mutableListOf<String>()
        try {
            val files = assets.list("ardraw")
            files?.forEach { file ->
                paths.add("ardraw/$file")
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return paths
    }

    /**
     * The "imagePath" extra may hold either an asset-relative path or a path returned by the album
     * picker.
     */
    private fun startCameraActivity(imagePath: String) {
        val intent = Intent(this, ArCameraActivity::class.java).apply {
            putExtra("imagePath", imagePath)
        }
        startActivity(intent)
    }


    /**
     * One dialog instance is reused, and the isAdded check stops it from being shown twice while
     * it is still attached, for example after repeated taps on help.
     */
    private fun showGuideDialog() {
        if (guideDialog == null) {
            guideDialog = ArDrawGuideDialog()
        }
        guideDialog?.let {
            if (!it.isAdded) {
                it.show(supportFragmentManager,"showGuideDialog")
            }
        }
    }


    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, ArDrawImgActivity::class.java))
        }
    }
}
