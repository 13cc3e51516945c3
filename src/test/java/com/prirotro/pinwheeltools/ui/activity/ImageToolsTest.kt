/*
 * Checks the image tools, each opened by its tile's action through PhotoPicking.open and fed a
 * picture that the test generates with image(). A test hands the picture over with pick() and then
 * polls with waitFor until the shown drawable or the latest toast changes, because the work
 * finishes off the main thread. Saves are checked by calling gallery() before the save click and
 * reading its entries with decode() afterwards. NATIVE graphics mode gives real bitmap pixels, so
 * colours and sizes can be asserted. closeAll() runs after every test, and mid-test where a tool
 * must be left while busy.
 */
package com.prirotro.pinwheeltools.ui.activity

import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.core.graphics.drawable.toBitmap
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.prirotro.pinwheeltools.R
import com.prirotro.pinwheeltools.TestSupport
import com.prirotro.pinwheeltools.TestSupport.app
import com.prirotro.pinwheeltools.ui.activity.PhotoPicking.decode
import com.prirotro.pinwheeltools.ui.activity.PhotoPicking.gallery
import com.prirotro.pinwheeltools.ui.activity.PhotoPicking.image
import com.prirotro.pinwheeltools.ui.activity.PhotoPicking.open
import com.prirotro.pinwheeltools.ui.activity.PhotoPicking.pick
import com.prirotro.pinwheeltools.ui.activity.PhotoPicking.waitFor
import com.prirotro.pinwheeltools.ui.activity.colorpick.ColorPickActivity
import com.prirotro.pinwheeltools.ui.activity.imagesplice.ImgSpliceActivity
import com.prirotro.pinwheeltools.ui.activity.imagesplit.ImgSplitActivity
import com.prirotro.pinwheeltools.ui.activity.imgcut.ImgCutActivity
import com.prirotro.pinwheeltools.ui.activity.imglowpoly.LowPolyActivity
import com.prirotro.pinwheeltools.ui.activity.imgsketch.SketchImageActivity
import com.prirotro.pinwheeltools.ui.activity.imgtoblackwhite.ImgToBwActivity
import com.prirotro.pinwheeltools.ui.dialog.TwoButtonDialog
import com.prirotro.pinwheeltools.utils.PermissionEnum
import com.prirotro.pinwheeltools.utils.SketchUtils
import java.io.File
import kotlin.math.abs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** The image tools of the fourth issue, each opened from its tile, with a picture made here. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageToolsTest {
    /** What the view shows; null while Glide loads the next picture. */
    private fun shown(view: ImageView): Bitmap? = view.drawable?.toBitmap()

    /**
     * Closes the tools opened through PhotoPicking, after each test.
     */
    @After
    fun close() = PhotoPicking.closeAll()

    /**
     * Text of the latest toast, or null when none has been shown.
     */
    private fun toast() = ShadowToast.getTextOfLatestToast()

    /**
     * Touch points are fractions of the view's size. For example, fx 0.75 on a 40-pixel-wide view
     * is x 30.
     */
    private fun touch(view: View, action: Int, fx: Float, fy: Float) =
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, view.width * fx, view.height * fy, 0))

    @Test
    fun readPermissionIsAskedThenThePickerOpensByItself() {
        // granted = false opens the tool without read permission, so the choose button first shows
        // the permission dialog.
        val tool = open<ImgToBwActivity>("ws.img_to_wb", granted = false)
        tool.binding.btnChooseImg.performClick()
        TestSupport.idle()
        val dialog = tool.supportFragmentManager.findFragmentByTag("showReadPermissionDialog") as TwoButtonDialog
        // The right button asks for the permission, with PermissionEnum.PHOTO.value as the request
        // code.
        dialog.requireView().findViewById<View>(R.id.btn_right).performClick()
        val asked = shadowOf(tool).lastRequestedPermission
        assertEquals(PermissionEnum.PHOTO.value, asked.requestCode)
        shadowOf(app).grantPermissions(*asked.requestedPermissions)
        PhotoPicking.pickerReady()
        // Zeros equal PackageManager.PERMISSION_GRANTED, so every requested permission is reported
        // as granted.
        tool.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size))
        TestSupport.idle()
        // Drains every started intent until null, so the picker counts however many activities
        // came before it.
        val started = generateSequence { shadowOf(tool).nextStartedActivity }.map { it.component?.className }
        assertTrue(PictureSelectorSupporterActivity::class.java.name in started)
    }

    @Test
    fun blackAndWhiteTurnsThePictureGreyAndSavesIt() {
        val tool = open<ImgToBwActivity>("ws.img_to_wb")
        // An 8 x 8 picture, red in columns 0 to 3 and blue after.
        pick(tool, tool.binding.btnChooseImg, image("bw", 8, 8) { x, _ -> if (x < 4) Color.RED else Color.BLUE })
        waitFor { tool.binding.ivMainImage.drawable != null }
        tool.binding.btnChangeImg.performClick()
        // Red weighs 0.3: 255 * 0.3 = 76.
        waitFor { shown(tool.binding.ivMainImage)?.getPixel(0, 0) == Color.rgb(76, 76, 76) }
        // The list is read only after the save click.
        val saved = gallery()
        tool.binding.btnSaveImg.performClick()
        assertEquals(tool.getString(R.string.save_success), toast())
        val pixel = decode(saved[0]).getPixel(0, 0)
        // The saved pixel may be up to 3 away from 76, but red and blue must match, so it is still
        // grey.
        assertTrue(abs(Color.red(pixel) - 76) < 4 && Color.red(pixel) == Color.blue(pixel))
    }

    @Test
    fun colourPickerReadsThePixelUnderTheFingerAndCopiesIt() {
        val tool = open<ColorPickActivity>("ws.img_color_pick")
        // 40 x 20 in quarters: red top-left, green bottom-left, blue top-right, yellow
        // bottom-right.
        pick(tool, tool.binding.btnChooseImg, image("quarters", 40, 20) { x, y ->
            if (x < 20) (if (y < 10) Color.RED else Color.GREEN) else (if (y < 10) Color.BLUE else Color.YELLOW)
        })
        val view = tool.binding.ivMainImage
        // The layout makes the picture fill the view, at the picture's proportions.
        waitFor { view.drawable != null && view.width > 0 && abs(view.height - view.width / 2) <= 1 }
        // (0.75, 0.25) of a view showing the whole 40 x 20 picture is pixel (30, 5), in the blue
        // quarter.
        touch(view, MotionEvent.ACTION_DOWN, 0.75f, 0.25f)
        assertEquals(tool.getString(R.string.pick_cur_color, "#0000FF"), tool.binding.ivPickText.text.toString())
        // Runs main-looper work due within 100 ms before the finger moves.
        TestSupport.idle(100)
        // (0.25, 0.75) is pixel (10, 15), in the green quarter, and the label and swatch follow
        // the move.
        touch(view, MotionEvent.ACTION_MOVE, 0.25f, 0.75f)
        assertEquals(tool.getString(R.string.pick_cur_color, "#00FF00"), tool.binding.ivPickText.text.toString())
        assertEquals(Color.GREEN, (tool.binding.ivPickColor.background as ColorDrawable).color)
        val marker = tool.binding.ivPickView
        assertEquals(View.VISIBLE, marker.visibility)
        // The marker is centred on the finger: its offset is the touch point minus half its own
        // size, within half a pixel.
        assertEquals(view.width * 0.25f - marker.width / 2f, marker.translationX, 0.5f)
        assertEquals(view.height * 0.75f - marker.height / 2f, marker.translationY, 0.5f)
        // Tapping the label copies the hex string to the clipboard.
        tool.binding.ivPickText.performClick()
        assertEquals(tool.getString(R.string.color_copy_done), toast())
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("#00FF00", clipboard.primaryClip!!.getItemAt(0).text)
    }

    @Test
    fun cutCropsFreelyShowsAndSaves() {
        val tool = open<ImgCutActivity>("ws.img_cut")
        // pick() returns the crop screen's result here, and null would mean the crop screen was
        // skipped.
        val crop = pick(tool, tool.binding.btnChooseImg, image("cut", 40, 20) { x, _ -> if (x < 20) Color.RED else Color.BLUE })
        assertNotNull("the pick goes through the crop screen", crop)
        // A free crop keeps the picture's own 2:1 shape.
        waitFor { tool.binding.ivMainImage.drawable != null }
        val cut = shown(tool.binding.ivMainImage)!!
        // The 40 x 20 picture gives width / height = 2, within 0.05.
        assertEquals(2f, cut.width.toFloat() / cut.height, 0.05f)
        val saved = gallery()
        tool.binding.btnSaveImg.performClick()
        assertEquals(tool.getString(R.string.save_success), toast())
        // The saved file has the width that the view shows.
        assertEquals(cut.width, decode(saved[0]).width)
    }

    @Test
    fun nineGridCropsSquareSplitsAndSavesEveryTile() {
        val tool = open<ImgSplitActivity>("ws.img_split_nine")
        // Saving before any picture only shows select_img_first.
        tool.binding.btnSaveImg.performClick()
        assertEquals(tool.getString(R.string.select_img_first), toast())
        // The 1:1 crop keeps the middle 30 x 30: red up to x = 30, blue after.
        pick(tool, tool.binding.btnChooseImg, image("split", 60, 30) { x, _ -> if (x < 30) Color.RED else Color.BLUE })
        // The adapter holds one bitmap per tile.
        val tiles = tool.imgNineAdapter
        waitFor { tiles.itemCount == 9 }
        // The 30 x 30 crop in three columns makes each tile 10 x 10.
        assertEquals(10, tiles.getItem(0)!!.width)
        assertEquals(10, tiles.getItem(0)!!.height)
        // The crop covers source x 15 to 44, so its columns 0 to 14 are red and 15 to 29 are blue.
        // Tile 0 (columns 0 to 9) is red, and tile 2 (columns 20 to 29) is blue.
        assertTrue(Color.red(tiles.getItem(0)!!.getPixel(5, 5)) > 200)
        assertTrue(Color.blue(tiles.getItem(2)!!.getPixel(5, 5)) > 200)
        // radioBtn2 splits into 4 x 4 = 16 tiles. 30 / 4 is 7.5, and the last tile is 7 wide.
        tool.binding.radioBtn2.performClick()
        assertEquals(16, tiles.itemCount)
        assertEquals(7, tiles.getItem(15)!!.width)
        // Given the tile count, and every entry must be non-empty after the save.
        val saved = gallery(16)
        tool.binding.btnSaveImg.performClick()
        // The save of all the tiles reports later, so the toast is polled for, not read at once.
        waitFor { toast() == tool.getString(R.string.save_success) }
        assertTrue(saved.all { it.size() > 0 })
    }

    @Test
    fun spliceJoinsVerticallyHorizontallyAndInAGrid() {
        val tool = open<ImgSpliceActivity>("ws.img_splice")
        // A red 20 x 10 and a blue 20 x 20.
        pick(tool, tool.binding.btnChooseImg,
            image("wide", 20, 10) { _, _ -> Color.RED }, image("square", 20, 20) { _, _ -> Color.BLUE })
        val view = tool.binding.ivMainImage
        // Width over height of the shown drawable, or 0 while none is shown.
        fun shape() = view.drawable?.let { it.intrinsicWidth.toFloat() / it.intrinsicHeight } ?: 0f
        // Vertical: 20 x 30. Horizontal, both at one height: 3 to 1. Grid: two 20 x 20 cells.
        waitFor { abs(shape() - 2f / 3) < 0.05f }
        tool.binding.radioBtn2.performClick()
        // At height 10, for example, the wide one stays 20 x 10 and the square becomes 10 x 10,
        // which is 30 x 10 in all.
        waitFor { abs(shape() - 3f) < 0.1f }
        tool.binding.radioBtn3.performClick()
        waitFor { abs(shape() - 2f) < 0.05f }
        val saved = gallery()
        tool.binding.btnSaveImg.performClick()
        waitFor { toast() == tool.getString(R.string.save_success) }
        val joined = decode(saved[0])
        // The saved file is the last layout chosen, the 2:1 grid.
        assertEquals(2f, joined.width.toFloat() / joined.height, 0.05f)
    }

    @Test
    fun sketchDrawsTheOutlinesAndSaves() {
        val tool = open<SketchImageActivity>("ws.img_sketch")
        // A dark square on white: flat areas turn light, the square's outline stays darker.
        pick(tool, tool.binding.btnChooseImg, image("sketch", 40, 40) { x, y ->
            if (x in 10..29 && y in 10..29) Color.DKGRAY else Color.WHITE
        })
        waitFor { tool.binding.ivMainImage.drawable != null }
        tool.binding.btnCreateImg.performClick()
        // Red channel at a fraction of the shown picture, or -1 while nothing is shown.
        fun grey(fx: Float, fy: Float) = shown(tool.binding.ivMainImage)?.let { Color.red(it.getPixel((it.width * fx).toInt(), (it.height * fy).toInt())) } ?: -1
        // The centre lies inside the dark square, so it turning light (over 150) shows the sketch
        // has replaced the picture.
        waitFor { grey(0.5f, 0.5f) > 150 }
        // The square's edges at x 10 and 29 of 40 fall at 25% and 72.5%. So somewhere in 25% to
        // 74% of the middle row is at least 40 darker than the centre.
        assertTrue((25..74).minOf { grey(it / 100f, 0.5f) } < grey(0.5f, 0.5f) - 40)
        // The flat white corner stays above 240.
        assertTrue(grey(0.05f, 0.05f) > 240)
        gallery()
        tool.binding.btnSaveImg.performClick()
        assertEquals(tool.getString(R.string.save_success), toast())
    }

    @Test
    fun sketchBlurSpreadsAPointEvenlyEachWay() {
        // One white pixel in the middle of black, 5 x 5.
        val data = IntArray(25) { if (it == 12) Color.WHITE else Color.BLACK }
        // Index 12 is the centre of the 5 x 5 grid.
        SketchUtils.gaussBlur(data, 5, 5, 1, 1f)
        // 11 and 13 are its left and right neighbours, and 7 and 17 are the ones above and below.
        assertEquals(data[11], data[13])
        assertEquals(data[7], data[17])
    }

    @Test
    fun lowPolyIsMadeAndMadeAgainWhenTheSliderIsReleased() {
        val tool = open<LowPolyActivity>("ws.low_poly")
        // Red runs x * 4 (0 to 236), green y * 6 (0 to 234), and blue stays 128.
        pick(tool, tool.binding.btnChooseImg, image("poly", 60, 40) { x, y -> Color.rgb(x * 4, y * 6, 128) })
        val view = tool.binding.ivMainImage
        waitFor { view.drawable != null }
        // A copy of the picked picture, so the change can be noticed with sameAs.
        val picked = shown(view)!!.copy(Bitmap.Config.ARGB_8888, false)
        tool.binding.btnCreateImg.performClick()
        waitFor { shown(view)?.sameAs(picked) == false }
        val fine = shown(view)!!.copy(Bitmap.Config.ARGB_8888, false)
        // Flat triangles in the picture's own colours: the middle keeps its colour roughly.
        val middle = fine.getPixel(fine.width / 2, fine.height / 2)
        // The middle is x 30, where red is 30 * 4 = 120. The low-poly colour may stray 40 in red
        // and 10 in blue.
        assertTrue(abs(Color.red(middle) - 120) < 40 && abs(Color.blue(middle) - 128) < 10)
        // Releasing the slider at its left end makes it again with the fewest vertices.
        val slider = tool.binding.sbAccuracy
        touch(slider, MotionEvent.ACTION_DOWN, 0f, 0.5f)
        touch(slider, MotionEvent.ACTION_UP, 0f, 0.5f)
        // The slider's left end reads as progress 100.
        assertEquals(100, slider.progress)
        // The remade picture differs from the first result.
        waitFor { shown(view)?.sameAs(fine) == false }
        gallery()
        tool.binding.btnSaveImg.performClick()
        assertEquals(tool.getString(R.string.save_success), toast())
    }

    @Test
    fun aPictureThatCannotBeReadIsReported() {
        // A text file under an image name, which cannot be decoded as a picture.
        val broken = File(app.cacheDir, "broken.png").apply { writeText("not a picture") }.path
        val colour = open<ColorPickActivity>("ws.img_color_pick")
        pick(colour, colour.binding.btnChooseImg, broken)
        // The colour picker reports load_fail at once.
        assertEquals(colour.getString(R.string.load_fail), toast())
        // Cleared so the splice check cannot pass on the colour picker's toast.
        ShadowToast.reset()
        val splice = open<ImgSpliceActivity>("ws.img_splice")
        pick(splice, splice.binding.btnChooseImg, broken, image("square", 20, 20) { _, _ -> Color.BLUE })
        // The splice tool reports the same failure later, when one of its two pictures is the
        // broken one.
        waitFor { toast() == splice.getString(R.string.load_fail) }
    }

    @Test
    fun leavingWhileAPictureIsMadeCrashesNothing() {
        val crashes = ArrayList<Throwable>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        // Records exceptions thrown on any thread instead of letting the default handler take
        // them.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes.add(e) }
        try {
            // Each tool starts its work and is closed before the main thread runs again.
            val poly = open<LowPolyActivity>("ws.low_poly")
            pick(poly, poly.binding.btnChooseImg, image("poly", 60, 40) { x, y -> Color.rgb(x * 4, y * 6, 128) })
            waitFor { poly.binding.ivMainImage.drawable != null }
            poly.binding.btnCreateImg.performClick()
            PhotoPicking.closeAll()
            val sketch = open<SketchImageActivity>("ws.img_sketch")
            pick(sketch, sketch.binding.btnChooseImg, image("sketch", 40, 40) { _, _ -> Color.DKGRAY })
            waitFor { sketch.binding.ivMainImage.drawable != null }
            sketch.binding.btnCreateImg.performClick()
            PhotoPicking.closeAll()
            val splice = open<ImgSpliceActivity>("ws.img_splice")
            pick(splice, splice.binding.btnChooseImg, image("a", 20, 10) { _, _ -> Color.RED }, image("b", 20, 20) { _, _ -> Color.BLUE })
            waitFor { splice.binding.ivMainImage.drawable != null }
            splice.binding.radioBtn2.performClick()
            PhotoPicking.closeAll()
            val bw = open<ImgToBwActivity>("ws.img_to_wb")
            pick(bw, bw.binding.btnChooseImg, image("bw", 8, 8) { _, _ -> Color.RED })
            bw.binding.btnChangeImg.performClick()
            PhotoPicking.closeAll()
            // About 2 seconds of real time and of main-looper time, so late background results get
            // posted to closed screens.
            repeat(100) { Thread.sleep(20); TestSupport.idle(20) }
        } finally {
            // The previous handler is restored even when the steps above throw.
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
        // Compared as strings, so a failure prints each crash.
        assertEquals(emptyList<String>(), crashes.map { it.toString() })
    }
}
