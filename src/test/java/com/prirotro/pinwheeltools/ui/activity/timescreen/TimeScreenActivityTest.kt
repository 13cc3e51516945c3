/*
 * Tests the clock screen and its settings. A saved config with a blue background and yellow text
 * shows an hh:mm:ss time and today's date in those colours and keeps the screen on. It hides the
 * gear after five seconds until the background is tapped, and the gear opens the settings. The
 * settings test picks red text, is refused in image mode with no image, and saves in colour mode
 * and closes.
 */
package com.prirotro.pinwheeltools.ui.activity.timescreen

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.WindowManager
import com.prirotro.pinwheeltools.R
import com.prirotro.pinwheeltools.TestSupport.app
import com.prirotro.pinwheeltools.TestSupport.idle
import com.prirotro.pinwheeltools.TestSupport.openTool
import com.prirotro.pinwheeltools.ui.activity.pickRed
import com.prirotro.pinwheeltools.utils.SPManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class TimeScreenActivityTest {

    @Test
    fun clockOnSavedColourKeptOnAndGearOpensSettings() {
        // The background colour comes first and the text colour second, as the colour checks below
        // show; "#ff0000ff" is opaque blue and "#ffffff00" is opaque yellow.
        SPManager.setTimeScreenConfig(TimeScreenConfig("#ff0000ff", "#ffffff00", "", 1))
        val a = openTool("ws.time_screen").get() as TimeScreenActivity
        val b = a.binding
        idle(200)
        assertTrue(b.tickerView.text.matches(Regex("\\d\\d:\\d\\d:\\d\\d")))
        assertEquals(SimpleDateFormat("yyyy/MM/dd").format(Date()), b.tvDate.text)
        assertEquals(Color.BLUE, (b.ivBg.background as ColorDrawable).color)
        assertEquals(Color.YELLOW, b.tvDate.currentTextColor)
        assertTrue(a.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0)
        // After 5 s of looper time the settings button is hidden, and a tap on the background
        // brings it back.
        idle(5000)
        assertEquals(View.GONE, b.btnSet.visibility)
        b.ivBg.performClick()
        assertEquals(View.VISIBLE, b.btnSet.visibility)
        b.btnSet.performClick()
        assertEquals(SetTimeScreenActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
    }

    @Test
    fun settingsPickColoursRefuseImageModeWithoutImageAndSave() {
        val s = Robolectric.buildActivity(SetTimeScreenActivity::class.java).setup().get()
        s.binding.btnTextColor.performClick()
        pickRed()
        s.binding.radioBtn2.isChecked = true
        s.binding.btnSave.performClick()
        assertEquals(app.getString(R.string.un_set_bg_img), ShadowToast.getTextOfLatestToast())
        // The refused save leaves the stored text colour at "#ffffff", not the picked red, so
        // nothing was written.
        assertEquals("#ffffff", SPManager.getTimeScreenConfig().textColor)
        s.binding.radioBtn1.isChecked = true
        s.binding.btnSave.performClick()
        // The save in mode 1 stores the picked red as "#ffff0000" with a "#000000" background,
        // then closes the screen.
        assertEquals(TimeScreenConfig("#000000", "#ffff0000", "", 1), SPManager.getTimeScreenConfig())
        assertTrue(s.isFinishing)
    }
}
