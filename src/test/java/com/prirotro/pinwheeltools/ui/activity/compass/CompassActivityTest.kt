/*
 * Feeds fake sensor events to the compass. Opening still toasts not_support_tly with an
 * orientation sensor and a game rotation vector sensor registered. Only orientation values move
 * the dial and the direction label.
 */
package com.prirotro.pinwheeltools.ui.activity.compass

import android.hardware.Sensor
import android.hardware.SensorManager
import com.prirotro.pinwheeltools.R
import com.prirotro.pinwheeltools.TestSupport.app
import com.prirotro.pinwheeltools.TestSupport.openTool
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CompassActivityTest {
    @Test
    fun needleAndTextFollowTheHeading() {
        val sensors = shadowOf(app.getSystemService(SensorManager::class.java))
        val orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION)
        val rotation = ShadowSensor.newInstance(Sensor.TYPE_GAME_ROTATION_VECTOR)
        sensors.addSensor(orientation)
        sensors.addSensor(rotation)
        val b = (openTool("ws.compass").get() as CompassActivity).binding
        assertEquals(app.getString(R.string.not_support_tly), ShadowToast.getTextOfLatestToast())

        val heading = floatArrayOf(100f, 0f, 0f)
        // A heading of 100 degrees reads as the east label, and the dial turns by -100 so it
        // counters the device. Each event carries its own timestamp.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(orientation, heading).setTimestamp(1).build(), orientation)
        assertEquals("东", b.direction.text)
        assertEquals(-100f, b.compassView.rotation)
        // A rotation vector (a quaternion, not degrees) leaves the heading alone.
        val quaternion = floatArrayOf(0f, 0f, 0.38f, 0.92f, 0f)
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(rotation, quaternion).setTimestamp(2).build(), rotation)
        assertEquals("东", b.direction.text)
    }
}
