/*
 * Exercises the Base64 tool. One input box feeds both directions, and the single result view shows
 * either the encoding or the decoding.
 */
package com.prirotro.pinwheeltools.ui.activity.base64

import android.content.ClipboardManager
import com.prirotro.pinwheeltools.R
import com.prirotro.pinwheeltools.TestSupport.app
import com.prirotro.pinwheeltools.TestSupport.openTool
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class Base64ActivityTest {
    @Test
    fun encodesDecodesAndCopies() {
        val b = (openTool("ws.base_transfer").get() as Base64Activity).binding
        b.etNormal.setText("hello")
        b.btnToBase.performClick()
        assertEquals("aGVsbG8=", b.tvBase64.text.toString())
        b.etNormal.setText("aGVsbG8=")
        b.btnToNormal.performClick()
        assertEquals("hello", b.tvBase64.text.toString())

        // Copy takes whatever the result view shows, here the decoded hello, and confirms with a
        // toast.
        b.ivCopy.performClick()
        val clip = app.getSystemService(ClipboardManager::class.java).primaryClip!!
        assertEquals("hello", clip.getItemAt(0).text)
        assertEquals(app.getString(R.string.already_copy), ShadowToast.getTextOfLatestToast())

        b.etNormal.setText("not base64!")
        b.btnToNormal.performClick()
        // Input that is not Base64 clears the result rather than keeping the old text.
        assertEquals("", b.tvBase64.text.toString())
    }
}
