/*
 * Decodes QR codes from two inputs: CameraX image-analysis frames from the back camera and an
 * image picked from the album. Both build a ZXing LuminanceSource and pass it to decode, which
 * returns the text or null. Camera frames are decoded on a single background executor, and any
 * result is posted to the UI thread. onScanResult then beeps and shows ScanResultDialog unless one
 * is already up. A missing camera or read permission is requested first, and
 * onRequestPermissionsResult resumes the matching action.
 */
package com.prirotro.pinwheeltools.ui.activity.scancode

import android.Manifest
import android.graphics.BitmapFactory
import android.media.SoundPool
import android.util.Log
import android.widget.Toast
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.LuminanceSource
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.prirotro.pinwheeltools.R
import com.prirotro.pinwheeltools.databinding.ActivityScancodeBinding
import com.prirotro.pinwheeltools.utils.CommonUtils
import com.prirotro.pinwheeltools.utils.PermissionEnum
import com.prirotro.pinwheeltools.utils.PermissionUtils
import com.prirotro.pinwheeltools.utils.photo.PhotoManager
import com.prirotro.pinwheeltools.utils.photo.SinglePhotoCallback
import kotlinx.coroutines.launch
import java.util.concurrent.Executors

/**
 * Scans QR codes from the camera's frames or from an album image; a hit beeps and shows
 * ScanResultDialog.
 */
class ScanCodeActivity : BaseScanActivity() {

    lateinit var binding: ActivityScancodeBinding
    lateinit var photoManager: PhotoManager
    private var camera: Camera? = null
    private var torchOn = false
    /**
     * One thread, so frames are decoded one at a time; it is shut down in onDestroy.
     */
    private val analysisExecutor = Executors.newSingleThreadExecutor()
    private lateinit var soundPool: SoundPool
    /**
     * The sound ID returned by SoundPool.load; loading finishes asynchronously.
     */
    private var beepSound = 0

    override fun getLayoutId() = R.layout.activity_scancode

    override fun initData() {
        binding = ActivityScancodeBinding.bind(findViewById(R.id.rlparent))
        soundPool = SoundPool.Builder().setMaxStreams(1).build()
        beepSound = soundPool.load(this, R.raw.beep, 1)
        photoManager = PhotoManager(this)
        photoManager.setSinglePhotoListener(object : SinglePhotoCallback {
            override fun photoSingle(result: String) {
                // A file that cannot be decoded ends the pick silently.
                val bitmap = BitmapFactory.decodeFile(result) ?: return
                val pixels = IntArray(bitmap.width * bitmap.height)
                // ARGB pixels, one int each, fed to RGBLuminanceSource and decoded on the calling
                // thread.
                bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
                decode(RGBLuminanceSource(bitmap.width, bitmap.height, pixels))?.let { onScanResult(it) }
            }

            override fun cancel() {
            }
        })
        binding.backBtn.setOnClickListener { finish() }
        binding.btnLight.setOnClickListener {
            torchOn = !torchOn
            // The flag is kept even when no camera is bound yet, and startCamera applies it after
            // binding.
            camera?.cameraControl?.enableTorch(torchOn)
            binding.btnLight.setImageResource(if (torchOn) R.drawable.svg_light else R.drawable.svg_un_light)
        }
        binding.btnAlbum.setOnClickListener {
            if (PermissionUtils.checkPermissions(arrayOf(PermissionUtils.readPermission()))) {
                photoManager.takeSingleAlbum()
            } else {
                ActivityCompat.requestPermissions(this, arrayOf(PermissionUtils.readPermission()), PermissionEnum.PHOTO.value)
            }
        }
        if (PermissionUtils.isHaveCameraPermission()) {
            startCamera()
        } else {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), PermissionEnum.CAMERA.value)
        }
    }

    private fun startCamera() {
        lifecycleScope.launch {
            val provider = ProcessCameraProvider.awaitInstance(this@ScanCodeActivity)
            val preview = Preview.Builder().build()
            preview.setSurfaceProvider(binding.pvCamera.surfaceProvider)
            val analysis = ImageAnalysis.Builder().build()
            analysis.setAnalyzer(analysisExecutor) { image ->
                image.use {
                    val plane = it.planes[0]
                    val data = ByteArray(plane.buffer.remaining()).also { bytes -> plane.buffer.get(bytes) }
                    // Only the Y plane serves as luminance. rowStride is passed as the data width
                    // so padded rows are skipped, while the crop covers width by height.
                    val text = decode(PlanarYUVLuminanceSource(data, plane.rowStride, it.height, 0, 0, it.width, it.height, false))
                    if (text != null) runOnUiThread { onScanResult(text) }
                }
            }
            // Clears earlier bindings so that a second startCamera call does not bind the use
            // cases twice.
            provider.unbindAll()
            camera = provider.bindToLifecycle(this@ScanCodeActivity, CameraSelector.DEFAULT_BACK_CAMERA, preview, analysis)
            camera?.cameraControl?.enableTorch(torchOn)
        }
    }

    private fun decode(source: LuminanceSource): String? = try {
        // TRY_HARDER asks ZXing for a slower, more thorough search. Any ReaderException, such as
        // no code found, becomes null.
        QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source)), mapOf(DecodeHintType.TRY_HARDER to true)).text
    } catch (e: ReaderException) {
        null
    }

    /** Frames keep coming while the dialog is up; they are dropped until it is gone. */
    private fun onScanResult(text: String) {
        // Showing a dialog after state is saved would throw, and an existing tag means a result is
        // already on screen.
        if (supportFragmentManager.isStateSaved || supportFragmentManager.findFragmentByTag(RESULT_TAG) != null) return
        Log.d(Config.TAG, "scan result: $text")
        soundPool.play(beepSound, 1f, 1f, 0, 0, 1f)
        ScanResultDialog().apply {
            onProceed = { which ->
                when (which) {
                    // Any exception from opening the text in a browser is caught and dropped.
                    0 -> runCatching { CommonUtils.openBrowser(this@ScanCodeActivity, text) }
                    1 -> {
                        CommonUtils.copyToBoard(text)
                        Toast.makeText(this@ScanCodeActivity, R.string.already_copy, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }.showScanResultDialog(supportFragmentManager, RESULT_TAG, text)
        // Commits the dialog at once so the tag check sees it when the next result is posted.
        supportFragmentManager.executePendingTransactions()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty result array, as when the request is interrupted, counts as denied.
        val granted = grantResults.isNotEmpty() && PermissionUtils.allPermissionsGranted(grantResults)
        when (requestCode) {
            // The screen cannot scan without the camera, so a denial closes it.
            PermissionEnum.CAMERA.value -> if (granted) startCamera() else {
                Toast.makeText(this, R.string.enable_camera_permission, Toast.LENGTH_SHORT).show()
                finish()
            }
            PermissionEnum.PHOTO.value -> if (granted) photoManager.takeSingleAlbum()
            else Toast.makeText(this, R.string.enable_permission, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        analysisExecutor.shutdown()
        soundPool.release()
    }

    companion object {
        private const val RESULT_TAG = "showScanResultDialog"
    }
}
