/*
 * Stateless helpers for Android bitmaps. They write bitmaps to a path, the app cache, a
 * FileProvider URI or the shared pictures collection, and they compare aspect ratios and fetch a
 * frame from a video. They also apply greyscale, rescale-and-recompress and rounded-corner
 * transforms. Each public method works on its own. saveBitmap calls getFilePathFromUri to turn its
 * URI into a path, and compressBitmap calls scaleBitmap before encoding.
 */
package com.prirotro.pinwheeltools.utils

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.FileProvider
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.UUID

object BitmapUtil {

    /**
     * Writes the bitmap as PNG to the given path. An existing file is overwritten, because
     * createNewFile just returns false and the stream truncates it. PNG is lossless, so the
     * quality of 100 has no effect. Returns null on IOException.
     */
    fun saveBitmapToFile(bitmap: Bitmap, filePath: String): File? {
        val file = File(filePath)
        return try {
            file.createNewFile()
            val fos = FileOutputStream(file)
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
            fos.flush()
            fos.close()
            file
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }



    /**
     * Stores the image as images/<imgName>.png under the cache dir and replaces any earlier file
     * with that name. A null bitmap leaves an empty file, and IO errors reach the caller.
     */
    fun saveImageInCache(
        context: Context,
        bitmap: Bitmap?,
        imgName: String,
    ): File {
        val file_names = "$imgName.png"
        val path = File(context.cacheDir, "images")
        path.mkdirs()
        val fileStream = FileOutputStream("$path/$file_names")
        bitmap?.compress(Bitmap.CompressFormat.PNG, 100, fileStream)
        fileStream.flush()
        fileStream.close()
        return File(path, file_names)
    }

    /**
     * Compares width/height against ratio with exact double equality. For example, 1920x1080 gives
     * 1.78 > 1.0, so 1, and 1080x1920 gives 0.5625, so 2. Only an exact match gives 0.
     */
    fun getImageShape(bitmap: Bitmap, ratio: Double = 1.0): Int {
        val shape = bitmap.width.toDouble() / bitmap.height.toDouble()
        return if (shape == ratio) {
            0 // matches the ratio
        } else if (shape > ratio) {
            1 // wider than the ratio
        } else {
            2 // taller than the ratio
        }
    }

    // Get the first frame of the video as a bitmap
    fun getVideoFirstFrame(videoPath: String): Bitmap? {
        val retriever = MediaMetadataRetriever().apply { setDataSource(videoPath) }
        // Releases the retriever once the frame is fetched. The result is null when no frame can
        // be decoded.
        return retriever.frameAtTime.also { retriever.release() }
    }

    /**
     * Saves a JPEG copy into shared pictures and returns its file path. On API 29+ it inserts a
     * MediaStore row and streams into it. Older devices write directly into the public Pictures
     * directory, overwriting a same-named file unless it is read-only.
     */
    fun saveBitmap(context: Context, bitmap: Bitmap, fileName: String): String? {
        val displayName = "$fileName.jpg"
        val contentValues = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, displayName)
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        }
        // Draws the source onto a fresh ARGB_8888 bitmap before encoding. JPEG stores no alpha, so
        // any transparency is lost in the saved file.
        val bitmapWithTransparentBg = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmapWithTransparentBg)
        canvas.drawColor(Color.TRANSPARENT)
        canvas.drawBitmap(bitmap, 0f, 0f, null)

        val uri: Uri? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val contentResolver: ContentResolver = context.contentResolver
            val imageUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
            imageUri?.also {
                contentResolver.openOutputStream(it)?.use { outputStream ->
                    bitmapWithTransparentBg.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                }
            }
        } else {
            val imagePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            if (!imagePath.exists() && !imagePath.mkdirs()) {
                throw IOException("Unable to create pictures directory")
            }

            val imageFile = File(imagePath, displayName)
            if (imageFile.exists() && !imageFile.canWrite()) {
                throw IOException("File is read-only")
            }

            FileOutputStream(imageFile).use { outputStream ->
                bitmapWithTransparentBg.compress(
                    Bitmap.CompressFormat.JPEG,
                    100,
                    outputStream
                )
            }
            Uri.fromFile(imageFile)
        }

        return getFilePathFromUri(context, uri!!)
    }

    // Helper function to get the file path from a URI
    private fun getFilePathFromUri(context: Context, uri: Uri): String? {
        return if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            val projection = arrayOf(MediaStore.Images.Media.DATA)
            context.contentResolver.query(uri, projection, null, null, null)?.use { cursor ->
                val columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                if (cursor.moveToFirst()) cursor.getString(columnIndex) else null
            }
        } else {
            uri.path
        }
    }

    /**
     * Makes a greyscale copy from the weighted sum 0.3R + 0.59G + 0.11B. For example, pure red
     * (255,0,0) becomes 76 in all three channels, and alpha is forced to opaque.
     */
    fun convertGreyImg(img: Bitmap): Bitmap {
        val width = img.width
        val height = img.height
        val result = IntArray(width * height)

        img.getPixels(result, 0, width, 0, 0, width, height)

        for (row in 0 until height) {
            for (col in 0 until width) {
                // getPixels fills rows with stride width, so the pixel at (col,row) sits at
                // width*row+col.
                val idx = width * row + col
                val px = result[idx]

                val avg = (0.3 * ((0x00ff0000 and px) shr 16) +
                        0.59 * ((0x0000ff00 and px) shr 8) +
                        0.11 * (0x000000ff and px)).toInt()

                result[idx] = avg or (avg shl 16) or 0xff000000.toInt() or (avg shl 8)
            }
        }

        val outBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        outBitmap.setPixels(result, 0, width, 0, 0, width, height)

        return outBitmap
    }


    /**
     * Scales by scaleRatio, then round-trips through JPEG at the given quality (0-100). The
     * returned bitmap therefore carries the compression loss and no alpha.
     */
    fun compressBitmap(bitmap: Bitmap, scaleRatio: Float, quality: Int): Bitmap {
        val resizedBitmap = scaleBitmap(bitmap, scaleRatio)

        val byteArrayOutputStream = ByteArrayOutputStream()
        resizedBitmap.compress(Bitmap.CompressFormat.JPEG, quality, byteArrayOutputStream)
        val bitmapData = byteArrayOutputStream.toByteArray()

        return BitmapFactory.decodeByteArray(bitmapData, 0, bitmapData.size)
    }

    /**
     * toInt truncates, so 101 px at 0.5 becomes 50. Both sizes must stay at least 1, because
     * createScaledBitmap rejects zero sizes.
     */
    private fun scaleBitmap(sourceBitmap: Bitmap, scale: Float): Bitmap {
        val width = (sourceBitmap.width * scale).toInt()
        val height = (sourceBitmap.height * scale).toInt()
        return Bitmap.createScaledBitmap(sourceBitmap, width, height, true)
    }

    /**
     * Writes a JPEG under a random UUID name in the cache dir, so each call creates a new file,
     * and exposes it through FileProvider. The manifest must declare the authority
     * packageName.provider. Returns null on IOException.
     */
    fun bitmapToUri(context: Context, bitmap: Bitmap): Uri? {
        val file = File(context.cacheDir, UUID.randomUUID().toString() + ".jpg")
        return try {
            val stream = FileOutputStream(file)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
            stream.flush()
            stream.close()
            FileProvider.getUriForFile(context, "${context.packageName}.provider", file)
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Returns a same-size copy with the corners cut to the given radius. An anti-aliased white
     * rounded rect is drawn first and acts as the mask.
     */
    fun addRoundCorner(bitmap: Bitmap, radius: Float): Bitmap {
        val output = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = android.graphics.Canvas(output)
        val paint = android.graphics.Paint().apply {
            isAntiAlias = true
            color = android.graphics.Color.WHITE
        }
        val rect = Rect(0, 0, bitmap.width, bitmap.height)
        canvas.drawRoundRect(RectF(rect), radius, radius, paint)
        // Keep only the part of the bitmap inside the rounded rect
        paint.xfermode = PorterDuffXfermode(android.graphics.PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(bitmap, rect, rect, paint)
        return output
    }
}
