/*
 * Exercises the main screen and the screens it starts, under Robolectric. Each test builds a
 * MainActivity with main(), reaches its tab fragments by type with tab(), and reaches tiles
 * through item(), which lays out a RecyclerView so its view holders exist. longPressAndChoose()
 * joins a long press with a tap on one row of the newest MainSetDialog sheet. Stored results are
 * checked through SPManager and through a second MainActivity, built after the change as a restart
 * would be. Background work is awaited with TestSupport.waitFor, and main-looper work is run with
 * TestSupport.idle.
 */
package com.prirotro.pinwheeltools

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutManager
import android.net.ConnectivityManager
import android.provider.Settings
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prirotro.pinwheeltools.ui.activity.MainActivity
import com.prirotro.pinwheeltools.ui.activity.other.FeedbackActivity
import com.prirotro.pinwheeltools.ui.activity.other.ShareActivity
import com.prirotro.pinwheeltools.ui.activity.other.WebActivity
import com.prirotro.pinwheeltools.ui.activity.other.ad.CSJFullAdActivity
import com.prirotro.pinwheeltools.ui.dialog.MainSetDialog
import com.prirotro.pinwheeltools.ui.dialog.NetworkDialog
import com.prirotro.pinwheeltools.ui.fragment.AllFragment
import com.prirotro.pinwheeltools.ui.fragment.CollectFragment
import com.prirotro.pinwheeltools.ui.fragment.SetFragment
import com.prirotro.pinwheeltools.utils.SPManager
import feedbackserver.FeedbackServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The main screen's tabs: favourites, shortcuts, settings, share, feedback and web pages. */
@RunWith(RobolectricTestRunner::class)
class TabsTest : AppTest() {

    /**
     * setup() takes the activity to the resumed state, then idle() runs the main-looper tasks
     * posted during startup before the test reads the screen.
     */
    private fun main(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        .also { TestSupport.idle() }

    /**
     * Returns the first attached fragment of type F. It throws NoSuchElementException when no
     * fragment of that type is attached.
     */
    private inline fun <reified F : Fragment> MainActivity.tab(): F =
        supportFragmentManager.fragments.first { it is F } as F

    /**
     * An unmeasured RecyclerView binds no view holders. Laying it out at 1000 x 2000 binds the
     * positions that fit, so a position outside that area gives null and the !! throws.
     */
    private fun RecyclerView.item(position: Int): View {
        measure(0, 0)
        layout(0, 0, 1000, 2000)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Long-presses a tile and taps one row of the sheet that opens. */
    private fun Fragment.longPressAndChoose(list: RecyclerView, position: Int, row: Int) {
        // The long press opens the sheet as a child fragment of this fragment. idle() lets that
        // transaction commit before the sheet is looked up.
        list.item(position).performLongClick()
        TestSupport.idle()
        // last() takes the newest sheet when more than one is listed, and throws when none is.
        val sheet = childFragmentManager.fragments.filterIsInstance<MainSetDialog>().last()
        sheet.requireView().findViewById<View>(row).performClick()
        TestSupport.idle()
    }

    /**
     * The tab's adapter items, which are what the favourites tab shows.
     */
    private fun favourites(main: MainActivity) = main.tab<CollectFragment>().collectAdapter.items

    @Test
    fun addToFavouritesShowsAtOnceOnceOnlyAndAfterRestart() {
        val main = main()
        val all = main.tab<AllFragment>()
        val common = main.findViewById<RecyclerView>(R.id.recycler)
        // The addCollect row on the first tile of the common list.
        all.longPressAndChoose(common, 0, R.id.addCollect)
        // Adding finishes off the main thread, so the test polls until the tab shows it.
        TestSupport.waitFor { favourites(main).size == 1 }
        all.longPressAndChoose(common, 0, R.id.addCollect)
        // The second add of the same tile gets 200 ms of real time for any duplicate to be
        // written, then idle() delivers it to the tab.
        Thread.sleep(200)
        TestSupport.idle()
        assertEquals(listOf("ws.compass"), favourites(main).map { it.action })
        assertEquals(listOf(101), SPManager.getCollectIds())
        // A new MainActivity reads the stored ids again, so 101 has to survive a restart.
        assertEquals(listOf(101), favourites(main()).map { it.id })
    }

    @Test
    fun shortcutPinsTheToolAndGoSetOpensTheAppDetails() {
        val main = main()
        val all = main.tab<AllFragment>()
        // Position 3 of the recyclerFun list. single() fails if the addShortCut row pinned no
        // shortcut or more than one.
        all.longPressAndChoose(main.findViewById(R.id.recyclerFun), 3, R.id.addShortCut)
        val pinned = main.getSystemService(ShortcutManager::class.java).pinnedShortcuts.single()
        assertEquals("ws.coin_toss", pinned.intent!!.action)
        // The manifest's intent filter makes the shortcut's action open the tool.
        assertNotNull(main.packageManager.resolveActivity(pinned.intent!!, 0))

        // The goSetShort row on the same tile opens the system's app-details page for this
        // package, with a package: data URI.
        all.longPressAndChoose(main.findViewById(R.id.recyclerFun), 3, R.id.goSetShort)
        val settings = shadowOf(main).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:${main.packageName}", settings.dataString)
    }

    @Test
    fun favouritesTabOpensRemovesAndShowsEmpty() {
        // Stored as 304 then 101. The check below shows the tab lists them as 101, 304, so shown
        // order is not stored order.
        SPManager.setCollectIds(mutableListOf(304, 101))
        val main = main()
        val collect = main.tab<CollectFragment>()
        val list = collect.requireView().findViewById<RecyclerView>(R.id.recycler)
        assertEquals(2, (list.layoutManager as GridLayoutManager).spanCount)
        assertEquals(View.GONE, collect.requireView().findViewById<View>(R.id.layoutEmpty).visibility)
        assertEquals(listOf(101, 304), favourites(main).map { it.id })

        // Tapping a favourite starts its tool by action: id 101 is ws.compass.
        list.item(0).performClick()
        assertEquals("ws.compass", shadowOf(main).nextStartedActivity.action)
        // On the favourites tab, the addCollect row removes the tile. Position 0 is 101 the first
        // time, and 304 after that.
        collect.longPressAndChoose(list, 0, R.id.addCollect)
        assertEquals(listOf(304), SPManager.getCollectIds())
        collect.longPressAndChoose(list, 0, R.id.addCollect)
        assertEquals(View.VISIBLE, collect.requireView().findViewById<View>(R.id.layoutEmpty).visibility)
        // A restarted screen also reads an empty list.
        assertTrue(favourites(main()).isEmpty())
    }

    @Test
    fun settingsTabSwitchVersionAndPages() {
        val main = main()
        val set = main.tab<SetFragment>().requireView()
        // One click flips the switch, and from its starting state that turns isStartToCollect on.
        set.findViewById<SwitchCompat>(R.id.switchStart).performClick()
        assertTrue(SPManager.isStartToCollect())
        assertEquals("v1.0.0", set.findViewById<TextView>(R.id.tv_version).text.toString())

        set.findViewById<View>(R.id.btn_share).performClick()
        // nextStartedActivity pops started intents in order, so each button's intent is taken
        // right after its click.
        val share = shadowOf(main).nextStartedActivity
        assertEquals(ShareActivity::class.java.name, share.component!!.className)
        set.findViewById<View>(R.id.btn_feedback).performClick()
        assertEquals(FeedbackActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        set.findViewById<View>(R.id.btn_private).performClick()
        val web = shadowOf(main).nextStartedActivity
        // WebActivity is built from the very intent the private-policy button sent. Its title and
        // the URL its WebView loaded are compared with that intent's "url" extra.
        val page = Robolectric.buildActivity(WebActivity::class.java, web).setup().get()
        assertEquals(main.getString(R.string.xy_private), page.findViewById<TextView>(R.id.title).text.toString())
        assertEquals(web.getStringExtra("url"), shadowOf(page.findViewById<WebView>(R.id.webView)).lastLoadedUrl)

        val shareScreen = Robolectric.buildActivity(ShareActivity::class.java, share).setup().get()
        // copy_link puts the link on the clipboard and shows down_url_copy. share_link then sends
        // the same text with ACTION_SEND.
        shareScreen.findViewById<View>(R.id.copy_link).performClick()
        val clip = (shareScreen.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        val link = clip.getItemAt(0).text.toString()
        assertTrue(link.startsWith("http"))
        assertEquals(shareScreen.getString(R.string.down_url_copy), ShadowToast.getTextOfLatestToast())
        shareScreen.findViewById<View>(R.id.share_link).performClick()
        val send = shadowOf(shareScreen).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals(link, send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun feedbackIsCheckedFilteredAndSent() {
        val server = FeedbackServer(0)
        // The system property carries the local server's address, built from the port the server
        // reports.
        System.setProperty("pinwheel.server", "http://127.0.0.1:${server.port()}/")
        // As on a phone, Retrofit then hands its callbacks to the main thread.
        System.setProperty("java.vm.name", "Dalvik")
        // A fixed id, so the userId that the server receives can be compared.
        SPManager.setUniqueId("user-1")
        try {
            val feedback = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
            val submit = feedback.findViewById<View>(R.id.btnSubmit)
            // An empty submit only shows enter_fb_content. The single() below also proves it sent
            // nothing.
            submit.performClick()
            assertEquals(feedback.getString(R.string.enter_fb_content), ShadowToast.getTextOfLatestToast())
            val content = feedback.findViewById<EditText>(R.id.edContent)
            // The field keeps at most 260 characters, so 300 typed become 260.
            content.setText("a".repeat(300))
            assertEquals(260, content.text.length)
            content.setText("Line one\nline two")
            submit.performClick()
            // The request finishes off the main thread, and the screen finishes after success, so
            // the test waits for isFinishing.
            TestSupport.waitFor { feedback.isFinishing }
            assertEquals(feedback.getString(R.string.submit_success), ShadowToast.getTextOfLatestToast())
            // The newline is dropped before sending: "Line one\nline two" arrives as "Line oneline
            // two".
            assertEquals(
                mapOf("appType" to "3", "userId" to "user-1", "content" to "Line oneline two", "platform" to "Other"),
                server.received.single()
            )
        } finally {
            // The server is stopped even when an assertion fails.
            server.stop()
        }
    }

    @Test
    fun openingAToolChecksTheNetworkAndShowsAnAdFromTheNinthOpening() {
        val network = TestSupport.app.getSystemService(ConnectivityManager::class.java)
        // Kept so the online state can be restored after the offline opening.
        val online = network.getNetworkCapabilities(network.activeNetwork)
        TestSupport.goOffline()
        // Offline, the tool shows NetworkDialog under the tag "showNetworkInAvailableTip". Its
        // btn_sure button finishes the tool.
        val offline = TestSupport.openTool("ws.base_transfer").get() as AppCompatActivity
        TestSupport.idle()
        val tip = offline.supportFragmentManager.findFragmentByTag("showNetworkInAvailableTip") as NetworkDialog
        tip.requireView().findViewById<View>(R.id.btn_sure).performClick()
        assertTrue(offline.isFinishing)

        shadowOf(network).setNetworkCapabilities(network.activeNetwork, online)
        // Counting the offline opening as the first, these are openings two to eight, and none of
        // them starts another activity.
        repeat(7) {
            val tool = TestSupport.openTool("ws.base_transfer").get()
            assertNull(shadowOf(tool).nextStartedActivity)
        }
        // 1 + 7 + 1: this ninth opening starts CSJFullAdActivity.
        val ninth = TestSupport.openTool("ws.base_transfer").get()
        val ad = shadowOf(ninth).nextStartedActivity
        assertEquals(CSJFullAdActivity::class.java.name, ad.component!!.className)
        val adScreen = Robolectric.buildActivity(CSJFullAdActivity::class.java, ad).setup().get()
        // After the main looper runs, the ad screen has finished itself.
        TestSupport.idle()
        assertTrue(adScreen.isFinishing)
        // At most one ad a minute.
        assertNull(shadowOf(TestSupport.openTool("ws.base_transfer").get()).nextStartedActivity)
    }
}
