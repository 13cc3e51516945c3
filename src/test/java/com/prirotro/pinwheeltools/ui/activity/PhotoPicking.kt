package com.prirotro.pinwheeltools.ui.activity

import android.Manifest
import android.app.Activity
import android.content.ContentUris
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.provider.MediaStore
import android.view.View
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.DoubleUtils
import com.prirotro.pinwheeltools.TestSupport
import com.prirotro.pinwheeltools.TestSupport.app
import com.yalantis.ucrop.UCropActivity
import java.io.ByteArrayOutputStream
import java.io.File
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Test support for the tools that pick photos: open a tile, make an image, pick it, catch saves. */
object PhotoPicking {
    /**
     * Controllers of the tools open() started, so closeAll() can tear them down.
     */
    private val opened = ArrayList<ActivityController<out Activity>>()

    /** Opens a tool through its tile (TestSupport.openTool), with the photo permission granted. */
    @Suppress("UNCHECKED_CAST")
    fun <A : Activity> open(action: String, granted: Boolean = true): A {
        // Granted before the tool starts, so it finds the permission already given. With granted =
        // false it is left as it was.
        if (granted) shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        // Unchecked cast: A must be the activity behind the action, or the caller gets a
        // ClassCastException.
        return TestSupport.openTool(action).also { opened.add(it) }.get() as A
    }

    /** Closes the tools a test opened, so they stop listening on the app-wide event bus. */
    fun closeAll() {
        // Pause, stop and destroy run in lifecycle order.
        opened.forEach { it.pause().stop().destroy() }
        // Cleared so the next test does not destroy these again.
        opened.clear()
    }

    /** A PNG file whose pixel (x, y) is color(x, y). */
    fun image(name: String, width: Int, height: Int, color: (Int, Int) -> Int): String {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        for (x in 0 until width) for (y in 0 until height) bitmap.setPixel(x, y, color(x, y))
        val file = File(app.cacheDir, "$name.png")
        // PNG is lossless, so the picked file holds exactly color(x, y). PNG ignores the quality
        // value.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file.path
    }

    /** Glide and the coroutines work on their own threads. */
    fun waitFor(done: () -> Boolean) = TestSupport.waitFor(20_000, done)

    /** The picker ignores an open within 600 ms of the last one, by a static clock of its own. */
    fun pickerReady() {
        // The static field is reset by reflection so the 600 ms check passes. Idling then lets the
        // picker's own delays finish.
        DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0)
        TestSupport.idle(1000)
    }

    /**
     * Taps the tool's button, selects the files in the real picker and confirms; when the tool asked
     * for a crop, the crop screen runs and answers the picker. Returns the crop request, or null.
     */
    fun pick(tool: Activity, button: View, vararg paths: String): Intent? {
        pickerReady()
        button.performClick()
        // This consumes the started intent. The check fails if the button opened anything but the
        // picker.
        val opened = shadowOf(tool).nextStartedActivity
        check(opened.component!!.className == PictureSelectorSupporterActivity::class.java.name)
        // The picker is built from the tool's own intent, so it gets the tool's settings.
        val picker = Robolectric.buildActivity(PictureSelectorSupporterActivity::class.java, opened).setup().get()
        val config = SelectorProviders.getInstance().selectorConfig
        // Selections go straight into the shared selector config instead of tapping thumbnails.
        paths.forEach { config.addSelectResult(LocalMedia.generateLocalMedia(app, it)) }
        picker.findViewById<View>(com.luck.picture.lib.R.id.ps_complete_select).performClick()
        TestSupport.idle()
        // This drains the picker's for-result starts up to the crop screen. None means the tool
        // asked for no crop.
        val crop = generateSequence { shadowOf(picker).nextStartedActivityForResult }
            .firstOrNull { it.intent.component?.className == UCropActivity::class.java.name } ?: return null
        val cropper = shadowOf(Robolectric.buildActivity(UCropActivity::class.java, crop.intent).setup().get())
        // The cropper's result goes back to the picker as if the crop screen had finished.
        shadowOf(picker).receiveResult(crop.intent, cropper.resultCode, cropper.resultIntent)
        return crop.intent
    }

    /** Catches the next count pictures saved to the gallery; read them after the saves. */
    fun gallery(count: Int = 1): List<ByteArrayOutputStream> {
        val resolver = shadowOf(app.contentResolver)
        // Inserts start at id 1, so the n-th save lands on the n-th registered URI.
        resolver.setNextDatabaseIdForInserts(1)
        return (1..count).map { id ->
            ByteArrayOutputStream().also {
                resolver.registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id.toLong()), it)
            }
        }
    }

    fun decode(saved: ByteArrayOutputStream): Bitmap = BitmapFactory.decodeByteArray(saved.toByteArray(), 0, saved.size())
}
