/*
 * Tests the vibration tool against Robolectric's shadow Vibrator. It covers endless vibration, a
 * single vibration of a slider-set length, stop, a countdown-delayed vibration and a repeating
 * pattern. The binding and the shadow are fields, and JUnit builds a new test instance per method,
 * so each test opens its own activity.
 */
package com.prirotro.pinwheeltools.ui.activity.vibrates

import android.os.Vibrator
import android.view.View
import com.prirotro.pinwheeltools.R
import com.prirotro.pinwheeltools.TestSupport.app
import com.prirotro.pinwheeltools.TestSupport.idle
import com.prirotro.pinwheeltools.TestSupport.openTool
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VibratesActivityTest {
    private val b = (openTool("ws.vibrates").get() as VibratesActivity).binding
    private val vibrator = shadowOf(app.getSystemService(Vibrator::class.java))

    @Test
    fun endlessThenOneOfTheSetLengthThenStop() {
        b.switchVibrate.isChecked = true
        idle()
        // Endless mode requests 10,000 ms and is still vibrating once that time has passed, so it
        // keeps renewing.
        assertEquals(10_000L, vibrator.milliseconds)
        idle(10_000)
        assertTrue(vibrator.isVibrating)

        b.sbVbLong.progress = 25
        b.btnVbLong.performClick()
        assertFalse(b.switchVibrate.isChecked)
        idle(20_100)
        // Slider progress 25 results in a 5,000 ms request, and starting it turned the endless
        // switch off.
        assertEquals(5_000L, vibrator.milliseconds)

        b.btnStop.performClick()
        assertTrue(vibrator.isCancelled)
        assertFalse(vibrator.isVibrating)
    }

    @Test
    fun delayedAndRepeatingVibrationsCountDown() {
        b.sbVbDelay1.progress = 3
        b.sbVbDelay2.progress = 2
        b.btnVbDelay.performClick()
        // The label counts down from 3 s once a second, then a 2,000 ms vibration follows the
        // wait.
        assertEquals(app.getString(R.string.later_vibrate, 3), b.tvDelay.text)
        idle(1000)
        assertEquals(app.getString(R.string.later_vibrate, 2), b.tvDelay.text)
        assertFalse(vibrator.isVibrating)
        idle(2100)
        assertEquals(View.GONE, b.tvDelay.visibility)
        assertEquals(2_000L, vibrator.milliseconds)

        b.sbVbInterval.progress = 2
        b.sbVbDuration.progress = 3
        b.btnVbTimes.performClick()
        // Interval 2 and duration 3 become 2000 ms off and then 3000 ms on, repeating from index
        // 0.
        assertArrayEquals(longArrayOf(2000, 3000), vibrator.pattern)
        assertEquals(0, vibrator.repeat)
        assertEquals(app.getString(R.string.later_vibrate, 2), b.tvFreq.text)
        idle(2100)
        assertEquals(View.GONE, b.tvFreq.visibility)
    }
}
