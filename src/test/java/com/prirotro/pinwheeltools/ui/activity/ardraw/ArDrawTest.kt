/*
 * Checks the AR drawing tools under Robolectric. The picture screen shows its guide on the first
 * visit only and lists the bundled assets in two columns. It hands either an asset path or a
 * picked photo to the camera screen as the imagePath extra. The camera screen asks for the camera
 * through its own dialog, then shows the picture with its opacity following the seek bar. Tools
 * are opened through PhotoPicking and closed after each test.
 */
package com.prirotro.pinwheeltools.ui.activity.ardraw

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter4.BaseQuickAdapter
import com.prirotro.pinwheeltools.R
import com.prirotro.pinwheeltools.TestSupport.app
import com.prirotro.pinwheeltools.TestSupport.idle
import com.prirotro.pinwheeltools.TestSupport.waitFor
import com.prirotro.pinwheeltools.ui.activity.PhotoPicking
import com.prirotro.pinwheeltools.ui.activity.PhotoPicking.open
import com.prirotro.pinwheeltools.ui.activity.PhotoPicking.pick
import com.prirotro.pinwheeltools.ui.dialog.TwoButtonDialog
import com.prirotro.pinwheeltools.utils.PermissionEnum
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ArDrawTest {

    @After
    fun close() = PhotoPicking.closeAll()

    /**
     * The guide is found by its fragment tag; null means it is not showing.
     */
    private fun ArDrawImgActivity.guide() = supportFragmentManager.findFragmentByTag("showGuideDialog")

    @Test
    fun guideOnFirstVisitAndEitherPictureOpensTheCamera() {
        // Confirming the guide on the first open must be remembered, because the second open below
        // expects no guide.
        val first = open<ArDrawImgActivity>("ws.ar_draw")
        first.guide()!!.requireView().findViewById<View>(R.id.btn_sure).performClick()
        idle()
        assertNull(first.guide())

        val activity = open<ArDrawImgActivity>("ws.ar_draw")
        assertNull(activity.guide())
        // The help icon brings the guide back on demand.
        activity.binding.ivHelp.performClick()
        idle()
        assertNotNull(activity.guide())

        val recycler = activity.binding.recycler
        assertEquals(2, (recycler.layoutManager as GridLayoutManager).spanCount)
        // The adapter items are the names AssetManager lists under ardraw, in that order, each
        // prefixed with the folder.
        assertEquals(app.assets.list("ardraw")!!.map { "ardraw/$it" }, (recycler.adapter as BaseQuickAdapter<*, *>).items)
        // Tapping position 1 starts the camera screen with the path ardraw/ plus the second listed
        // name.
        recycler.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val asset = shadowOf(activity).nextStartedActivity
        assertEquals(ArCameraActivity::class.java.name, asset.component!!.className)
        assertEquals("ardraw/" + app.assets.list("ardraw")!![1], asset.getStringExtra("imagePath"))

        // A 20x20 grey PNG goes through the real picker, and the camera screen receives that file
        // path unchanged.
        val picture = PhotoPicking.image("picture", 20, 20) { _, _ -> Color.GRAY }
        pick(activity, activity.binding.btnAddImage, picture)
        assertEquals(picture, shadowOf(activity).nextStartedActivity.getStringExtra("imagePath"))
    }

    @Test
    fun cameraScreenAsksThenShowsThePictureAtTheSlidersOpacity() {
        // The screen is built directly with asset 0 as its picture, not opened through a tile.
        val intent = Intent(app, ArCameraActivity::class.java).putExtra("imagePath", "ardraw/" + app.assets.list("ardraw")!![0])
        val activity = Robolectric.buildActivity(ArCameraActivity::class.java, intent).setup().get()
        // The right button of the tool's own dialog is what makes the activity request CAMERA.
        val ask = activity.supportFragmentManager.findFragmentByTag("showCameraPermission") as TwoButtonDialog
        ask.requireView().findViewById<View>(R.id.btn_right).performClick()
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).lastRequestedPermission.requestedPermissions[0])
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // Robolectric records the request but does not answer it, so the grant and the callback
        // are both done by hand with the activity's request code.
        activity.onRequestPermissionsResult(PermissionEnum.CAMERA.value, arrayOf(Manifest.permission.CAMERA),
            intArrayOf(PackageManager.PERMISSION_GRANTED))
        // The camera field is filled asynchronously; reading it by reflection waits until it
        // exists.
        waitFor { activity.javaClass.getDeclaredField("camera").apply { isAccessible = true }.get(activity) != null }

        val binding = activity.binding
        waitFor { binding.image.drawable != null }
        // The picture starts at alpha 0.5, and progress 20 gives 0.2. The slider listener sets the
        // alpha at once, with no wait.
        assertEquals(0.5f, binding.image.alpha)
        binding.seekbar.progress = 20
        assertEquals(0.2f, binding.image.alpha)
    }
}
