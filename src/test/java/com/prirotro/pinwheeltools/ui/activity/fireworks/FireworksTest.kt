/*
 * Checks the fireworks screen, which shows a bundled HTML page in a WebView and talks to it only
 * through javascript: script strings. RecordingWebView replaces evaluateJavascript so that scripts
 * are recorded, with their callbacks, instead of being run. The tests read the last script sent,
 * or find the getConfig call and invoke its callback with a JSON reply, as the page would. The
 * first test covers page loading, the sound, pause and orientation buttons, and the fading of the
 * controls. The second covers the settings dialog round trip from page config to updateConfig.
 */
package com.prirotro.pinwheeltools.ui.activity.fireworks

import android.content.pm.ActivityInfo
import android.webkit.ValueCallback
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.Spinner
import com.prirotro.pinwheeltools.AppTest
import com.prirotro.pinwheeltools.R
import com.prirotro.pinwheeltools.TestSupport.idle
import com.prirotro.pinwheeltools.TestSupport.openTool
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWebView

/** Keeps every script the activity sends to the page, with its callback. */
@Implements(WebView::class)
class RecordingWebView : ShadowWebView() {
    /**
     * Holds scripts in call order. The callback may be null.
     */
    val scripts = mutableListOf<Pair<String, ValueCallback<String>?>>()

    @Implementation
    public override fun evaluateJavascript(script: String, callback: ValueCallback<String>?) {
        // Does not call the real implementation, so no script runs and no callback fires unless a
        // test invokes it.
        scripts.add(script to callback)
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RecordingWebView::class])
class FireworksTest : AppTest() {
    /**
     * Set in the constructor, before any activity or spinner is created in the test.
     */
    init {
        // Spinners report selections as on a device (after layout, with their view).
        System.setProperty("robolectric.useRealSpinnerSelection", "true")
    }

    private fun open() = openTool("ws.fire_works").get() as FireworksActivity
    private fun page(a: FireworksActivity) = Shadow.extract<RecordingWebView>(a.binding.webView)
    /**
     * Throws NoSuchElementException if nothing has been sent yet.
     */
    private fun last(a: FireworksActivity) = page(a).scripts.last().first

    @Test
    fun pageLoadsAndControlsDriveItThenFade() {
        val a = open()
        assertEquals("file:///android_asset/fireworks/index.html", page(a).lastLoadedUrl)
        val html = a.assets.open("fireworks/index.html").reader().readText()
        // Checks that the page defines each function the activity calls by name, so a renamed
        // JavaScript function fails here.
        listOf("getConfig()", "setSound(on)", "setPause(on)", "updateConfig(c)").forEach { assertTrue(it, html.contains("function $it")) }

        // Each toggle sends its new state as a quoted string. A second pause tap sends 'false'
        // again.
        a.binding.btnSound.performClick()
        assertEquals("javascript:setSound('true')", last(a))
        a.binding.btnPause.performClick()
        assertEquals("javascript:setPause('true')", last(a))
        a.binding.btnPause.performClick()
        assertEquals("javascript:setPause('false')", last(a))
        a.binding.btnScreen.performClick()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, a.requestedOrientation)

        // After 5000 ms of idle time the control layer fades to alpha 0.16. Any button tap brings
        // it back to full opacity.
        idle(5000)
        assertEquals(0.16f, a.binding.layoutControl.alpha)
        a.binding.btnSound.performClick()
        assertEquals(1f, a.binding.layoutControl.alpha)
    }

    @Test
    fun settingsShowThePageConfigAndSendTheChoiceBack() {
        val a = open()
        // Opening settings pauses the show first, then asks the page for its config. The dialog
        // only appears once the getConfig callback receives JSON.
        a.binding.btnSet.performClick()
        assertEquals("javascript:setPause('true')", last(a))
        val getConfig = page(a).scripts.first { it.first == "javascript:getConfig()" }.second!!
        // With this reply the dialog selects position 9 for the shell, 2 for size and 2 for
        // quality. Quality "3" gives position 2, so the values are not used directly as indices.
        getConfig.onReceiveValue("""{"shell":"Ring","size":"2","quality":"3","autoLaunch":false,"finale":false}""")
        idle()
        val view = (a.supportFragmentManager.findFragmentByTag("FireworksSetDialog") as FireworksSetDialog).requireView()
        assertEquals(9, view.findViewById<Spinner>(R.id.spinnerType).selectedItemPosition)
        assertEquals(2, view.findViewById<Spinner>(R.id.spinnerSize).selectedItemPosition)
        assertEquals(2, view.findViewById<Spinner>(R.id.spinnerQuality).selectedItemPosition)
        // One click on checkFast leaves checkAuto checked, and the sent config has both autoLaunch
        // and finale true, even though the reply had both false.
        view.findViewById<CheckBox>(R.id.checkFast).performClick()
        assertTrue(view.findViewById<CheckBox>(R.id.checkAuto).isChecked)
        view.findViewById<android.view.View>(R.id.btn_right).performClick()
        val sent = page(a).scripts.map { it.first }
        // Confirming sends updateConfig with the edited JSON, then resumes with setPause('false').
        // That is why updateConfig is the second-to-last script.
        assertEquals("javascript:updateConfig({\"shell\":\"Ring\",\"size\":\"2\",\"quality\":\"3\",\"autoLaunch\":true,\"finale\":true})", sent[sent.size - 2])
        assertEquals("javascript:setPause('false')", sent.last())
    }
}
