/*
 * Checks the camera filter screen. The preview rotation follows the sensor orientation of the
 * selected camera, and the switch button is hidden while only one camera is registered. Filters
 * are chosen through chooseFilter, defined in the photo filter test file. Cameras are registered
 * on the app-wide CameraManager, so cameras added earlier in a test are still there when open() is
 * called again. The second test checks that every way of refusing the camera permission finishes
 * the activity, with a toast only when the rationale can be shown.
 */
package com.prirotro.pinwheeltools.ui.activity.photofilters

import android.Manifest
import android.app.ActivityManager
import android.content.Context
import android.content.pm.ConfigurationInfo
import android.content.pm.PackageManager
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.view.View
import com.prirotro.pinwheeltools.R
import com.prirotro.pinwheeltools.TestSupport.app
import com.prirotro.pinwheeltools.TestSupport.idle
import com.prirotro.pinwheeltools.TestSupport.openTool
import com.prirotro.pinwheeltools.ui.dialog.TwoButtonDialog
import com.prirotro.pinwheeltools.utils.PermissionEnum
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter
import jp.co.cyberagent.android.gpuimage.util.Rotation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CameraFiltersTest {

    /**
     * Sets the same device configuration as PhotoFiltersTest so that the GPUImage view accepts the
     * device.
     */
    @Before
    fun setUp() {
        shadowOf(app.getSystemService(ActivityManager::class.java))
            .setDeviceConfigurationInfo(ConfigurationInfo().apply { reqGlEsVersion = 0x20000 })
    }

    /**
     * Registers one camera with its facing and SENSOR_ORIENTATION on the app's CameraManager,
     * where every activity opened later in the test finds it.
     */
    private fun addCamera(id: String, facing: Int, orientation: Int) {
        val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(characteristics).set(CameraCharacteristics.LENS_FACING, facing)
        shadowOf(characteristics).set(CameraCharacteristics.SENSOR_ORIENTATION, orientation)
        shadowOf(app.getSystemService(Context.CAMERA_SERVICE) as CameraManager).addCamera(id, characteristics)
    }

    private fun open() = openTool("ws.camera_filters").get() as CameraFiltersActivity

    @Test
    fun previewTurnsWithTheChosenCameraAndTakesTheFilter() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        addCamera("0", CameraCharacteristics.LENS_FACING_BACK, 90)
        // With a single back camera, the switch button is hidden.
        assertEquals(View.GONE, open().binding.imgSwitchCamera.visibility)

        // The second activity starts on the back camera, so the rotation equals that camera's
        // 90-degree sensor orientation. Switching to the front camera gives 270.
        addCamera("1", CameraCharacteristics.LENS_FACING_FRONT, 270)
        val activity = open()
        idle()
        val binding = activity.binding
        assertEquals(Rotation.ROTATION_90, binding.gpuImageView.gpuImage.renderer.rotation)
        binding.imgSwitchCamera.performClick()
        idle()
        assertEquals(Rotation.ROTATION_270, binding.gpuImageView.gpuImage.renderer.rotation)
        // Contrast is adjustable, so the seek bar is shown.
        chooseFilter(activity, "Contrast")
        assertTrue(binding.gpuImageView.filter is GPUImageContrastFilter)
        assertEquals(View.VISIBLE, binding.seekBar.visibility)
    }

    @Test
    fun everyRefusalCloses() {
        // No permission is granted, so the permission dialog appears as soon as the activity
        // opens. Its left button cancels and finishes the activity.
        val cancelled = open()
        val ask = cancelled.supportFragmentManager.findFragmentByTag("showCameraPermission") as TwoButtonDialog
        ask.requireView().findViewById<View>(R.id.btn_left).performClick()
        assertTrue(cancelled.isFinishing)

        // An interrupted request (empty result), a refusal that can be asked again (with the
        // toast) and one that can't (without it).
        for ((results, canAskAgain) in listOf(intArrayOf() to false, intArrayOf(PackageManager.PERMISSION_DENIED) to true,
            intArrayOf(PackageManager.PERMISSION_DENIED) to false)) {
            // Each round opens a new activity because the previous one is already finishing.
            val activity = open()
            val dialog = activity.supportFragmentManager.findFragmentByTag("showCameraPermission") as TwoButtonDialog
            dialog.requireView().findViewById<View>(R.id.btn_right).performClick()
            assertEquals(Manifest.permission.CAMERA, shadowOf(activity).lastRequestedPermission.requestedPermissions[0])
            // The rationale flag is set after the request but before the result is delivered.
            // ShadowToast is reset so that a toast from an earlier round cannot satisfy this
            // round's check.
            shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, canAskAgain)
            ShadowToast.reset()
            activity.onRequestPermissionsResult(PermissionEnum.CAMERA.value, arrayOf(Manifest.permission.CAMERA), results)
            assertTrue(activity.isFinishing)
            val toast = app.getString(R.string.enable_camera_permission)
            // assertNotEquals is used in the no-toast case because the latest toast may be null or
            // some other text.
            if (canAskAgain) assertEquals(toast, ShadowToast.getTextOfLatestToast())
            else assertNotEquals(toast, ShadowToast.getTextOfLatestToast())
        }
    }
}
