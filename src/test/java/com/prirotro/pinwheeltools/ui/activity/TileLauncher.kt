package com.prirotro.pinwheeltools.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Looper
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Starts a tool as its tile on the all-tools tab does: an Intent with only the ws.* action. */
object TileLauncher {
    val app get() = RuntimeEnvironment.getApplication()

    inline fun <reified T : Activity> launch(action: String): T {
        val intent = Intent(action)
        val info = app.packageManager.resolveActivity(intent, 0)!!.activityInfo
        assertEquals(T::class.java.name, info.name)
        return Robolectric.buildActivity(T::class.java, intent.setClassName(app, info.name)).setup().get()
    }

    fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** A private field of the tool, e.g. its SoundPool, read for the shadows that record its use. */
    fun <T> Any.field(name: String): T =
        javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this) as T
}
