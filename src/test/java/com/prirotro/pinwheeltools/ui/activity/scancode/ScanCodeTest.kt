/*
 * Checks the code scanner. The torch button swaps its icon, and a QR image picked from the album
 * is decoded and shown in the result dialog. The dialog's copy button puts the text on the
 * clipboard and closes, and its confirm button opens the text with ACTION_VIEW. Native graphics
 * mode gives the generated image real pixels for the decoder. The permission test covers an
 * immediate camera request, the picker opening after a photo grant, and an empty camera result
 * that shows a toast and finishes.
 */
package com.prirotro.pinwheeltools.ui.activity.scancode

import android.Manifest
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.widget.TextView
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.prirotro.pinwheeltools.R
import com.prirotro.pinwheeltools.TestSupport.app
import com.prirotro.pinwheeltools.TestSupport.idle
import com.prirotro.pinwheeltools.ui.activity.PhotoPicking
import com.prirotro.pinwheeltools.ui.activity.PhotoPicking.open
import com.prirotro.pinwheeltools.ui.activity.PhotoPicking.pick
import com.prirotro.pinwheeltools.utils.PermissionEnum
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScanCodeTest {

    @After
    fun close() = PhotoPicking.closeAll()

    /**
     * The nullable cast returns null once the dialog is gone, so tests can assert that it closed.
     */
    private fun ScanCodeActivity.resultDialog() =
        supportFragmentManager.findFragmentByTag("showScanResultDialog") as ScanResultDialog?

    @Test
    fun albumCodeShowsResultThatCopiesOpensAndScansAgain() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val activity = open<ScanCodeActivity>("ws.scan_code")
        activity.binding.btnLight.performClick()
        // Compares constant states because two loaded drawables are separate instances even when
        // they come from the same resource.
        assertEquals(app.getDrawable(R.drawable.svg_light)!!.constantState, activity.binding.btnLight.drawable.constantState)

        val url = "https://example.com/pinwheel"
        // zxing encodes the text into a 240x240 matrix, which is painted pixel by pixel in black
        // and white so the scanner can decode the same text back.
        val matrix = QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, 240, 240)
        val qr = PhotoPicking.image("qr", 240, 240) { x, y -> if (matrix[x, y]) Color.BLACK else Color.WHITE }
        pick(activity, activity.binding.btnAlbum, qr)
        val view = activity.resultDialog()!!.requireView()
        assertEquals(url, view.findViewById<TextView>(R.id.tv_content).text.toString())
        // Copy puts the text on the clipboard and dismisses the dialog.
        view.findViewById<TextView>(R.id.btn_copy).performClick()
        idle()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(url, clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertNull(activity.resultDialog())

        // Picking the same image again reopens the dialog. Confirming it starts ACTION_VIEW with
        // the decoded text as data.
        pick(activity, activity.binding.btnAlbum, qr)
        activity.resultDialog()!!.requireView().findViewById<TextView>(R.id.btn_sure).performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(url, opened.dataString)
    }

    @Test
    fun permissionResults() {
        // Without the grant, opening requests the camera permission at once.
        val activity = open<ScanCodeActivity>("ws.scan_code", granted = false)
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).lastRequestedPermission.requestedPermissions[0])
        // Consumes any earlier start so the next check sees the picker started after the grant.
        shadowOf(activity).nextStartedActivity
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        PhotoPicking.pickerReady()
        activity.onRequestPermissionsResult(PermissionEnum.PHOTO.value, arrayOf(Manifest.permission.READ_MEDIA_IMAGES),
            intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertEquals("com.luck.picture.lib.basic.PictureSelectorSupporterActivity",
            shadowOf(activity).nextStartedActivity.component!!.className)
        // An empty camera result shows enable_camera_permission and finishes the activity.
        activity.onRequestPermissionsResult(PermissionEnum.CAMERA.value, arrayOf(Manifest.permission.CAMERA), intArrayOf())
        assertEquals(app.getString(R.string.enable_camera_permission), ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
    }
}
