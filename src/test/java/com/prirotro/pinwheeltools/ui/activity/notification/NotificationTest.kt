/*
 * Checks the notification composer. Sending with no text is refused with a toast, a picture is
 * attached through the PhotoManager callback, and title, text and picture are posted. Posting
 * without permission goes through a dialog and onRequestPermissionsResult. A picked file that
 * cannot be decoded falls back to a text-only notification. Posted notifications are read from
 * Robolectric's NotificationManager shadow, and single() asserts that exactly one was posted.
 */
package com.prirotro.pinwheeltools.ui.activity.notification

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.view.View
import com.prirotro.pinwheeltools.AppTest
import com.prirotro.pinwheeltools.R
import com.prirotro.pinwheeltools.TestSupport.app
import com.prirotro.pinwheeltools.TestSupport.idle
import com.prirotro.pinwheeltools.TestSupport.openTool
import com.prirotro.pinwheeltools.utils.PermissionEnum
import com.prirotro.pinwheeltools.utils.photo.PhotoManager
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class NotificationTest : AppTest() {
    /**
     * Returns every notification posted so far in this test.
     */
    private fun posted() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    /**
     * Reads the private photoManager field by reflection and calls its callback's photoSingle with
     * the path, skipping the picker screens. This fails if the field is renamed or if no callback
     * is registered yet.
     */
    private fun pick(a: NotificationActivity, file: File) {
        val field = NotificationActivity::class.java.getDeclaredField("photoManager").apply { isAccessible = true }
        (field.get(a) as PhotoManager).photoCallback!!.photoSingle(file.path)
    }

    @Test
    fun sendsTitleTextAndPickedPicture() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val a = openTool("ws.notification").get() as NotificationActivity
        a.binding.btnSend.performClick()
        assertEquals(app.getString(R.string.input_text), ShadowToast.getTextOfLatestToast())
        assertEquals(0, posted().size)

        // The picker hands back a cropped file; this is its callback.
        val file = File(app.cacheDir, "pick.png")
        // A valid 16x9 PNG. After the pick, the add-image placeholder becomes INVISIBLE.
        file.outputStream().use { Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        pick(a, file)
        assertEquals(View.INVISIBLE, a.binding.ivAddImage.visibility)

        a.binding.etTitle.setText("Hi")
        a.binding.etContent.setText("There")
        a.binding.btnSend.performClick()
        val n = posted().single()
        assertEquals("Hi", n.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("There", n.extras.getString(Notification.EXTRA_TEXT))
        // The picked picture is carried in EXTRA_PICTURE.
        assertNotNull(n.extras.get(Notification.EXTRA_PICTURE))
        assertEquals(app.getString(R.string.check_notify), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun asksForThePermissionAndSendsOnceGranted() {
        // No permission is granted in this test, so sending shows the explanation dialog before
        // any request is made.
        val a = openTool("ws.notification").get() as NotificationActivity
        a.binding.etTitle.setText("Hi")
        a.binding.btnSend.performClick()
        idle()
        val dialog = a.supportFragmentManager.findFragmentByTag("showNotifyPermissionDialog")!!
        // Confirming the dialog triggers the system request. Nothing is posted until the result
        // arrives.
        dialog.requireView().findViewById<View>(R.id.btn_right).performClick()
        val asked = shadowOf(a).lastRequestedPermission
        assertTrue(asked.requestedPermissions.contains(Manifest.permission.POST_NOTIFICATIONS))
        assertEquals(0, posted().size)

        // The permission is granted in the shadow before the result is delivered. The request code
        // must equal the NOTIFICATION enum value, and the pending notification titled "Hi" is then
        // posted exactly once.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        idle()
        assertEquals(PermissionEnum.NOTIFICATION.value, asked.requestCode)
        assertEquals("Hi", posted().single().extras.getString(Notification.EXTRA_TITLE))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun anUnreadablePickSendsTheTextAlone() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val tool = openTool("ws.notification")
        val a = tool.get() as NotificationActivity
        // Text content cannot be decoded. The placeholder stays VISIBLE and a load_fail toast is
        // shown, yet sending still posts the notification, without EXTRA_PICTURE.
        pick(a, File(app.cacheDir, "pick.png").apply { writeText("not a picture") })
        assertEquals(View.VISIBLE, a.binding.ivAddImage.visibility)
        assertEquals(app.getString(R.string.load_fail), ShadowToast.getTextOfLatestToast())
        a.binding.etTitle.setText("Hi")
        a.binding.btnSend.performClick()
        assertNull(posted().single().extras.get(Notification.EXTRA_PICTURE))
        // Closed, so it stops listening on the app-wide event bus that the image tools share.
        tool.pause().stop().destroy()
    }
}
