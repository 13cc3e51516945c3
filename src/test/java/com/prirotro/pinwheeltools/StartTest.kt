/*
 * Robolectric tests of the app's start path and main screen. They build each activity with
 * Robolectric, drive it by clicks and pager moves, let posted work run through TestSupport.idle,
 * and check the next started activity via shadowOf. State lives in SPManager and WheelRepository:
 * the first-start, agreement and favourites flags decide which screen follows, and the first start
 * seeds one wheel.
 */
package com.prirotro.pinwheeltools

import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.prirotro.pinwheeltools.data.ToolsData
import com.prirotro.pinwheeltools.data.room.wheel.WheelRepository
import com.prirotro.pinwheeltools.ui.activity.MainActivity
import com.prirotro.pinwheeltools.ui.activity.SplashActivity
import com.prirotro.pinwheeltools.ui.activity.other.GuideActivity
import com.prirotro.pinwheeltools.ui.activity.other.ad.CSJSplashActivity
import com.prirotro.pinwheeltools.ui.adapter.ToolsAdapter
import com.prirotro.pinwheeltools.ui.dialog.AgreeDialog
import com.prirotro.pinwheeltools.utils.SPManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class StartTest : AppTest() {

    @Test
    fun firstStartOpensGuideAndSeedsData() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The splash starts an animation on load_image during setup.
        assertNotNull(splash.findViewById<View>(R.id.load_image).animation)
        val id = SPManager.getUniqueId()
        assertTrue(id.isNotEmpty())
        assertEquals(GuideActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        // Seeding runs asynchronously, so the test waits until the repository is non-empty before
        // reading it.
        TestSupport.waitFor { runBlocking { WheelRepository.getInstance().getAllWheels() }.isNotEmpty() }
        // single() also checks that exactly one wheel was seeded.
        val wheel = runBlocking { WheelRepository.getInstance().getAllWheels() }.single()
        assertEquals(splash.getString(R.string.food_title), wheel.title)

        // A second start keeps the id and seeds nothing more.
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        // Gives a second, unwanted seed time to land before the count is checked.
        Thread.sleep(300)
        assertEquals(id, SPManager.getUniqueId())
        assertEquals(1, runBlocking { WheelRepository.getInstance().getAllWheels() }.size)
    }

    @Test
    fun laterStartGoesThroughTheSplashAdToMain() {
        // With the first-start flag cleared, the splash goes to the ad screen instead of the
        // guide.
        SPManager.setFirstStartFalse()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(CSJSplashActivity::class.java.name, next.component!!.className)
        // The ad stand-in has no ad, so the splash ad screen falls through to the main screen.
        val ad = Robolectric.buildActivity(CSJSplashActivity::class.java, next).setup().get()
        TestSupport.idle()
        assertEquals(MainActivity::class.java.name, shadowOf(ad).nextStartedActivity.component!!.className)
        assertTrue(ad.isFinishing)
    }

    @Test
    fun guideShowsPrivacyPagesDotsAndStartsTheAppAgain() {
        val guide = Robolectric.buildActivity(GuideActivity::class.java).setup().get()
        TestSupport.idle()
        // The guide shows AgreeDialog with its own class name as the tag; the cast fails if the
        // dialog is absent.
        val agree = guide.supportFragmentManager.findFragmentByTag(GuideActivity::class.java.name) as AgreeDialog
        agree.requireView().findViewById<View>(R.id.btn_agree).performClick()
        assertTrue(SPManager.isAgreePrivacy())

        val dots = guide.findViewById<LinearLayout>(R.id.layout_point)
        val start = guide.findViewById<View>(R.id.start_btn)
        // One dot per guide page, four in all.
        assertEquals(4, dots.childCount)
        val pager = guide.findViewById<ViewPager2>(R.id.viewpager)
        pager.setCurrentItem(1, false)
        TestSupport.idle()
        val primary = guide.getColor(R.color.colorPrimary)
        // The current page's dot is tinted colorPrimary and the others #f2f2f2.
        assertEquals(primary, (dots.getChildAt(1) as ImageView).imageTintList!!.defaultColor)
        assertEquals(Color.parseColor("#f2f2f2"), (dots.getChildAt(0) as ImageView).imageTintList!!.defaultColor)
        // The start button is INVISIBLE, not GONE, until the last page, index 3.
        assertEquals(View.INVISIBLE, start.visibility)
        pager.setCurrentItem(3, false)
        TestSupport.idle()
        assertEquals(View.VISIBLE, start.visibility)

        start.performClick()
        // Start clears the first-start flag and reopens the splash, which then takes the
        // later-start path.
        assertFalse(SPManager.isFirstStart())
        assertEquals(SplashActivity::class.java.name, shadowOf(guide).nextStartedActivity.component!!.className)
        // Once agreed, the guide no longer asks.
        val again = Robolectric.buildActivity(GuideActivity::class.java).setup().get()
        TestSupport.idle()
        // The agreement stored above persists, so no dialog is added.
        assertNull(again.supportFragmentManager.findFragmentByTag(GuideActivity::class.java.name))
    }

    @Test
    fun mainScreenTabsBannerAndDoubleBackToExit() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        TestSupport.idle()
        val tabs = main.findViewById<TabLayout>(R.id.tab_layout)
        assertEquals(3, tabs.tabCount)
        fun title(i: Int) = tabs.getTabAt(i)!!.customView!!.findViewById<TextView>(R.id.tvTabTitle)
        // The selected tab's title is bold; after switching, the old one goes back to normal.
        assertEquals(Typeface.BOLD, title(0).typeface.style)
        main.findViewById<ViewPager2>(R.id.view_pager).setCurrentItem(2, false)
        TestSupport.idle()
        assertEquals(Typeface.BOLD, title(2).typeface.style)
        // typeface can be null for a normal title, so null counts as NORMAL.
        assertEquals(Typeface.NORMAL, title(0).typeface?.style ?: Typeface.NORMAL)
        assertNotNull(tabs.getTabAt(0)!!.customView!!.findViewById<ImageView>(R.id.ivTab).drawable)
        // No ad comes from the stand-in: the banner area stays empty.
        assertEquals(0, main.findViewById<ViewGroup>(R.id.banner_container).childCount)
        assertEquals(View.GONE, main.findViewById<View>(R.id.btn_ad_close).visibility)

        // The first back only shows the tip_exit toast; a second one finishes main.
        main.onBackPressed()
        assertEquals(main.getString(R.string.tip_exit), ShadowToast.getTextOfLatestToast())
        assertFalse(main.isFinishing)
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun startOnFavouritesOpensTheFavouritesTab() {
        SPManager.setStartToCollect(true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // setStartToCollect makes main open on the second page, index 1.
        assertEquals(1, main.findViewById<ViewPager2>(R.id.view_pager).currentItem)
    }

    @Test
    fun allToolsHeadersCollapseAndTilesFireTheirAction() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        TestSupport.idle()
        val lists = listOf(R.id.recycler, R.id.recyclerImage, R.id.recyclerFun).map { main.findViewById<RecyclerView>(it) }
        val tools = ToolsData.allTools(main)
        lists.forEachIndexed { i, list ->
            val expected = tools.filter { it.type == i + 1 }.map { it.titleStr }
            assertEquals(expected, (0 until list.adapter!!.itemCount).map { (list.adapter as ToolsAdapter).getItem(it)!!.titleStr })
        }
        val header = main.findViewById<View>(R.id.layoutImage)
        // A header click collapses its list and turns the arrow to -90; a second click expands it
        // again.
        header.performClick()
        assertEquals(View.GONE, lists[1].visibility)
        assertEquals(-90f, main.findViewById<View>(R.id.ivImageArrow).rotation)
        header.performClick()
        assertEquals(View.VISIBLE, lists[1].visibility)

        // Without measure and layout no holders exist, and findViewHolderForAdapterPosition
        // returns null.
        lists[2].measure(0, 0)
        lists[2].layout(0, 0, 1000, 2000)
        lists[2].findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The first fun tile starts the ws.fire_works action.
        assertEquals("ws.fire_works", shadowOf(main).nextStartedActivity.action)

        // From Android 14 an implicit intent reaches exported activities only.
        for (list in lists) {
            list.measure(0, 0)
            // Height 20000 lays out every tile, so each position has a holder.
            list.layout(0, 0, 1000, 20000)
            for (i in 0 until list.adapter!!.itemCount) {
                list.findViewHolderForAdapterPosition(i)!!.itemView.performClick()
                // resolveActivity returns null when nothing matches, which fails on !!; the
                // activity's class name is the assertion message.
                val info = main.packageManager.resolveActivity(shadowOf(main).nextStartedActivity, 0)!!.activityInfo
                assertTrue(info.name, info.exported)
            }
        }
    }
}
