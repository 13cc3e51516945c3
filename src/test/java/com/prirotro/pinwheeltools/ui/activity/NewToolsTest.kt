/*
 * Checks the watermark, blur and piano tools, each opened through PhotoPicking.open by its tile's
 * action. The picture tools take a generated image through pick(), and their results are read from
 * the pixels of the shown drawable and of the saved file from gallery(). The piano is checked on
 * the PCM bytes that ShadowAudioTrack hands to a listener on each write. press() sends a touch at
 * a given x, half-way down the view.
 */
package com.prirotro.pinwheeltools.ui.activity

import android.graphics.Bitmap
import android.graphics.Color
import android.media.AudioTrack
import android.view.MotionEvent
import android.view.View
import androidx.core.graphics.drawable.toBitmap
import com.prirotro.pinwheeltools.R
import com.prirotro.pinwheeltools.ui.activity.PhotoPicking.decode
import com.prirotro.pinwheeltools.ui.activity.PhotoPicking.gallery
import com.prirotro.pinwheeltools.ui.activity.PhotoPicking.image
import com.prirotro.pinwheeltools.ui.activity.PhotoPicking.open
import com.prirotro.pinwheeltools.ui.activity.PhotoPicking.pick
import com.prirotro.pinwheeltools.ui.activity.PhotoPicking.waitFor
import com.prirotro.pinwheeltools.ui.activity.imgblur.ImgBlurActivity
import com.prirotro.pinwheeltools.ui.activity.piano.PianoActivity
import com.prirotro.pinwheeltools.ui.activity.watermark.WatermarkActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAudioTrack
import org.robolectric.shadows.ShadowToast

/** Watermark, blur image and piano, opened from their tiles. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NewToolsTest {
    @After
    fun close() = PhotoPicking.closeAll()

    /**
     * x is in pixels, and y is always the middle of the view.
     */
    private fun press(view: View, action: Int, x: Float) =
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, view.height / 2f, 0))

    @Test
    fun watermarkRepeatsTheTextAcrossThePictureAndSaves() {
        val tool = open<WatermarkActivity>("ws.water_mark")
        // A plain white 200 x 100 picture, so any pixel with red under 100 belongs to the mark.
        pick(tool, tool.binding.btnChooseImg, image("plain", 200, 100) { _, _ -> Color.WHITE })
        waitFor { tool.binding.ivMainImage.drawable != null }
        with(tool.binding) {
            // The child at index 1 of layoutColor. The checks need the mark's red to be under 100.
            layoutColor.getChildAt(1).performClick()
            sbSize.progress = 20
            seekBar.progress = 0
            sbAlpha.progress = 255
            etContent.setText("MARK")
        }
        // Counts pixels with red under 100 in a 100 x 50 block, which is one quarter of the 200 x
        // 100 picture.
        fun dark(shown: Bitmap, left: Int, top: Int) =
            (left until left + 100).sumOf { x -> (top until top + 50).count { y -> Color.red(shown.getPixel(x, y)) < 100 } }
        fun shown() = tool.binding.ivMainImage.drawable.toBitmap()
        // Each quarter of the picture holds some of the mark.
        assertTrue(listOf(0 to 0, 100 to 0, 0 to 50, 100 to 50).all { (x, y) -> dark(shown(), x, y) > 0 })
        // At alpha 0 the mark vanishes from the top-left and bottom-right quarters.
        tool.binding.sbAlpha.progress = 0
        assertEquals(0, dark(shown(), 0, 0) + dark(shown(), 100, 50))
        // Set back to 255 so the saved file carries the mark.
        tool.binding.sbAlpha.progress = 255
        val saved = gallery()
        tool.binding.btnSaveImg.performClick()
        assertEquals(tool.getString(R.string.save_success), ShadowToast.getTextOfLatestToast())
        assertTrue(dark(decode(saved[0]), 0, 0) > 0)
    }

    @Test
    fun blurFollowsTheLevelAndSaves() {
        val tool = open<ImgBlurActivity>("ws.img_blur")
        tool.binding.btnSaveImg.performClick()
        assertEquals(tool.getString(R.string.select_img_first), ShadowToast.getTextOfLatestToast())
        // Black left of the middle, white right of it.
        pick(tool, tool.binding.btnChooseImg, image("edge", 40, 40) { x, _ -> if (x < 20) Color.BLACK else Color.WHITE })
        // 45% of 40 is x 18, two pixels into the black side. It reads -1 while nothing is shown.
        fun nearEdge() = tool.binding.ivMainImage.drawable?.toBitmap()?.let { Color.red(it.getPixel(it.width * 45 / 100, it.height / 2)) } ?: -1
        // Over 30 means the blur has spread white into the black side.
        waitFor { nearEdge() > 30 }
        // Released at the slider's left end: level 1 leaves the edge sharp.
        press(tool.binding.seekBar, MotionEvent.ACTION_DOWN, 0f)
        press(tool.binding.seekBar, MotionEvent.ACTION_UP, 0f)
        // At level 1 the black side stays within 5 of black.
        waitFor { nearEdge() in 0..5 }
        gallery()
        tool.binding.btnSaveImg.performClick()
        assertEquals(tool.getString(R.string.save_success), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun eachPianoKeyPlaysItsOwnNote() {
        val written = ArrayList<Pair<AudioTrack, ByteArray>>()
        // Each write is kept with the track it went to.
        ShadowAudioTrack.addAudioDataListener { track, data, _ -> written.add(track to data) }
        val tool = open<PianoActivity>("ws.piano")
        val keys = tool.binding.pianoView
        assertEquals(8, keys.childCount)
        press(keys.getChildAt(0), MotionEvent.ACTION_DOWN, 5f)
        press(keys.getChildAt(7), MotionEvent.ACTION_DOWN, 5f)
        // Each key press writes exactly once.
        assertEquals(2, written.size)
        assertTrue(written.all { it.first.playState == AudioTrack.PLAYSTATE_PLAYING })
        // Sign changes in half a second of 16-bit samples: twice the frequency, times 0.5 s.
        fun crossings(pcm: ByteArray): Int {
            // Little-endian: an unsigned low byte plus a signed high byte shifted 8 gives the
            // signed 16-bit sample.
            val samples = (pcm.indices step 2).map { (pcm[it].toInt() and 0xff) or (pcm[it + 1].toInt() shl 8) }
            return samples.zipWithNext().count { (a, b) -> (a < 0) != (b < 0) }
        }
        val c4 = crossings(written[0].second)
        // C4 is about 261.6 Hz, and 2 × 261.6 × 0.5 gives about 262 crossings.
        assertTrue("C4 gave $c4", c4 in 255..268)
        // The eighth key gives twice the crossings of the first, one octave higher, within 0.03.
        assertEquals(2f, crossings(written[1].second).toFloat() / c4, 0.03f)
    }
}
