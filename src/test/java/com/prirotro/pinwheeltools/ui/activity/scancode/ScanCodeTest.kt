package com.prirotro.pinwheeltools.ui.activity.scancode

import android.Manifest
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.widget.TextView
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.prirotro.pinwheeltools.R
import com.prirotro.pinwheeltools.TestSupport.app
import com.prirotro.pinwheeltools.TestSupport.idle
import com.prirotro.pinwheeltools.TestSupport.openTool
import com.prirotro.pinwheeltools.ui.activity.forgetLastPickerOpen
import com.prirotro.pinwheeltools.utils.PermissionEnum
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScanCodeTest {

    @Before
    fun setUp() = forgetLastPickerOpen()

    private fun qrImage(text: String): String {
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240)
        val bitmap = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888)
        for (x in 0 until 240) for (y in 0 until 240) bitmap.setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
        val file = File(app.cacheDir, "qr.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file.path
    }

    private fun ScanCodeActivity.resultDialog() =
        supportFragmentManager.findFragmentByTag("showScanResultDialog") as ScanResultDialog?

    @Test
    fun albumCodeShowsResultThatCopiesOpensAndScansAgain() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
        val activity = openTool("ws.scan_code").get() as ScanCodeActivity
        activity.binding.btnLight.performClick()
        assertEquals(app.getDrawable(R.drawable.svg_light)!!.constantState, activity.binding.btnLight.drawable.constantState)

        activity.binding.btnAlbum.performClick()
        assertEquals("com.luck.picture.lib.basic.PictureSelectorSupporterActivity",
            shadowOf(activity).nextStartedActivity.component!!.className)

        val url = "https://example.com/pinwheel"
        activity.photoManager.photoCallback!!.photoSingle(qrImage(url))
        val view = activity.resultDialog()!!.requireView()
        assertEquals(url, view.findViewById<TextView>(R.id.tv_content).text.toString())
        view.findViewById<TextView>(R.id.btn_copy).performClick()
        idle()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(url, clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertNull(activity.resultDialog())

        activity.photoManager.photoCallback!!.photoSingle(qrImage(url))
        activity.resultDialog()!!.requireView().findViewById<TextView>(R.id.btn_sure).performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(url, opened.dataString)
    }

    @Test
    fun permissionResults() {
        val activity = openTool("ws.scan_code").get() as ScanCodeActivity
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).lastRequestedPermission.requestedPermissions[0])
        shadowOf(activity).nextStartedActivity
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        activity.onRequestPermissionsResult(PermissionEnum.PHOTO.value, arrayOf(Manifest.permission.READ_MEDIA_IMAGES),
            intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertEquals("com.luck.picture.lib.basic.PictureSelectorSupporterActivity", shadowOf(activity).nextStartedActivity.component!!.className)
        activity.onRequestPermissionsResult(PermissionEnum.CAMERA.value, arrayOf(Manifest.permission.CAMERA), intArrayOf())
        assertEquals(app.getString(R.string.enable_camera_permission), ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
    }
}
