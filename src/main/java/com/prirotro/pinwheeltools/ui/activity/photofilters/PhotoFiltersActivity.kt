/*
 * Lets the user pick a cropped album photo, apply a GPUImage filter chosen in FilterItemDialog,
 * tune it with a seek bar and save the filtered result. Before a photo loads, the choose button
 * either asks for read permission or opens the album crop. Once photoSingle decodes a bitmap, the
 * same button opens the filter dialog instead. A PermissionSuccess event for the photo permission
 * also starts the crop. Each filter change replaces filterAdjuster and decides whether the seek
 * bar shows, and seek bar moves adjust the current filter and re-render.
 */
package com.prirotro.pinwheeltools.ui.activity.photofilters

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.View
import android.widget.SeekBar
import androidx.lifecycle.lifecycleScope
import com.prirotro.pinwheeltools.R
import com.prirotro.pinwheeltools.databinding.ActivityPhotoFiltersBinding
import com.prirotro.pinwheeltools.ui.base.BaseActivity
import com.prirotro.pinwheeltools.utils.BitmapUtil
import com.prirotro.pinwheeltools.utils.PermissionEnum
import com.prirotro.pinwheeltools.utils.PermissionUtils
import com.prirotro.pinwheeltools.utils.eventbus.FlowEventBus
import com.prirotro.pinwheeltools.utils.photo.PhotoManager
import com.prirotro.pinwheeltools.utils.photo.SinglePhotoCallback
import jp.co.cyberagent.android.gpuimage.GPUImage
import jp.co.cyberagent.android.gpuimage.filter.GPUImageEmbossFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import kotlinx.coroutines.launch

/**
 * 描述 : 图片滤镜
 */
class PhotoFiltersActivity : BaseActivity<ActivityPhotoFiltersBinding>() {

    /**
     * Created on first use and then reused, so its onProceed callback is set only once.
     */
    private var filterDialog: FilterItemDialog? = null
    /**
     * Null until a photo decodes; being non-null makes the choose button open filters and lets the
     * save button work.
     */
    private var imageBitmap: Bitmap? = null
    /**
     * Replaced on each filter switch; while null, seek bar moves only re-render.
     */
    private var filterAdjuster: GPUImageFilterTools.FilterAdjuster? = null
    /**
     * Assigned in initPhotoManager, which onViewCreated calls before the permission subscription
     * can use it.
     */
    lateinit var photoManager: PhotoManager

    override fun getViewBinding(): ActivityPhotoFiltersBinding {
        return  ActivityPhotoFiltersBinding.inflate(layoutInflater)
    }

    override fun onViewCreated() {
        initListener()
        initPhotoManager()
        lifecycleScope.launch {
            // Only the photo permission value starts the album crop; other permission successes
            // are ignored here.
            FlowEventBus.subscribe<Int>(lifecycle, "PermissionSuccess"){
                if (it == PermissionEnum.PHOTO.value){
                    photoManager.takeAlbumCrop()
                }
            }
        }
        // Posted, so the background and scale type are set when the view's message queue runs
        // this, not during onViewCreated.
        binding.gpuImageView.post {
            binding.gpuImageView.setBackgroundColor(255f, 255f, 255f)
            binding.gpuImageView.setScaleType(GPUImage.ScaleType.CENTER_INSIDE)
        }

    }

    private fun initListener() {
        binding.buttonChooseFilter.setOnClickListener {
            if (imageBitmap!=null)showFilterDialog()
            else {
                // Without read permission a permission dialog is shown; the crop then starts from
                // the PermissionSuccess event instead.
                if (!checkPermissions(arrayOf(PermissionUtils.readPermission())))readPermissionDialog()
                else photoManager.takeAlbumCrop()
            }
        }
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(
                seekBar: SeekBar?,
                progress: Int,
                fromUser: Boolean
            ) {
                // The raw progress goes to the current adjuster, if there is one, and the view is
                // re-rendered either way.
                filterAdjuster?.let { it.adjust(progress) }
                binding.gpuImageView.requestRender()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }

        })
        binding.btnSaveImg.setOnClickListener {
            if (imageBitmap!=null){
                // Saves the filtered bitmap, not the original imageBitmap, named from the English
                // app name plus the current millisecond time, so repeated saves get distinct
                // names.
                BitmapUtil.saveBitmap(this,
                    binding.gpuImageView.gpuImage.bitmapWithFilterApplied,
                    getString(R.string.app_name_en)+"_${System.currentTimeMillis()}"
                )
                this.showToast(R.string.save_success)
            }
        }
    }

    private fun showFilterDialog() {
        if (filterDialog==null){
            filterDialog = FilterItemDialog()
            filterDialog?.let {
                // Each pick swaps the filter in and forces a redraw so it shows.
                it.onProceed = {filter ->
                    switchFilterTo(filter)
                    binding.gpuImageView.requestRender()

                }
            }
        }
        // isAdded stops the same fragment from being shown again while it is already showing, such
        // as on a quick double tap.
        if(!filterDialog!!.isAdded){
            filterDialog?.show(supportFragmentManager, "showFilterDialog")
        }

    }

    private fun initPhotoManager() {
        photoManager = PhotoManager(this)
        photoManager.setSinglePhotoListener(object : SinglePhotoCallback {
            override fun photoSingle(result: String) {
                // decodeFile returns null for an unreadable path, which is reported instead.
                imageBitmap = BitmapFactory.decodeFile(result) ?: return showToast(R.string.load_fail)
                binding.gpuImageView.setImage(imageBitmap!!)
                // After a successful decode this button opens the filter dialog, so its label
                // changes to match.
                binding.buttonChooseFilter.text = getString(R.string.choose_filter)
            }

            override fun cancel() {

            }

        })
    }

    private fun switchFilterTo(filter: GPUImageFilter?) {
        // Switches only when the filter class differs, so picking the same filter type twice keeps
        // the current filter and adjuster unchanged.
        if (binding.gpuImageView.filter == null || binding.gpuImageView.filter.javaClass != filter?.javaClass){

            binding.gpuImageView.filter = filter!!
            filterAdjuster = GPUImageFilterTools.FilterAdjuster(filter)
            // The seek bar shows only for adjustable filters that filterCustomAdjuster does not
            // exclude. The new filter immediately takes the bar's current progress, so the setting
            // carries over between filters.
            if (filterAdjuster!!.canAdjust() && !filterCustomAdjuster(filter)){
                binding.seekBar.visibility =  View.VISIBLE
                filterAdjuster!!.adjust(binding.seekBar.progress)
            }else{
                binding.seekBar.visibility =  View.GONE
            }
        }
    }

    // Filters listed here hide the seek bar even if they can be adjusted
    private fun filterCustomAdjuster(filter: GPUImageFilter?): Boolean {
        // Only GPUImageEmbossFilter returns true; adding a case here hides the bar for that filter
        // type too.
        return when (filter) {
            is GPUImageEmbossFilter -> {
                true
            }
            else -> {
                false
            }
        }
    }

}
