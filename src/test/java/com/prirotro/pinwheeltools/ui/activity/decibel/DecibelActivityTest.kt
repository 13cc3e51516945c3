/*
 * Checks the sound meter. A fake AudioRecord source fills every buffer with 1000, and the tool's
 * dialog leads to a RECORD permission request. The grant is delivered by hand, and after 600 ms of
 * looper time the level reads 60 with the dBLevel4 label. The source is cleared after each test.
 */
package com.prirotro.pinwheeltools.ui.activity.decibel

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import com.prirotro.pinwheeltools.R
import com.prirotro.pinwheeltools.TestSupport.app
import com.prirotro.pinwheeltools.TestSupport.idle
import com.prirotro.pinwheeltools.TestSupport.openTool
import com.prirotro.pinwheeltools.utils.PermissionEnum
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord

@RunWith(RobolectricTestRunner::class)
class DecibelActivityTest {
    @After
    fun clearSource() = ShadowAudioRecord.clearSource()

    @Test
    fun asksForTheMicrophoneThenShowsTheLevel() {
        // Every sample at 1000 is 20 * log10(1000) = 60 dB.
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInShortArray(data: ShortArray, offset: Int, size: Int, blocking: Boolean): Int {
                data.fill(1000, offset, offset + size)
                return size
            }
        })
        val a = openTool("ws.decibel").get() as DecibelActivity
        // The tool asks through its own dialog before the system request.
        val ask = a.supportFragmentManager.findFragmentByTag("showRecordPermissionDialog")!!
        ask.requireView().findViewById<View>(R.id.btn_right).performClick()
        val request = shadowOf(a).lastRequestedPermission
        assertEquals(PermissionEnum.RECORD.value, request.requestCode)

        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // Robolectric does not answer the request, so the callback is called directly with the
        // request's own code and permissions.
        a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_GRANTED))
        // Gives the metering time to read samples and post a value.
        idle(600)
        assertEquals("60", a.binding.tvDecibel.text)
        assertEquals(app.getString(R.string.dBLevel4), a.binding.tvLevelDesc.text)
    }
}
