/*
 * Encodes text into a QR bit matrix with ZXing and paints it into an ARGB bitmap, one foreground
 * or background pixel per cell; the logo variant then paints a logo over the middle. Content that
 * ZXing rejects with WriterException gives null instead of a bitmap.
 */
package com.prirotro.pinwheeltools.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel

/**
 * QR codes drawn with ZXing; both return null when the content does not fit in a code.
 */
object CodeUtils {

    fun createQrCode(content: String, width: Int, height: Int, foreground: Int, background: Int): Bitmap? =
        encode(content, width, height, foreground, background, ErrorCorrectionLevel.M)

    /**
     * The logo covers the middle fifth; the highest error correction keeps the covered modules
     * readable.
     */
    fun createQrCodeWithLogo(content: String, logo: Bitmap, width: Int, height: Int, foreground: Int, background: Int): Bitmap? {
        val code = encode(content, width, height, foreground, background, ErrorCorrectionLevel.H) ?: return null
        // Example: a 500×500 code gives a 100×100 logo at 200,200; the logo is stretched to that
        // box whatever its own shape.
        val w = code.width / 5
        val h = code.height / 5
        val left = (code.width - w) / 2
        val top = (code.height - h) / 2
        Canvas(code).drawBitmap(logo, null, Rect(left, top, left + w, top + h), null)
        return code
    }

    private fun encode(content: String, width: Int, height: Int, foreground: Int, background: Int, level: ErrorCorrectionLevel): Bitmap? {
        // MARGIN 1 keeps a one-module quiet zone around the code.
        val hints = mapOf(EncodeHintType.CHARACTER_SET to "UTF-8", EncodeHintType.MARGIN to 1, EncodeHintType.ERROR_CORRECTION to level)
        val matrix = try {
            QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints)
        } catch (e: WriterException) {
            return null
        }
        // Row-major: index 7 in a 5-wide matrix is x 2, y 1, the order setPixels reads with stride
        // matrix.width.
        val pixels = IntArray(matrix.width * matrix.height) {
            if (matrix.get(it % matrix.width, it / matrix.width)) foreground else background
        }
        return Bitmap.createBitmap(matrix.width, matrix.height, Bitmap.Config.ARGB_8888).apply {
            setPixels(pixels, 0, matrix.width, 0, 0, matrix.width, matrix.height)
        }
    }
}
