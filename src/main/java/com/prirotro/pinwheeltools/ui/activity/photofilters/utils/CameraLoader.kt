package com.prirotro.pinwheeltools.ui.activity.photofilters.utils

/**
 * A camera that hands its preview frames, in NV21, to one listener.
 */
abstract class CameraLoader {

    /**
     * Holds one listener; a new set replaces the old. While it is null, frames are dropped.
     */
    protected var onPreviewFrame: ((data: ByteArray, width: Int, height: Int) -> Unit)? = null

    /** Opens the camera for a view of this size and starts the frames. */
    abstract fun onResume(width: Int, height: Int)

    /**
     * Stops the frames and releases the camera.
     */
    abstract fun onPause()

    abstract fun switchCamera()

    /** Degrees the frames must turn to stand upright on the screen. */
    abstract fun getCameraOrientation(): Int

    abstract fun hasMultipleCamera(): Boolean

    fun setOnPreviewFrameListener(onPreviewFrame: (data: ByteArray, width: Int, height: Int) -> Unit) {
        this.onPreviewFrame = onPreviewFrame
    }
}
