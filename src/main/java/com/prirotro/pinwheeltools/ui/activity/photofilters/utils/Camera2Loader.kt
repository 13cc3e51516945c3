/*
 * Camera2 implementation of CameraLoader. onResume records the view size and opens the camera
 * facing cameraFacing. Once the device opens, startCaptureSession sizes an ImageReader from that
 * view size and the orientation, then starts a repeating preview request into it. Each frame is
 * converted to NV21 and passed to onPreviewFrame, and onPause and switchCamera release device,
 * session and reader.
 */
package com.prirotro.pinwheeltools.ui.activity.photofilters.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.ImageFormat
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureRequest
import android.media.Image
import android.media.ImageReader
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.Size
import android.view.Surface

/**
 * CameraLoader on android.hardware.camera2: the chosen camera streams YUV_420_888 images into an
 * ImageReader, and each image goes to the listener as NV21.
 */
class Camera2Loader(private val activity: Activity) : CameraLoader() {

    private val cameraManager = activity.getSystemService(Context.CAMERA_SERVICE) as CameraManager
    /**
     * All camera, session and image callbacks are posted to this main-thread handler.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var cameraFacing = CameraCharacteristics.LENS_FACING_BACK
    private var cameraInstance: CameraDevice? = null
    private var captureSession: CameraCaptureSession? = null
    private var imageReader: ImageReader? = null
    private var viewWidth = 0
    private var viewHeight = 0

    /**
     * The view size must be stored before setUpCamera, because chooseOptimalSize reads it once the
     * camera opens.
     */
    override fun onResume(width: Int, height: Int) {
        viewWidth = width
        viewHeight = height
        setUpCamera()
    }

    override fun onPause() {
        releaseCamera()
    }

    override fun switchCamera() {
        cameraFacing = if (cameraFacing == CameraCharacteristics.LENS_FACING_BACK) {
            CameraCharacteristics.LENS_FACING_FRONT
        } else {
            CameraCharacteristics.LENS_FACING_BACK
        }
        // Releases the old device before opening the other one; the new facing value picks the
        // camera ID.
        releaseCamera()
        setUpCamera()
    }

    override fun getCameraOrientation(): Int {
        val degrees = when (activity.windowManager.defaultDisplay.rotation) {
            Surface.ROTATION_90 -> 90
            Surface.ROTATION_180 -> 180
            Surface.ROTATION_270 -> 270
            else -> 0
        }
        // With no camera of this facing, or no reported sensor orientation, the sensor counts as 0
        // degrees.
        val orientation = getCameraId(cameraFacing)?.let {
            cameraManager.getCameraCharacteristics(it).get(CameraCharacteristics.SENSOR_ORIENTATION)
        } ?: 0
        // The display rotation adds for front lenses and subtracts for back lenses. Example: a
        // back sensor at 90 with the display at ROTATION_90 gives (90 - 90 + 360) % 360 = 0. A
        // front sensor at 270 with ROTATION_90 gives 360 % 360 = 0.
        return if (cameraFacing == CameraCharacteristics.LENS_FACING_FRONT) {
            (orientation + degrees) % 360
        } else {
            (orientation - degrees + 360) % 360
        }
    }

    /**
     * Counts every camera ID, whatever its facing.
     */
    override fun hasMultipleCamera() = cameraManager.cameraIdList.size > 1

    /**
     * openCamera needs the CAMERA permission, which this class does not check; callers must hold
     * it before onResume or switchCamera.
     */
    @SuppressLint("MissingPermission")
    private fun setUpCamera() {
        // If no camera faces the requested way, nothing opens and no frames arrive.
        val cameraId = getCameraId(cameraFacing) ?: return
        try {
            cameraManager.openCamera(cameraId, object : CameraDevice.StateCallback() {
                override fun onOpened(camera: CameraDevice) {
                    cameraInstance = camera
                    startCaptureSession(cameraId)
                }

                override fun onDisconnected(camera: CameraDevice) {
                    camera.close()
                    cameraInstance = null
                }

                override fun onError(camera: CameraDevice, error: Int) {
                    camera.close()
                    cameraInstance = null
                }
            }, handler)
        } catch (e: CameraAccessException) {
            Log.e(TAG, "Opening camera (ID: $cameraId) failed.", e)
        }
    }

    private fun startCaptureSession(cameraId: String) {
        val size = chooseOptimalSize(cameraId)
        // Holds at most two images. acquireLatestImage skips older queued frames, and closing each
        // image returns its buffer so the reader does not run out.
        val reader = ImageReader.newInstance(size.width, size.height, ImageFormat.YUV_420_888, 2)
        reader.setOnImageAvailableListener({
            val image = it.acquireLatestImage() ?: return@setOnImageAvailableListener
            onPreviewFrame?.invoke(image.toNv21(), image.width, image.height)
            image.close()
        }, handler)
        imageReader = reader
        try {
            cameraInstance?.createCaptureSession(listOf(reader.surface), object : CameraCaptureSession.StateCallback() {
                override fun onConfigured(session: CameraCaptureSession) {
                    // The device may have been released while the session was configuring; the
                    // session is then not used.
                    val camera = cameraInstance ?: return
                    captureSession = session
                    val request = camera.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW).apply {
                        addTarget(reader.surface)
                        set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE)
                    }
                    session.setRepeatingRequest(request.build(), null, handler)
                }

                override fun onConfigureFailed(session: CameraCaptureSession) {
                    Log.e(TAG, "Failed to start camera session")
                }
            }, handler)
        } catch (e: CameraAccessException) {
            Log.e(TAG, "Failed to start camera session", e)
        }
    }

    /** The largest YUV size under half the view on each side, as the sensor sees it. */
    private fun chooseOptimalSize(cameraId: String): Size {
        // Null when the camera reports no stream map, which leads to the fixed fallback size.
        val sizes = cameraManager.getCameraCharacteristics(cameraId)
            .get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
            ?.getOutputSizes(ImageFormat.YUV_420_888)
        // Sizes are listed in sensor orientation, so at 90 or 270 degrees the view's sides are
        // swapped before comparing. Example: a 1080x1920 view with a 90-degree sensor allows only
        // sizes under 960 wide and 540 high.
        val turned = getCameraOrientation() % 180 == 90
        val maxWidth = if (turned) viewHeight else viewWidth
        val maxHeight = if (turned) viewWidth else viewHeight
        // Both sides must be strictly under half the limit, and the largest area among those wins.
        // When none qualify, the 480x640 fallback is used.
        return sizes?.filter { it.width < maxWidth / 2 && it.height < maxHeight / 2 }
            ?.maxByOrNull { it.width * it.height } ?: Size(PREVIEW_WIDTH, PREVIEW_HEIGHT)
    }

    /**
     * The first ID whose lens faces the requested way, or null.
     */
    private fun getCameraId(facing: Int) = cameraManager.cameraIdList.find {
        cameraManager.getCameraCharacteristics(it).get(CameraCharacteristics.LENS_FACING) == facing
    }

    /**
     * Closes session, then device, then reader; each field is nulled so a repeated release does
     * nothing.
     */
    private fun releaseCamera() {
        captureSession?.close()
        captureSession = null
        cameraInstance?.close()
        cameraInstance = null
        imageReader?.close()
        imageReader = null
    }

    /** Copies the Y plane row by row, then interleaves V and U, following each plane's strides. */
    private fun Image.toNv21(): ByteArray {
        // NV21 is a full-size Y plane followed by interleaved V and U at quarter resolution. A
        // 640x480 frame gives 307200 + 153600 = 460800 bytes.
        val out = ByteArray(width * height * 3 / 2)
        val (y, u, v) = planes
        var pos = 0
        for (row in 0 until height) {
            // Rows start at multiples of rowStride, which can exceed width when rows are padded;
            // only width bytes of each row are copied.
            y.buffer.position(row * y.rowStride)
            y.buffer.get(out, pos, width)
            pos += width
        }
        for (row in 0 until height / 2) {
            for (col in 0 until width / 2) {
                // V comes before U in each pair, which is the NV21 order. pixelStride skips over
                // the other chroma samples when the planes are interleaved.
                out[pos++] = v.buffer.get(row * v.rowStride + col * v.pixelStride)
                out[pos++] = u.buffer.get(row * u.rowStride + col * u.pixelStride)
            }
        }
        return out
    }

    companion object {
        private const val TAG = "Camera2Loader"
        private const val PREVIEW_WIDTH = 480
        private const val PREVIEW_HEIGHT = 640
    }
}
