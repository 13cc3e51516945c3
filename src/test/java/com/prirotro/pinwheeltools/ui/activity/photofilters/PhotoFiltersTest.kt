/*
 * Checks that GPUImageFilterTools lists exactly one name for each filter and that each filter can
 * be created and adjusted. It also checks the photo filters screen: the read permission dialog,
 * the picker opening after a grant, and a picked image taking the chosen filter, with the seek bar
 * shown only for Contrast. The file also defines chooseFilter, which CameraFiltersTest uses as
 * well.
 */
package com.prirotro.pinwheeltools.ui.activity.photofilters

import android.Manifest
import android.app.ActivityManager
import android.content.pm.ConfigurationInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.prirotro.pinwheeltools.R
import com.prirotro.pinwheeltools.TestSupport.app
import com.prirotro.pinwheeltools.TestSupport.idle
import com.prirotro.pinwheeltools.ui.activity.PhotoPicking
import com.prirotro.pinwheeltools.ui.activity.PhotoPicking.open
import com.prirotro.pinwheeltools.ui.activity.PhotoPicking.pick
import com.prirotro.pinwheeltools.ui.dialog.TwoButtonDialog
import com.prirotro.pinwheeltools.utils.PermissionEnum
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageEmbossFilter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Photo and camera filters share the filter sheet and GPUImageFilterTools. */
@RunWith(RobolectricTestRunner::class)
class PhotoFiltersTest {

    /**
     * Runs after every test, whether it passed or failed.
     */
    @After
    fun close() = PhotoPicking.closeAll()

    @Before
    fun setUp() {
        // GPUImage refuses a device without OpenGL ES 2.
        shadowOf(app.getSystemService(ActivityManager::class.java))
            .setDeviceConfigurationInfo(ConfigurationInfo().apply { reqGlEsVersion = 0x20000 })
    }

    @Test
    fun everyFilterIsMadeAndNamedInOrder() {
        // Names and filters must have equal lengths because chooseFilter uses a name's index as
        // the adapter position.
        val list = GPUImageFilterTools.getAllFilters()
        assertEquals(list.filters.size, list.names.size)
        // Each filter is created and adjusted to 50, so a filter the adjuster cannot handle fails
        // here.
        list.filters.forEach { GPUImageFilterTools.FilterAdjuster(GPUImageFilterTools.createFilterForType(app, it)).adjust(50) }
    }

    @Test
    fun pickedImageGetsTheChosenFilterAndSlider() {
        // Opened without the permission granted, so the choose button first asks for read access.
        val activity = open<PhotoFiltersActivity>("ws.img_filters", granted = false)
        val binding = activity.binding
        binding.buttonChooseFilter.performClick()
        idle()
        val ask = activity.supportFragmentManager.findFragmentByTag("showReadPermissionDialog") as TwoButtonDialog
        ask.requireView().findViewById<View>(R.id.btn_right).performClick()
        // Consumes the start recorded by confirming the dialog, so the later nextStartedActivity
        // returns the activity started after the grant.
        shadowOf(activity).nextStartedActivity
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        PhotoPicking.pickerReady()
        // A granted result for the PHOTO request code opens the picture selector activity.
        activity.onRequestPermissionsResult(PermissionEnum.PHOTO.value, arrayOf(Manifest.permission.READ_MEDIA_IMAGES),
            intArrayOf(PackageManager.PERMISSION_GRANTED))
        idle()
        assertEquals("com.luck.picture.lib.basic.PictureSelectorSupporterActivity",
            shadowOf(activity).nextStartedActivity.component!!.className)

        // After a 40x30 red image is picked, the button text changes to choose_filter.
        pick(activity, binding.buttonChooseFilter, PhotoPicking.image("photo", 40, 30) { _, _ -> Color.RED })
        assertEquals(app.getString(R.string.choose_filter), binding.buttonChooseFilter.text.toString())

        chooseFilter(activity, "Contrast")
        assertTrue(binding.gpuImageView.filter is GPUImageContrastFilter)
        assertEquals(View.VISIBLE, binding.seekBar.visibility)
        // For Emboss the seek bar is hidden.
        chooseFilter(activity, "Emboss")
        assertTrue(binding.gpuImageView.filter is GPUImageEmbossFilter)
        assertEquals(View.GONE, binding.seekBar.visibility)
    }
}

/** Opens the filter sheet from the choose button and taps the filter with this name. */
fun chooseFilter(activity: FragmentActivity, name: String) {
    // Looks the button up by id, so this works in any activity whose layout has
    // button_choose_filter.
    activity.findViewById<View>(R.id.button_choose_filter).performClick()
    idle()
    val sheet = activity.supportFragmentManager.findFragmentByTag("showFilterDialog") as FilterItemDialog
    val recycler = sheet.requireView().findViewById<RecyclerView>(R.id.recycler)
    // Measuring and laying out the list, 1080 wide and up to 4000 tall, creates view holders for
    // the rows that fit. A position outside them, or a name that is missing (index -1), has no
    // holder and fails at the not-null assertion.
    recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
    recycler.layout(0, 0, 1080, recycler.measuredHeight)
    val position = GPUImageFilterTools.getAllFilters().names.indexOf(name)
    recycler.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    idle()
}
