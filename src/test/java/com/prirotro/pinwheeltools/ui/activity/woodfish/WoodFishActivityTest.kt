package com.prirotro.pinwheeltools.ui.activity.woodfish

import android.media.SoundPool
import com.prirotro.pinwheeltools.R
import com.prirotro.pinwheeltools.ui.activity.TileLauncher.field
import com.prirotro.pinwheeltools.ui.activity.TileLauncher.launch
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
        val a = launch<WoodFishActivity>("ws.wood_fish")
        a.binding.ivWoodFish.performClick()
        assertNotNull(a.binding.ivStick.animation)
        a.binding.ivStartStick.performClick()
        assertEquals(2, shadowOf(a.field<SoundPool>("soundPool")).getResourcePlaybacks(R.raw.wood_fish).size)
    }
}
