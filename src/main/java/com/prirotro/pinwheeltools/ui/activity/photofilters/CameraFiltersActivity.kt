/*
 * Shows a live camera preview in a GPUImageView and lets the user pick a GPUImage filter from a
 * dialog, tune it with a seek bar and save the filtered frame. Setup depends on the camera
 * permission: onViewCreated either starts the camera at once or shows a dialog that asks for it,
 * and onRequestPermissionsResult then starts the camera or closes the screen. cameraLoader is
 * created only in initCamera, so the lifecycle callbacks check that it exists before resuming or
 * pausing it. The active filter and its FilterAdjuster are replaced together, so seek bar changes
 * always reach the current filter.
 */
package com.prirotro.pinwheeltools.ui.activity.photofilters

import android.Manifest
import android.opengl.GLSurfaceView
import android.view.View
import android.widget.SeekBar
import android.widget.Toast
import androidx.core.view.ViewCompat
import com.prirotro.pinwheeltools.R
import com.prirotro.pinwheeltools.databinding.ActivityCameraFiltersBinding
import com.prirotro.pinwheeltools.ui.activity.photofilters.utils.Camera2Loader
import com.prirotro.pinwheeltools.ui.activity.photofilters.utils.CameraLoader
import com.prirotro.pinwheeltools.ui.base.BaseActivity
import com.prirotro.pinwheeltools.ui.dialog.TwoButtonDialog
import com.prirotro.pinwheeltools.utils.BarUtils
import com.prirotro.pinwheeltools.utils.BitmapUtil
import com.prirotro.pinwheeltools.utils.PermissionEnum
import com.prirotro.pinwheeltools.utils.PermissionUtils
import jp.co.cyberagent.android.gpuimage.filter.GPUImageEmbossFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import jp.co.cyberagent.android.gpuimage.util.Rotation

class CameraFiltersActivity : BaseActivity<ActivityCameraFiltersBinding>() {

    /**
     * Stays unset until the permission is granted and initCamera runs, so onResume and onPause
     * check isInitialized before they touch it.
     */
    private lateinit var cameraLoader: CameraLoader
    private var cameraPermissionDialog: TwoButtonDialog? = null
    /**
     * Created on first use and reused afterwards, so its onProceed callback is set only once.
     */
    private var filterDialog: FilterItemDialog? = null

    /**
     * Null until a filter is chosen; the seek bar listener calls it with a safe call, so moving
     * the bar before that does nothing.
     */
    private var filterAdjuster: GPUImageFilterTools.FilterAdjuster? = null

    override fun getViewBinding(): ActivityCameraFiltersBinding {
        return ActivityCameraFiltersBinding.inflate(layoutInflater)
    }

    override fun onViewCreated() {
        BarUtils.setStatusBarVisibility(this,false)
        // Padding is set to zero so that the preview can reach the screen edges once the status
        // bar is hidden.
        binding.root.setPadding(0,0,0,0)
        BarUtils.fullToLiuHai(window)
        initListener()
        if (!PermissionUtils.isHaveCameraPermission()) {
            showCameraPermissionDialog()
        } else {
            initCamera()
        }
    }

    private fun initListener() {
        binding.seekBar.setOnSeekBarChangeListener(object :SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                filterAdjuster?.adjust(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }
            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })
        binding.buttonChooseFilter.setOnClickListener {
            showFilterDialog()
        }
        binding.buttonCapture.setOnClickListener {
            // The file name joins app_name_en with the current epoch milliseconds, for example
            // <app name>_123456789, so captures taken in different milliseconds get different
            // names.
            BitmapUtil.saveBitmap(this,binding.gpuImageView.capture(),"${getString(R.string.app_name_en)}_${System.currentTimeMillis()}")
            showToast(R.string.save_success)
        }
    }

    private fun showFilterDialog() {
        if(filterDialog==null){
            filterDialog = FilterItemDialog().apply {
                onProceed = {
                    switchFilterTo(it)
                }
            }
        }
        // The isAdded check stops a second tap from showing the dialog fragment again while it is
        // already attached.
        if(filterDialog?.isAdded == false) filterDialog?.show(supportFragmentManager,"showFilterDialog")
    }

    private fun saveSnapshot() {
        val fileName = "${System.currentTimeMillis()}.jpg"
        binding.gpuImageView.saveToPictures("GPUImage", fileName) {
            Toast.makeText(this, "GPUImage/$fileName saved", Toast.LENGTH_SHORT).show()
        }
    }

    private fun initCamera() {
        cameraLoader = Camera2Loader(this)
        // Each preview frame from the camera is passed to the GPUImageView, which draws it again
        // with the current filter.
        cameraLoader.setOnPreviewFrameListener { data, width, height ->
            binding.gpuImageView.updatePreviewFrame(data, width, height)
        }
        // The rotation follows the orientation that the active camera reports. It is set again
        // after each switch, because each camera can report a different orientation.
        binding.gpuImageView.setRotation(getRotation(cameraLoader.getCameraOrientation()))
        binding.gpuImageView.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY)
        val switchCameraButton = binding.imgSwitchCamera
        // With only one camera the switch button is hidden, but its click listener is still
        // attached below.
        if (!cameraLoader.hasMultipleCamera()) {
            switchCameraButton.visibility = View.GONE
        }
        switchCameraButton.setOnClickListener {
            cameraLoader.switchCamera()
            binding.gpuImageView.setRotation(getRotation(cameraLoader.getCameraOrientation()))
        }
    }

    private fun showCameraPermissionDialog() {
        if (cameraPermissionDialog == null) {
            cameraPermissionDialog = TwoButtonDialog().apply {
                onProceed = {
                    requestCustomPermission(arrayOf(Manifest.permission.CAMERA), PermissionEnum.CAMERA.value)
                }
                onCancel = {
                    finish()
                }
            }
        }
        // The isAdded check keeps the permission dialog from being added twice.
        if(cameraPermissionDialog?.isAdded==false) cameraPermissionDialog?.showCameraPermission(supportFragmentManager,"showCameraPermission")
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == PermissionEnum.CAMERA.value) {
            // An empty grantResults array, which Android delivers when the request is interrupted,
            // is treated as a denial.
            if (grantResults.isNotEmpty() && PermissionUtils.allPermissionsGranted(grantResults)) {
                initCamera()
            } else {
                // Both branches close the screen; the toast that asks the user to enable the
                // permission appears only when the system would still show a rationale.
                if (!PermissionUtils.shouldShowRationale(this, Manifest.permission.CAMERA)) {
                    finish()
                } else {
                    Toast.makeText(this, getString(R.string.enable_camera_permission), Toast.LENGTH_SHORT).show()
                    finish()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val view = binding.gpuImageView
        // The loader needs the view's real width and height, so if the view has not been laid out
        // yet, or a new layout is pending, resuming waits for the next layout pass.
        if (ViewCompat.isLaidOut(view) && !view.isLayoutRequested) {
            if (::cameraLoader.isInitialized) {
                cameraLoader.onResume(view.width, view.height)
            }
        } else {
            view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    // The listener removes itself first, so it runs once for each onResume and not
                    // on every later layout change.
                    view.removeOnLayoutChangeListener(this)
                    if (::cameraLoader.isInitialized) {
                        cameraLoader.onResume(view.width, view.height)
                    }
                }
            })
        }
    }

    override fun onPause() {
        // This is guarded because the camera is never set up if the permission was denied.
        if (::cameraLoader.isInitialized) {
            cameraLoader.onPause()
        }
        super.onPause()
    }


    private fun getRotation(orientation: Int): Rotation {
        // Maps orientation degrees to GPUImage rotations; any other value, such as 0, falls back
        // to NORMAL.
        return when (orientation) {
            90 -> Rotation.ROTATION_90
            180 -> Rotation.ROTATION_180
            270 -> Rotation.ROTATION_270
            else -> Rotation.NORMAL
        }
    }

    private fun switchFilterTo(filter: GPUImageFilter) {
        // Compares filter classes, so choosing the same kind of filter again is ignored, even when
        // it is a new instance. A null current filter always lets the new one through.
        if (binding.gpuImageView.getFilter() == null || binding.gpuImageView.getFilter()::class.java != filter::class.java) {
            binding.gpuImageView.setFilter(filter)
            filterAdjuster = GPUImageFilterTools.FilterAdjuster(filter)
            // The seek bar is shown only for filters that can be adjusted and that
            // filterCustomAdjuster does not exclude. The bar's current progress, for example 50,
            // is applied at once so the new filter starts at the bar's position.
            if (filterAdjuster?.canAdjust() == true && !filterCustomAdjuster(filter)) {
                binding.seekBar.visibility = View.VISIBLE
                filterAdjuster?.adjust(binding.seekBar.progress)
            } else {
                binding.seekBar.visibility = View.GONE
            }
        }
    }

    /**
     * Returns true only for GPUImageEmbossFilter, so switchFilterTo keeps the seek bar hidden for
     * that filter.
     */
    private fun filterCustomAdjuster(filter: GPUImageFilter): Boolean {
        return if (filter is GPUImageEmbossFilter) {
            return true
        } else {
            false
        }
    }

}
