/*
 * Checks that the flashlight switch drives the back-facing camera's torch. A front camera "0" and
 * a back camera "1" are registered in Robolectric's camera manager before the tool opens, so the
 * first id is not the back one. The first tap must turn torch "1" on, swap in the lit bulb and
 * switch drawables, and set the dark background colour. The second tap must turn it off and show
 * the unlit bulb.
 */
package com.prirotro.pinwheeltools.ui.activity.flashlight

import android.graphics.drawable.ColorDrawable
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import com.prirotro.pinwheeltools.R
import com.prirotro.pinwheeltools.TestSupport.app
import com.prirotro.pinwheeltools.TestSupport.openTool
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics

@RunWith(RobolectricTestRunner::class)
class FlashLightActivityTest {
    @Test
    fun switchTurnsBackTorchOnAndOff() {
        val cameras = shadowOf(app.getSystemService(CameraManager::class.java))
        val front = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(front).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_FRONT)
        val back = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(back).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK)
        cameras.addCamera("0", front)
        cameras.addCamera("1", back)
        // Both cameras are registered before the tool opens.
        val b = (openTool("ws.flash_light").get() as FlashLightActivity).binding

        b.btnSwitch.performClick()
        assertTrue(cameras.getTorchMode("1"))
        assertEquals(R.drawable.svg_light_bulb, shadowOf(b.ivBulb.drawable).createdFromResId)
        assertEquals(R.drawable.svg_light_switch, shadowOf(b.btnSwitch.drawable).createdFromResId)
        // The background is compared with the colour resource's resolved value, not its id.
        assertEquals(app.getColor(R.color.color_333333), (b.rootLayout.background as ColorDrawable).color)

        b.btnSwitch.performClick()
        assertFalse(cameras.getTorchMode("1"))
        assertEquals(R.drawable.svg_light_bulb_f, shadowOf(b.ivBulb.drawable).createdFromResId)
    }
}
