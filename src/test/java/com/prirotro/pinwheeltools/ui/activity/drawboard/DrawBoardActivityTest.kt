/*
 * Drives the drawing board screen under Robolectric with native graphics. It feeds synthetic touch
 * strokes into the board view and reads pixels back from its result bitmap to check each tool. The
 * first test runs pen, undo/redo, boxes, text, mosaic and eraser as one sequence, so each step's
 * assertions depend on the board state the steps before it leave. The second test sets pen and
 * background colours and pen width through popups and dialogs, then loads a picked background
 * image, clears the board, saves it and toggles full screen. It also checks the stored
 * drawing-board config.
 */
package com.prirotro.pinwheeltools.ui.activity.drawboard

import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import com.prirotro.pinwheeltools.R
import com.prirotro.pinwheeltools.TestSupport.app
import com.prirotro.pinwheeltools.ui.activity.PhotoPicking
import com.prirotro.pinwheeltools.ui.activity.PhotoPicking.decode
import com.prirotro.pinwheeltools.ui.activity.PhotoPicking.gallery
import com.prirotro.pinwheeltools.ui.activity.PhotoPicking.image
import com.prirotro.pinwheeltools.ui.activity.PhotoPicking.open
import com.prirotro.pinwheeltools.ui.activity.PhotoPicking.pick
import com.prirotro.pinwheeltools.ui.activity.PhotoPicking.waitFor
import com.prirotro.pinwheeltools.TestSupport.idle
import com.prirotro.pinwheeltools.ui.activity.pickRed
import com.prirotro.pinwheeltools.utils.SPManager
import com.warkiz.tickseekbar.TickSeekBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DrawBoardActivityTest {
    /**
     * JUnit creates a new instance for each test method, so each test gets its own freshly opened
     * board.
     */
    private val tool = open<DrawBoardActivity>("ws.draw_board")
    private val b = tool.binding
    private val board = b.drawBoardView
    /**
     * This is a getter rather than a stored value because the board's height is only known after
     * layout, so it is read again on every use.
     */
    private val mid get() = board.height / 2f

    /**
     * Sends down, move and up, all at event time 0. When the start and end points are the same,
     * the gesture is a tap, which is how the text tool is placed below.
     */
    private fun stroke(x1: Float, y1: Float, x2: Float, y2: Float) =
        listOf(MotionEvent.ACTION_DOWN to (x1 to y1), MotionEvent.ACTION_MOVE to (x2 to y2), MotionEvent.ACTION_UP to (x2 to y2))
            .forEach { (action, p) -> board.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, p.first, p.second, 0)) }

    /**
     * Throws if the board has no result bitmap yet. Coordinates are truncated to Int, so 100.9f
     * reads column 100.
     */
    private fun pixel(x: Float, y: Float) = board.resultBitmap!!.getPixel(x.toInt(), y.toInt())

    /**
     * Idles first so that a dialog shown through the fragment manager is attached before it is
     * looked up by tag. An absent tag fails at the not-null assertion.
     */
    private fun fragmentView(tag: String): View {
        idle()
        return tool.supportFragmentManager.findFragmentByTag(tag)!!.requireView()
    }

    /**
     * Runs after every test, whether it passed or failed.
     */
    @After
    fun close() = PhotoPicking.closeAll()

    @Test
    fun drawsLinesShapesTextEraserMosaicWithUndoAndRedo() {
        // The default pen draws black on a white board. x=100 lies on this line, which runs from
        // x=20 to x=200.
        stroke(20f, mid, 200f, mid)
        assertEquals(Color.BLACK, pixel(100f, mid))
        // Undo removes the only stroke and leaves white. Redo brings the black line back.
        b.btnRevoke.performClick()
        assertEquals(Color.WHITE, pixel(100f, mid))
        b.btnAdvance.performClick()
        assertEquals(Color.BLACK, pixel(100f, mid))

        // The box tool drags a rectangle outline from (20,20) to (80,80). Its left edge at (20,50)
        // is black while the centre (50,50) stays white, so the box is not filled.
        b.ivDrawBoxes.performClick()
        stroke(20f, 20f, 80f, 80f)
        assertEquals(Color.BLACK, pixel(20f, 50f))
        assertEquals(Color.WHITE, pixel(50f, 50f))

        // The text tool first asks for the text in a dialog, then places it at the next tap.
        b.ivDrawText.performClick()
        fragmentView("EditContentDialog").run {
            findViewById<EditText>(R.id.edInput).setText("WWW")
            findViewById<View>(R.id.btn_right).performClick()
        }
        stroke(100f, 60f, 100f, 60f)
        // Glyph pixels depend on font rendering, so the check only needs one black pixel anywhere
        // in the box x 100..140, y 45..60 beside the tap point.
        assertTrue((100..140).any { x -> (45..60).any { y -> pixel(x.toFloat(), y.toFloat()) == Color.BLACK } })

        // Mosaic over the existing black line must give a colour that is neither pure black nor
        // pure white.
        b.btnMosaic.performClick()
        stroke(20f, mid, 200f, mid)
        assertTrue(pixel(100f, mid) != Color.BLACK && pixel(100f, mid) != Color.WHITE)
        // The eraser along the same path brings back the white background.
        b.btnEraser.performClick()
        stroke(20f, mid, 200f, mid)
        assertEquals(Color.WHITE, pixel(100f, mid))
    }

    @Test
    fun settingsColoursWidthsBackgroundClearSaveAndFullScreen() {
        // Pen colour is chosen from the colour popup, then picked in the colour picker. It is
        // persisted as an ARGB hex string in the drawing-board config.
        b.btnSetColor.performClick()
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.btnSetPenColor).performClick()
        pickRed()
        assertEquals("#ffff0000", SPManager.getDrawBoardConfig().penColor)
        // Corner (5,5) has never been drawn on, so it shows the background colour directly.
        b.btnSetColor.performClick()
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.btnSetBgColor).performClick()
        pickRed()
        assertEquals(Color.RED, pixel(5f, 5f))

        // The width dialog must be confirmed before the value is applied to the board and saved in
        // the config.
        b.ivSetWidth.performClick()
        fragmentView("showSetWidthDialog").run {
            val pen = findViewById<TickSeekBar>(R.id.sbSetPenWidth)
            // setProgress alone does not reach the app's handler. Calling onStopTrackingTouch
            // delivers the value as the release of a real drag would.
            pen.setProgress(20f)
            pen.onSeekChangeListener.onStopTrackingTouch(pen)
            findViewById<View>(R.id.btn_right).performClick()
        }
        assertEquals(20f, board.lineStrokeWidth)
        assertEquals(20f, SPManager.getDrawBoardConfig().penWidth)

        // A 16x16 all-green picked image becomes the background. waitFor blocks until the board
        // has a drawable. A green centre pixel shows the image covers the middle of the board.
        pick(tool, b.ivSetImageBg, image("bg", 16, 16) { _, _ -> Color.GREEN })
        waitFor { board.drawable != null }
        assertEquals(Color.GREEN, pixel(board.width / 2f, mid))
        // The pen is still red from the colour step above, so the new stroke is red over the green
        // image.
        stroke(20f, mid, 200f, mid)
        assertEquals(Color.RED, pixel(100f, mid))
        // Clearing asks for confirmation first. It removes strokes but keeps the background image,
        // so the stroke's pixel turns green again.
        b.ivClearAll.performClick()
        fragmentView("showClearDialog").findViewById<View>(R.id.btn_right).performClick()
        assertEquals(Color.GREEN, pixel(100f, mid))

        val saved = gallery()
        b.ivSave.performClick()
        assertEquals(tool.getString(R.string.save_success), ShadowToast.getTextOfLatestToast())
        // The saved image's centre green channel must be within 3 of 255.
        assertEquals(255f, Color.green(decode(saved[0]).getPixel(board.width / 2, board.height / 2)).toFloat(), 3f)

        // The smallest button hides the tool row and shows the biggest button. The biggest button
        // reverses both changes.
        b.ivSmallest.performClick()
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(b.layoutHor.visibility, b.ivBiggest.visibility))
        b.ivBiggest.performClick()
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(b.layoutHor.visibility, b.ivBiggest.visibility))
    }
}
