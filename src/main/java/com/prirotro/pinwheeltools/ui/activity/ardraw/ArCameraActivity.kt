/*
 * Loads the chosen picture, wires the opacity slider and flash button, and starts the back-camera
 * preview once camera permission is held. The camera starts at once if permission is already
 * granted, or later on a permission event. startCamera binds the preview to the activity's
 * lifecycle and stores the Camera. The flash button drives that Camera through the shared torchOn
 * flag.
 */
package com.prirotro.pinwheeltools.ui.activity.ardraw

import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.prirotro.pinwheeltools.R
import com.prirotro.pinwheeltools.databinding.ActivityArCameraBinding
import com.prirotro.pinwheeltools.ui.base.BaseActivity
import com.prirotro.pinwheeltools.utils.PermissionEnum
import com.prirotro.pinwheeltools.utils.PermissionUtils
import com.prirotro.pinwheeltools.utils.eventbus.FlowEventBus
import com.warkiz.tickseekbar.OnSeekChangeListener
import com.warkiz.tickseekbar.SeekParams
import com.warkiz.tickseekbar.TickSeekBar
import kotlinx.coroutines.launch

/**
 * Shows the picture from the "imagePath" extra (an asset path "ardraw/<name>" or a file path) over
 * the camera preview, so it can be traced on paper; the slider sets its opacity.
 */
class ArCameraActivity : BaseActivity<ActivityArCameraBinding>() {

    /**
     * Null until startCamera finishes binding, so torch calls made before then are skipped.
     */
    private var camera: Camera? = null
    /**
     * Kept apart from the camera, so a toggle made before the camera is ready is applied once it
     * is.
     */
    private var torchOn = false

    override fun getViewBinding() = ActivityArCameraBinding.inflate(layoutInflater)

    override fun onViewCreated() {
        val imagePath = intent.getStringExtra("imagePath").orEmpty()
        Glide.with(this)
            .load(if (imagePath.startsWith("ardraw/")) "file:///android_asset/$imagePath" else imagePath)
            .into(binding.image)
        // Sets the starting opacity from the slider's current position, for example progress 40
        // gives alpha 0.4.
        binding.image.alpha = binding.seekbar.progress / 100f
        binding.seekbar.setOnSeekChangeListener(object : OnSeekChangeListener {
            override fun onSeeking(seekParams: SeekParams?) {
                binding.image.alpha = binding.seekbar.progress / 100f
            }

            override fun onStartTrackingTouch(seekBar: TickSeekBar?) {}
            override fun onStopTrackingTouch(seekBar: TickSeekBar) {}
        })
        binding.flash.setOnClickListener {
            torchOn = !torchOn
            camera?.cameraControl?.enableTorch(torchOn)
            binding.flash.setImageResource(if (torchOn) R.drawable.svg_light else R.drawable.svg_un_light)
        }
        lifecycleScope.launch {
            // The subscription is tied to the activity's lifecycle; only an event whose value
            // equals the camera permission's value starts the camera.
            FlowEventBus.subscribe<Int>(lifecycle, "PermissionSuccess") {
                if (it == PermissionEnum.CAMERA.value) startCamera()
            }
        }
        if (PermissionUtils.isHaveCameraPermission()) startCamera() else cameraPermissionDialog()
    }

    private fun startCamera() {
        lifecycleScope.launch {
            val provider = ProcessCameraProvider.awaitInstance(this@ArCameraActivity)
            val preview = Preview.Builder().build()
            preview.setSurfaceProvider(binding.preview.surfaceProvider)
            // Clears earlier bindings, so a second call rebinds the preview from scratch.
            provider.unbindAll()
            camera = provider.bindToLifecycle(this@ArCameraActivity, CameraSelector.DEFAULT_BACK_CAMERA, preview)
            // Reapplies the flag, covering a toggle pressed while camera was still null.
            camera?.cameraControl?.enableTorch(torchOn)
        }
    }
}
