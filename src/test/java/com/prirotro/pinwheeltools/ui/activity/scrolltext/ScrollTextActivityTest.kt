/*
 * Drives the scroll-text settings screen under Robolectric. An empty input is refused with a
 * toast. Then a text and a picked red colour are confirmed, stored in SPManager and shown by a
 * moving marquee. Turning on the fixed switch hides the speed row and keeps the marquee still. The
 * extension helper clicks confirm, builds the activity that the settings screen started, and
 * samples the marquee's scrollX twice.
 */
package com.prirotro.pinwheeltools.ui.activity.scrolltext

import android.content.Intent
import android.view.View
import com.prirotro.pinwheeltools.R
import com.prirotro.pinwheeltools.TestSupport.app
import com.prirotro.pinwheeltools.TestSupport.idle
import com.prirotro.pinwheeltools.TestSupport.openTool
import com.prirotro.pinwheeltools.ui.activity.pickRed
import com.prirotro.pinwheeltools.utils.SPManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ScrollTextActivityTest {

    /** Confirms the settings and shows the started ScrollTextActivity; returns its scroll before and after 200 ms. */
    private fun SetScrollTextActivity.sureAndShow(): Pair<Int, Int> {
        binding.btnSure.performClick()
        val started: Intent = shadowOf(this).nextStartedActivity
        // The intent the settings screen fired is used to build a fresh ScrollTextActivity, so the
        // marquee shows what that launch would show.
        val marquee = Robolectric.buildActivity(ScrollTextActivity::class.java, started).setup().get().binding.marqueeView
        idle()
        val before = marquee.scrollX
        idle(200)
        return before to marquee.scrollX
    }

    @Test
    fun savesTheTextAndColourThenScrollsOrStandsStill() {
        val s = openTool("ws.set_scroll_text").get() as SetScrollTextActivity
        s.binding.edInput.setText("")
        s.binding.btnSure.performClick()
        assertEquals(app.getString(R.string.input_text), ShadowToast.getTextOfLatestToast())

        s.binding.edInput.setText("Hello")
        s.binding.btnTextColor.performClick()
        pickRed()
        val (from, to) = s.sureAndShow()
        assertNotEquals(from, to)
        assertEquals("Hello", SPManager.getScrollTextConfig().text)
        assertEquals("#ffff0000", SPManager.getScrollTextConfig().textColor)

        s.binding.switchFixed.isChecked = true
        assertEquals(View.GONE, s.binding.layoutSpeed.visibility)
        // With the fixed switch on, both samples are 0, so the marquee never moved at all, rather
        // than moving and coming back.
        assertEquals(0 to 0, s.sureAndShow())
    }
}
