/*
 * Checks the QR code maker with native graphics, so real pixels can be read back. Codes are
 * decoded with ZXing after being flattened onto white. The tests check that the wheel's colour
 * reaches the modules, that the corners are transparent, and that a save lands in the fake
 * gallery. They also check that a picked logo stays in the centre through later creates and colour
 * changes.
 */
package com.prirotro.pinwheeltools.ui.activity.createcode

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import androidx.core.graphics.drawable.toBitmap
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.prirotro.pinwheeltools.R
import com.prirotro.pinwheeltools.ui.activity.PhotoPicking
import com.prirotro.pinwheeltools.ui.activity.PhotoPicking.decode
import com.prirotro.pinwheeltools.ui.activity.PhotoPicking.gallery
import com.prirotro.pinwheeltools.ui.activity.PhotoPicking.image
import com.prirotro.pinwheeltools.ui.activity.PhotoPicking.open
import com.prirotro.pinwheeltools.ui.activity.PhotoPicking.pick
import com.prirotro.pinwheeltools.ui.activity.PhotoPicking.waitFor
import com.prirotro.pinwheeltools.TestSupport.idle
import com.prirotro.pinwheeltools.ui.activity.pickRed
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CreateQRCodeActivityTest {
    /**
     * These initialisers run once per test, since JUnit makes a new instance for each test method.
     */
    private val tool = open<CreateQRCodeActivity>("ws.create_qrcode")
    private val b = tool.binding

    /** Waits for a new code in the image view and returns it. */
    private fun nextCode(action: () -> Unit): Bitmap {
        // Compared by identity, so a new drawable counts even if it looks the same.
        val before = b.ivCodeImage.drawable
        action()
        waitFor { b.ivCodeImage.drawable.let { it != null && it !== before } }
        return b.ivCodeImage.drawable.toBitmap()
    }

    /** Reads the code as a scanner would, over white. */
    private fun read(code: Bitmap): String {
        // Transparent pixels have zero RGB and would read as black, so drawing over white gives
        // the reader its light background.
        val flat = Bitmap.createBitmap(code.width, code.height, Bitmap.Config.ARGB_8888)
        flat.eraseColor(Color.WHITE)
        Canvas(flat).drawBitmap(code, 0f, 0f, null)
        val pixels = IntArray(flat.width * flat.height).also { flat.getPixels(it, 0, flat.width, 0, 0, flat.width, flat.height) }
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(flat.width, flat.height, pixels)))).text
    }

    @After
    fun close() = PhotoPicking.closeAll()

    @Test
    fun makesTheCodeInTheChosenColourWithRoundCornersAndSavesIt() {
        b.btnCreateCoed.performClick()
        // Empty content only toasts.
        assertEquals(tool.getString(R.string.enter_code_content), ShadowToast.getTextOfLatestToast())
        b.etContent.setText("pinwheel")
        assertEquals("pinwheel", read(nextCode { b.btnCreateCoed.performClick() }))
        val red = nextCode { b.btnColor.performClick(); pickRed() }
        assertEquals("pinwheel", read(red))
        // Round corners leave the top-left pixel transparent, and the middle row must hold pure
        // red modules.
        assertEquals(Color.TRANSPARENT, red.getPixel(0, 0))
        assertTrue(IntArray(red.width) { red.getPixel(it, red.height / 2) }.contains(Color.RED))
        // The gallery stream is registered before the save and read afterwards.
        val saved = gallery()
        b.btnSaveImg.performClick()
        assertEquals(tool.getString(R.string.save_success), ShadowToast.getTextOfLatestToast())
        assertEquals("pinwheel", read(decode(saved[0])))
    }

    /** The logo goes through a JPEG crop, so its green is near pure. */
    private fun green(c: Int) = Color.green(c) > 240 && Color.red(c) < 16 && Color.blue(c) < 16

    @Test
    fun thePickedLogoStaysInTheMiddleOnTheNextCreate() {
        b.etContent.setText("pinwheel")
        val logo = image("logo", 40, 40) { _, _ -> Color.GREEN }
        // The logo is picked through the picker and crop screen and drawn in the middle of the
        // code.
        val first = nextCode { pick(tool, b.btnAddLogo, logo) }
        assertTrue(green(first.getPixel(first.width / 2, first.height / 2)))
        // The same code again leaves the shown one in place; one without the logo would replace it.
        b.btnCreateCoed.performClick()
        // No new drawable is expected here, so nextCode cannot be used; about one second of real
        // and looper time passes instead.
        repeat(50) { Thread.sleep(20); idle(20) }
        val again = b.ivCodeImage.drawable.toBitmap()
        assertTrue(green(again.getPixel(again.width / 2, again.height / 2)))
        assertEquals("pinwheel", read(again))
        // A code with a logo takes the chosen colour too.
        val red = nextCode { b.btnColor.performClick(); pickRed() }
        assertTrue(green(red.getPixel(red.width / 2, red.height / 2)))
        // Red is checked a third of the way down, because the logo covers the middle.
        assertTrue(IntArray(red.width) { red.getPixel(it, red.height / 3) }.contains(Color.RED))
        assertEquals("pinwheel", read(red))
    }
}
