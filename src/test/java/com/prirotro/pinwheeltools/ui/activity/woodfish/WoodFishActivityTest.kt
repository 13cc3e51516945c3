/*
 * Taps the wooden fish and then the stick. The first tap must start the stick's animation, and the
 * two taps together must play the knock sound twice.
 */
package com.prirotro.pinwheeltools.ui.activity.woodfish

import com.prirotro.pinwheeltools.R
import com.prirotro.pinwheeltools.TestSupport.openTool
import com.prirotro.pinwheeltools.ui.activity.soundPool
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WoodFishActivityTest {
    @Test
    fun tapsPlayTheKnockAndSwingTheStick() {
        val a = openTool("ws.wood_fish").get() as WoodFishActivity
        a.binding.ivWoodFish.performClick()
        assertNotNull(a.binding.ivStick.animation)
        a.binding.ivStartStick.performClick()
        assertEquals(2, a.soundPool().getResourcePlaybacks(R.raw.wood_fish).size)
    }
}
