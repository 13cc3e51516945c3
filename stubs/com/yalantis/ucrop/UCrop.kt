// Stand-in for uCrop (com.yalantis.ucrop, not served): UCropActivity crops the source image to the
// asked aspect ratio, centred (no ratio keeps the whole image), writes it to the destination and
// answers with the destination under "output", as the picker reads a crop result.
package com.yalantis.ucrop

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import androidx.fragment.app.Fragment
import java.io.File

class UCrop private constructor(private val source: Uri, private val destination: Uri) {
    private var options = Options()

    fun withOptions(options: Options): UCrop = apply { this.options = options }

    fun start(context: Context, fragment: Fragment, requestCode: Int) {
        val intent = Intent(context, UCropActivity::class.java)
            .putExtra(EXTRA_INPUT, source).putExtra(MediaStore.EXTRA_OUTPUT, destination)
            .putExtra(EXTRA_RATIO_X, options.ratioX).putExtra(EXTRA_RATIO_Y, options.ratioY)
        fragment.startActivityForResult(intent, requestCode)
    }

    class Options {
        internal var ratioX = 0f
        internal var ratioY = 0f

        fun withAspectRatio(x: Float, y: Float) {
            ratioX = x
            ratioY = y
        }
    }

    companion object {
        internal const val EXTRA_INPUT = "com.yalantis.ucrop.InputUri"
        internal const val EXTRA_RATIO_X = "com.yalantis.ucrop.AspectRatioX"
        internal const val EXTRA_RATIO_Y = "com.yalantis.ucrop.AspectRatioY"

        fun of(source: Uri, destination: Uri) = UCrop(source, destination)
    }
}

class UCropActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val output = intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        // This stub crops at once, without the library's cropping screen.
        try {
            val src = contentResolver.openInputStream(intent.getParcelableExtra(UCrop.EXTRA_INPUT)!!)
                .use { BitmapFactory.decodeStream(it) }
            val ratioX = intent.getFloatExtra(UCrop.EXTRA_RATIO_X, 0f)
            val ratioY = intent.getFloatExtra(UCrop.EXTRA_RATIO_Y, 0f)
            var w = src.width
            var h = src.height
            if (ratioX > 0 && ratioY > 0) {
                // The largest centred frame of the ratio that fits the image.
                if (w * ratioY > h * ratioX) w = (h * ratioX / ratioY).toInt() else h = (w * ratioY / ratioX).toInt()
            }
            val cropped = Bitmap.createBitmap(src, (src.width - w) / 2, (src.height - h) / 2, w, h)
            // The picker's destination is always a file:// Uri.
            File(output.path!!).outputStream().use { cropped.compress(Bitmap.CompressFormat.JPEG, 95, it) }
            // The library's UCropActivity returns this Uri under com.yalantis.ucrop.OutputUri,
            // which UCrop.getOutput reads, while this stub uses MediaStore.EXTRA_OUTPUT.
            setResult(RESULT_OK, Intent().putExtra(MediaStore.EXTRA_OUTPUT, output)
                .putExtra("com.yalantis.ucrop.ImageWidth", w).putExtra("com.yalantis.ucrop.ImageHeight", h)
                .putExtra("com.yalantis.ucrop.CropAspectRatio", w.toFloat() / h))
        } catch (e: Exception) {
            setResult(96, Intent().putExtra("com.yalantis.ucrop.Error", e))
        }
        finish()
    }
}
