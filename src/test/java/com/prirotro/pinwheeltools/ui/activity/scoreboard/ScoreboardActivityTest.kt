/*
 * Runs one long score board scenario. It covers the plus and minus buttons, setting a score and a
 * team name through dialogs, and the stopwatch across a trip to the background and a recreation.
 * It then checks that saved data appears in a newly opened activity and that the clear dialog
 * resets scores and time. The ActivityController is kept so the test can drive the lifecycle
 * itself.
 */
package com.prirotro.pinwheeltools.ui.activity.scoreboard

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import com.prirotro.pinwheeltools.R
import com.prirotro.pinwheeltools.TestSupport.app
import com.prirotro.pinwheeltools.TestSupport.idle
import com.prirotro.pinwheeltools.TestSupport.openTool
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ScoreboardActivityTest {
    @Suppress("UNCHECKED_CAST")
    private fun open() = openTool("ws.score_board") as ActivityController<ScoreboardActivity>

    /**
     * Idles so the dialog is attached, types text into edInput only when text is given, confirms,
     * then idles so the result is applied.
     */
    private fun ScoreboardActivity.answer(tag: String, text: String? = null) {
        idle()
        val view = supportFragmentManager.findFragmentByTag(tag)!!.requireView()
        text?.let { view.findViewById<EditText>(R.id.edInput).setText(it) }
        view.findViewById<TextView>(R.id.btn_right).performClick()
        idle()
    }

    @Test
    fun countsEditsTimesRotatesClearsAndSaves() {
        val c = open()
        var a = c.get()
        // Two adds on team one give 2. One minus on team two gives 0 - 1 = -1.
        a.binding.tvOneAdd.performClick()
        a.binding.tvOneAdd.performClick()
        a.binding.tvTwoMinus.performClick()
        assertEquals("2", a.binding.score1.text)
        assertEquals("-1", a.binding.score2.text)
        a.binding.tvTwoEdit.performClick()
        // The edit dialog sets team two's score from the typed text, 999.
        a.answer("EditNameDialog", "999")
        a.binding.tvTwoAdd.performClick()
        assertEquals("999", a.binding.score2.text)
        a.binding.tvTeamOne.performClick()
        a.answer("EditNameDialog", "Reds")
        // After 1500 ms the clock reads one whole second. Its format matches the cleared value
        // "00:00:00:0".
        a.binding.btnStart.performClick()
        idle(1500)
        assertTrue(a.binding.tvTime.text.startsWith("00:00:01:"))
        // To the background and back without being recreated: the stopwatch keeps running.
        c.pause().saveInstanceState(Bundle()).stop().restart().start().resume()
        val back = a.binding.tvTime.text.toString()
        idle(500)
        assertNotEquals(back, a.binding.tvTime.text.toString())

        // A landscape request followed by recreate() must restore names, scores and the running
        // clock, which keeps advancing.
        a.binding.btnScreen.performClick()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, a.requestedOrientation)
        a = c.recreate().get()
        val board = { s: ScoreboardActivity -> listOf(s.binding.tvTeamOne, s.binding.score1, s.binding.score2, s.binding.tvTime).map { it.text.toString() } }
        assertEquals(listOf("Reds", "2", "999"), board(a).take(3))
        val restored = a.binding.tvTime.text.toString()
        assertTrue(restored.startsWith("00:00:01:"))
        idle(500)
        assertNotEquals(restored, a.binding.tvTime.text.toString())
        // Tapping start again stops the clock here, so after saving, the time in both activities
        // stays equal across 500 ms.
        a.binding.btnStart.performClick()

        a.binding.btnSave.performClick()
        assertEquals(app.getString(R.string.saved_score_data), ShadowToast.getTextOfLatestToast())
        // A newly opened tool loads the saved data, so its board matches a's.
        val next = open().get()
        assertEquals(board(a), board(next))
        idle(500)
        assertEquals(board(a), board(next))

        // Clearing asks for confirmation, then resets both scores and the clock.
        a.binding.btnClear.performClick()
        a.answer("clearTipDialog")
        assertEquals(listOf("0", "0", "00:00:00:0"), listOf(a.binding.score1.text, a.binding.score2.text, a.binding.tvTime.text).map { it.toString() })
    }
}
