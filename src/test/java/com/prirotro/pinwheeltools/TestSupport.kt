package com.prirotro.pinwheeltools

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

/** Shared steps of the tests: the app, a network, tool screens started by their tile's action. */
object TestSupport {
    /**
     * Holds only while the test application is App. Otherwise the cast throws.
     */
    val app: App get() = RuntimeEnvironment.getApplication() as App

    /** Robolectric's network is up by default: this leaves it with no Wi-Fi or cellular transport. */
    fun goOffline() {
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // newInstance() has no transports, so the app sees no usable network.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance())
    }

    /** Starts the activity that the manifest registers for a tile's ws.* action. */
    fun openTool(action: String): ActivityController<out Activity> {
        // setPackage limits resolution to this app's own activities.
        val intent = Intent(action).setPackage(app.packageName)
        val info = app.packageManager.resolveActivity(intent, 0) ?: error("no activity for $action")
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(info.activityInfo.name) as Class<Activity>
        // setup() takes the activity through create, start and resume.
        return Robolectric.buildActivity(cls, intent).setup()
    }

    fun idle(millis: Long = 0) {
        // This advances Robolectric's clock by millis and runs main-thread tasks due by then. With
        // 0 it runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    }

    /** Waits for work on real background threads (Room, IO dispatchers). */
    fun waitFor(timeoutMillis: Long = 5000, condition: () -> Boolean) {
        // Uses the wall clock, since background threads run in real time while the looper clock
        // does not.
        val end = System.currentTimeMillis() + timeoutMillis
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            // Each round runs main-thread posts that background work has queued, then gives those
            // threads real time.
            idle(10)
            Thread.sleep(10)
        }
    }
}

/**
 * Base of the tests: each test gets a fresh database, since the app keeps its database and
 * repositories in process-wide singletons that would still point at the previous test's files.
 */
abstract class AppTest {
    @Before
    fun freshSingletons() {
        // Runs before every test, so no test sees another's database.
        for (name in listOf(
            "com.prirotro.pinwheeltools.data.room.AppDatabase",
            "com.prirotro.pinwheeltools.data.room.wheel.WheelRepository",
            "com.prirotro.pinwheeltools.data.room.cdtime.CdTimeRepository"
        )) {
            val cls = Class.forName(name)
            // Only static fields whose type is the class itself are cleared, so the next access
            // builds a new instance.
            cls.declaredFields.filter { java.lang.reflect.Modifier.isStatic(it.modifiers) && it.type == cls }
                .forEach { it.isAccessible = true; it.set(null, null) }
        }
    }
}
