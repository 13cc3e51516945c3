package com.prirotro.pinwheeltools.utils.photo

/** Receives PhotoManager's single-image result: the picked (or cropped) file path. */
interface SinglePhotoCallback {
    fun photoSingle(result: String)

    /**
     * Called when no image is chosen; photoSingle is not called then.
     */
    fun cancel()
}

/** Receives PhotoManager's multi-image result: the paths in selection order. */
interface MultiPhotoCallback {
    fun photoList(listResult: MutableList<String>)

    fun cancel()
}
