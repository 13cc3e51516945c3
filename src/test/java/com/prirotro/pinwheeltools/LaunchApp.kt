package com.prirotro.pinwheeltools

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.prirotro.pinwheeltools.ui.activity.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The app's start in its host (README: "Start"): the launcher activity through the real App, then
 * each activity the app itself starts, until the main screen. Prints what each screen shows and
 * writes a screenshot of each to target/screens. Not part of the test suite (see pom.xml).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LaunchApp : AppTest() {

    @Test
    fun start() {
        var intent: Intent? = Intent(Intent.ACTION_MAIN).setClass(TestSupport.app, SplashActivity::class.java)
        var step = 0
        // The cap of 8 ends the walk if screens keep starting one another.
        while (intent != null && step < 8) {
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(intent.component!!.className) as Class<Activity>
            val activity = Robolectric.buildActivity(cls, intent).setup().get()
            TestSupport.idle(500)
            if (activity is FragmentActivity) {
                // The guide: agree to the terms, page to the end and tap start, as a user does.
                activity.supportFragmentManager.fragments.forEach { f ->
                    f.view?.findViewById<View>(R.id.btn_agree)?.performClick()
                }
                activity.findViewById<ViewPager2?>(R.id.viewpager)?.let {
                    // Page 3 is the last of the guide's four, where the start button shows.
                    it.setCurrentItem(3, false)
                    TestSupport.idle()
                }
            }
            TestSupport.idle(500)
            show(++step, activity)
            // Only the guide has start_btn; on other screens there is nothing to click.
            activity.findViewById<View?>(R.id.start_btn)?.performClick()
            TestSupport.idle(500)
            // nextStartedActivity consumes the intent; null when the screen starts nothing, which
            // ends the walk.
            intent = shadowOf(activity).nextStartedActivity
        }
    }

    private fun show(step: Int, activity: Activity) {
        val root = activity.window.decorView
        val texts = mutableListOf<String>()
        fun collect(v: View) {
            // Hidden views and everything under them are left out.
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && v.text.isNotBlank()) texts += v.text.toString()
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        collect(root)
        println("Screen $step: ${activity.javaClass.simpleName}")
        println("  shows: " + texts.joinToString(" | "))
        // createBitmap throws on a 0 size, which an unlaid-out window can have.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screens/$step-${activity.javaClass.simpleName}.png")
        // Creates target/screens on first use.
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("  screenshot: ${file.path}")
    }
}
