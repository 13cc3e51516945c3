/*
 * Covers the countdown tool together with its Room repository. It sets a time on the wheel
 * pickers, adds a preset (a duplicate only toasts), then runs, pauses, resumes, ends with a sound,
 * and restarts. It also covers loading the preset list, deleting by long press, deleting all, and
 * which item becomes the default. CountdownTimer reads the wall clock, so run() sleeps and
 * advances the looper in 20 ms steps together.
 */
package com.prirotro.pinwheeltools.ui.activity.countdowntime

import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.TextView
import com.prirotro.pinwheeltools.R
import com.prirotro.pinwheeltools.data.room.cdtime.CdTimeEntity
import com.prirotro.pinwheeltools.data.room.cdtime.CdTimeRepository
import com.prirotro.pinwheeltools.TestSupport.app
import com.prirotro.pinwheeltools.TestSupport.idle
import com.prirotro.pinwheeltools.AppTest
import com.prirotro.pinwheeltools.TestSupport.openTool
import com.prirotro.pinwheeltools.TestSupport.waitFor
import com.prirotro.pinwheeltools.ui.activity.soundPool
import com.prirotro.pinwheeltools.utils.CommonUtils
import com.prirotro.pinwheeltools.utils.CountdownTimer
import com.prirotro.pinwheeltools.utils.SPManager
import com.weigan.loopview.LoopView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CdTimeActivityTest : AppTest() {
    private val repo get() = CdTimeRepository.getInstance()

    /** The timer reads the wall clock: real time and the looper's clock move on together. */
    private fun run(ms: Int) = repeat(ms / 20) { Thread.sleep(20); idle(20) }

    /**
     * Waits for the load that sets defaultTime, then lets the UI settle 50 ms before any cur*
     * field is read.
     */
    private fun CdTimeActivity.start(): CdTimeActivity = apply { waitFor { defaultTime != null }; idle(50) }

    /**
     * Drags up by items rows, taking a row as height/5; a negative count drags down. The three
     * events are spaced 1 s apart.
     */
    private fun LoopView.drag(items: Int) {
        val y = height / 2f
        val to = y - items * height / 5f
        listOf(MotionEvent.ACTION_DOWN to y, MotionEvent.ACTION_MOVE to to, MotionEvent.ACTION_UP to to).forEachIndexed { i, (action, at) ->
            dispatchTouchEvent(MotionEvent.obtain(0, i * 1000L, action, 10f, at, 0))
        }
    }

    /**
     * Lets the dialog fragment attach, then looks up one of its views; btn_right is the button
     * that confirms here.
     */
    private fun CdTimeActivity.dialogButton(tag: String, id: Int = R.id.btn_right): TextView {
        idle(50)
        return supportFragmentManager.findFragmentByTag(tag)!!.requireView().findViewById(id)
    }

    @Test
    fun wheelsSetTheTimeThenAddRunPauseEndAndRestart() {
        val a = (openTool("ws.cd_time").get() as CdTimeActivity).start()
        val b = a.binding
        // The wheels start at one minute.
        assertEquals("00:01:00", "${a.curHour}:${a.curMin}:${a.curSec}")
        // Minutes down one row to 0 and seconds up two rows to 2 give 00:00:02.
        b.loopView2.drag(-1)
        b.loopView3.drag(2)
        b.btnAdd.performClick()
        waitFor { a.cdTimeAdapter.items.map { it.cdTime } == listOf("00:00:02") }
        b.btnAdd.performClick()
        assertEquals(app.getString(R.string.time_exist), ShadowToast.getTextOfLatestToast())

        // Starting swaps the layouts and sets the progress maximum to the total seconds, 2.
        b.btnStart.performClick()
        idle(50)
        assertEquals(View.VISIBLE, b.layoutStart.visibility)
        assertEquals(View.GONE, b.btnStart.visibility)
        assertEquals(2, b.progressTime.max)
        // After 1.1 s one second is left, and the progress has passed 1.
        run(1100)
        assertEquals("00:00:01", b.progressTime.text)
        assertTrue(b.progressTime.progress > 1f)
        // While paused, the text stays frozen for 1.5 s. After resuming, the last second runs out,
        // the button offers restart, and the end sound has played.
        b.btnPause.performClick()
        assertEquals(app.getString(R.string.goon), b.btnPause.text)
        run(1500)
        assertEquals("00:00:01", b.progressTime.text)
        b.btnPause.performClick()
        run(1500)
        assertEquals(app.getString(R.string.cd_end), b.progressTime.text)
        assertEquals(2f, b.progressTime.end)
        assertEquals(app.getString(R.string.restart), b.btnPause.text)
        assertTrue(a.soundPool().wasResourcePlayed(R.raw.cd_time_end))
        // Restart counts down again from the full 2 s.
        b.btnPause.performClick()
        run(300)
        assertEquals("00:00:02", b.progressTime.text)
        b.btnStop.performClick()
        idle(50)
        assertEquals(View.GONE, b.layoutStart.visibility)
        assertEquals(View.VISIBLE, b.layoutTime.visibility)

        // The sound button saves its state to SPManager straight away; it was on.
        b.btnSound.performClick()
        assertFalse(SPManager.getCdTimeConfig().isSound)
    }

    @Test
    fun aTimerRestartedFromItsEndRunsAgain() {
        var ends = 0
        lateinit var timer: CountdownTimer
        timer = CountdownTimer(300, { _, _ -> }, { if (++ends == 1) timer.restart() })
        timer.start()
        run(1200)
        assertEquals(2, ends)
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    fun fontSizesInSpBecomePixels() {
        @Suppress("DEPRECATION")
        assertEquals(30, CommonUtils.spToPx2(app, 10f))
    }

    @Test
    fun presetsLoadDeleteAndSelectAfterDeleting() {
        // The presets are inserted before opening, so the activity's first load shows them.
        runBlocking { listOf("00:00:10", "00:00:20", "00:00:30").forEach { repo.insertCdTime(CdTimeEntity(0, "", false, it)) } }
        val a = (openTool("ws.cd_time").get() as CdTimeActivity).start()
        val items = a.binding.recycler
        fun item(i: Int) = items.findViewHolderForAdapterPosition(i)!!.itemView
        // Tapping an item loads its time into the wheels and saves it as the default in the
        // repository.
        item(2).performClick()
        assertEquals("30", a.curSec)
        waitFor { runBlocking { repo.getDefaultItem()?.cdTime } == "00:00:30" }

        // A long press, as a finger makes it, only offers the delete.
        item(0).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        // Holds past the long-press timeout before the finger lifts.
        idle(ViewConfiguration.getLongPressTimeout() + 100L)
        item(0).dispatchTouchEvent(MotionEvent.obtain(0, 700, MotionEvent.ACTION_UP, 1f, 1f, 0))
        idle()
        // The long press changed neither the wheels nor the list; the dialog's content shows the
        // pressed item's time.
        assertEquals("30", a.curSec)
        assertEquals("00:00:10", a.dialogButton("showDeleteCdTimeDialog", R.id.content).text)
        a.dialogButton("showDeleteCdTimeDialog").performClick()
        idle(50)
        // After the first item is deleted, tapping the new first item makes it the only default.
        // The repository then holds 20 and 30.
        item(0).performClick()
        assertEquals(listOf(true, false), a.cdTimeAdapter.items.map { it.isDefault })
        waitFor { runBlocking { repo.getAllCdTimes().map { it.cdTime } } == listOf("00:00:20", "00:00:30") }

        // Delete all empties the adapter at once, while the database catches up asynchronously.
        // With no presets left, the button only toasts.
        a.binding.btnDelete.performClick()
        a.dialogButton("showDeleteAllDialog").performClick()
        assertEquals(0, a.cdTimeAdapter.itemCount)
        waitFor { runBlocking { repo.getAllCdTimes() }.isEmpty() }
        a.binding.btnDelete.performClick()
        assertEquals(app.getString(R.string.no_cdtime_record), ShadowToast.getTextOfLatestToast())
    }
}
