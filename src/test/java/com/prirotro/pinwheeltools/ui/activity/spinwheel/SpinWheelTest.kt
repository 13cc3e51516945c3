/*
 * Exercises the spin-wheel screens against WheelRepository. The @Before hook seeds a default
 * wheel, "Lunch", with five options, and helpers read wheels back and decode their JSON into
 * display texts. The tests spin the wheel and check that the shown slice lines up with the arrow
 * at 270 degrees. They also leave mid-spin, tap before Room has loaded, run the editor's checks
 * and saves, and change or delete wheels from the list screen. Wheels are written and read with
 * runBlocking while the screens load them asynchronously, so checks after a load use waitFor
 * rather than a single idle.
 */
package com.prirotro.pinwheeltools.ui.activity.spinwheel

import android.view.View
import android.widget.TextView
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.DefaultTaskExecutor
import com.google.gson.Gson
import com.prirotro.pinwheeltools.AppTest
import com.prirotro.pinwheeltools.R
import com.prirotro.pinwheeltools.TestSupport.app
import com.prirotro.pinwheeltools.TestSupport.idle
import com.prirotro.pinwheeltools.TestSupport.openTool
import com.prirotro.pinwheeltools.TestSupport.waitFor
import com.prirotro.pinwheeltools.data.room.wheel.WheelEntity
import com.prirotro.pinwheeltools.data.room.wheel.WheelRepository
import com.prirotro.pinwheeltools.ui.activity.spinwheel.adapter.AddWheelAdapter
import com.prirotro.pinwheeltools.ui.widget.wheel.MWheelView
import com.prirotro.pinwheeltools.ui.widget.wheel.WheelItem
import com.prirotro.pinwheeltools.ui.widget.wheel.WheelListener
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.CountDownLatch

@RunWith(RobolectricTestRunner::class)
class SpinWheelTest : AppTest() {
    /**
     * Read through a getter, so every use calls getInstance instead of keeping the first result.
     */
    private val repo get() = WheelRepository.getInstance()
    private fun str(id: Int) = app.getString(id)
    private fun wheels() = runBlocking { repo.getAllWheels() }
    /**
     * Decodes the stored wheelJson into WheelItem objects and keeps only their display texts, in
     * stored order.
     */
    private fun texts(e: WheelEntity) = Gson().fromJson(e.wheelJson, Array<WheelItem>::class.java).map { it.displayText }

    private fun seed(title: String, isDefault: Boolean, vararg options: String) = runBlocking {
        // Options are numbered by position from 1, with a third argument of 1; "A" to "E" become
        // WheelItem("A", 1, 1) through WheelItem("E", 5, 1).
        val items = options.mapIndexed { i, s -> WheelItem(s, i + 1, 1) }
        repo.insertWheel(WheelEntity(title = title, isDefault = isDefault, wheelJson = Gson().toJson(items)))
    }

    @Before
    fun seedDefault() = seed("Lunch", true, "A", "B", "C", "D", "E")

    @Test
    fun spinStopsWithTheShownSliceUnderTheArrowAndOpensEditAndList() {
        val a = openTool("ws.spin_wheel").get() as SpinWheelActivity
        waitFor { a.binding.tvTitle.text == "Lunch" }
        a.binding.btnSure.performClick()
        idle(4000)
        assertEquals(View.VISIBLE, a.binding.tvResult.visibility)
        // Maps the shown result back to its slice index; a text outside the five gives -1 and
        // fails the angle check below.
        val index = listOf("A", "B", "C", "D", "E").indexOf(a.binding.tvResult.text.toString())
        // Slice i spans 72 degrees from i * 72 (clockwise from 3 o'clock); the arrow is at 270.
        val wheel = a.findViewById<View>(R.id.wv_main_wheel)
        // For the result "C" (index 2), the slice centre is 2 * 72 + 36 = 180, so the rotation
        // must be about 90 (within 1) for 180 + 90 to give 270.
        assertEquals(270f, (index * 72 + 36 + wheel.rotation) % 360, 1f)

        a.binding.btnEdit.performClick()
        val edit = shadowOf(a).nextStartedActivity
        assertEquals(EditWheelActivity::class.java.name, edit.component!!.className)
        assertEquals(EditWheelActivity.EDIT_MODE, edit.getIntExtra("mode", 0))
        // Only one wheel exists here, so wheels()[0] is the default wheel whose id the edit intent
        // must carry.
        assertEquals(wheels()[0].id, edit.getLongExtra("wheelId", 0))
        a.binding.btnSet.performClick()
        assertEquals(AddWheelActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
    }

    @Test
    fun aLateSliceOfNineteenStopsUnderTheArrow() {
        // Empties the table so that "Many" becomes the only wheel and the default.
        runBlocking { repo.deleteAllWheels() }
        seed("Many", true, *Array(19) { "O$it" })
        val a = openTool("ws.spin_wheel").get() as SpinWheelActivity
        waitFor { a.binding.tvTitle.text == "Many" }
        // Forces the stop onto the last slice instead of a random one.
        a.binding.spinWheel.rotateWheelTo(18)
        idle(4000)
        assertEquals("O18", a.binding.tvResult.text.toString())
        // With 19 slices each spans 360 / 19 ≈ 18.95 degrees, so slice 18's centre sits at 18.5 *
        // 360 / 19 ≈ 350.5; the rotation must be about 279.5 for the sum to reach 270 mod 360.
        assertEquals(270f, (18.5f * 360 / 19 + a.findViewById<View>(R.id.wv_main_wheel).rotation) % 360, 1f)
    }

    @Test
    fun withNoDefaultWheelTheScreenOpensEmpty() {
        runBlocking { repo.deleteAllWheels() }
        val crashes = ArrayList<Throwable>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        // Uncaught exceptions from any thread are collected here, so a crash off the main thread
        // fails the assertion below instead of going unseen; the previous handler is restored in
        // finally.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes.add(e) }
        try {
            openTool("ws.spin_wheel")
            // Twenty rounds of a 20 ms real sleep plus 20 ms of looper time give background loads
            // about 400 ms of wall time, and give their posted results a chance to run.
            repeat(20) { Thread.sleep(20); idle(20) }
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
        // Comparing string forms makes a failure print the collected exceptions.
        assertEquals(emptyList<String>(), crashes.map { it.toString() })
    }

    @Test
    fun leavingDuringASpinReportsNoResult() {
        val controller = openTool("ws.spin_wheel")
        val a = controller.get() as SpinWheelActivity
        waitFor { a.binding.tvTitle.text == "Lunch" }
        val result = a.binding.tvResult
        val wheel = a.findViewById<MWheelView>(R.id.wv_main_wheel)
        // Reads the wheel view's private wheelListener by reflection, so the replacement can
        // forward every other callback to it.
        val own = MWheelView::class.java.getDeclaredField("wheelListener").apply { isAccessible = true }.get(wheel) as WheelListener
        var rewards = 0
        // The screen is left as soon as the spin has started.
        a.binding.spinWheel.setWheelListener(object : WheelListener by own {
            override fun onStart() = run { controller.pause().stop().destroy(); Unit }
            // Counts rewards while still forwarding them; none may arrive once the activity is
            // destroyed.
            override fun onReward(pos: Int) = run { rewards++; own.onReward(pos) }
        })
        a.binding.btnSure.performClick()
        idle(4000)
        assertEquals(0, rewards)
        // tvResult was taken before the teardown and must still be INVISIBLE, so no result was
        // revealed.
        assertEquals(View.INVISIBLE, result.visibility)
    }

    @Test
    fun tapsBeforeTheWheelHasLoadedDoNothing() {
        val id = wheels()[0].id
        // Room's reads wait at this gate, so the taps come before either screen has its wheel.
        val gate = CountDownLatch(1)
        ArchTaskExecutor.getInstance().setDelegate(object : DefaultTaskExecutor() {
            // The wrapped runnable blocks on the latch on the IO thread, leaving the main thread
            // free to handle the clicks below.
            override fun executeOnDiskIO(runnable: Runnable) = super.executeOnDiskIO { gate.await(); runnable.run() }
        })
        val spin = openTool("ws.spin_wheel").get() as SpinWheelActivity
        val e = Robolectric.buildActivity(EditWheelActivity::class.java,
            EditWheelActivity.startIntent(app, 2, id)).setup().get()
        try {
            spin.binding.btnSure.performClick()
            spin.binding.btnEdit.performClick()
            e.binding.btnAdd.performClick()
            e.binding.edTitle.setText("Lunch")
            e.binding.btnSave.performClick()
        } finally {
            // Releasing the latch lets the queued reads finish, and clearing the delegate in
            // finally returns later tests to the default executor.
            gate.countDown()
            ArchTaskExecutor.getInstance().setDelegate(null)
        }
        // Both screens must finish loading after the gate opens, so the early taps were ignored
        // rather than fatal.
        waitFor { spin.binding.tvTitle.text == "Lunch" && e.binding.recycler.childCount == 5 }
        assertNull(shadowOf(spin).nextStartedActivity)
        // The early save did not close the editor, and the early edit tap above started nothing.
        assertFalse(e.isFinishing)
    }

    private fun row(a: EditWheelActivity, i: Int): View =
        a.binding.recycler.findViewHolderForAdapterPosition(i)!!.itemView

    private fun saveToast(a: EditWheelActivity): String? {
        a.binding.btnSave.performClick()
        // Returns the latest toast, which can be left over from an earlier click if this one
        // showed none.
        return ShadowToast.getTextOfLatestToast()?.toString()
    }

    @Test
    fun editorChecksOptionsThenCreatesAndEditsWheels() {
        val a = Robolectric.buildActivity(EditWheelActivity::class.java,
            EditWheelActivity.startIntent(app, 1, -1L)).setup().get()
        // A new editor starts with one option row, so the save checks can run in order: missing
        // title, then empty option, then no options at all.
        assertEquals(1, a.binding.recycler.adapter!!.itemCount)
        assertEquals(str(R.string.enter_title), saveToast(a))
        a.binding.edTitle.setText("Dinner")
        assertEquals(str(R.string.option_empty), saveToast(a))
        row(a, 0).findViewById<View>(R.id.btnDelete).performClick()
        assertEquals(str(R.string.at_least_one), saveToast(a))
        repeat(15) { a.binding.btnAdd.performClick() }
        idle(100)
        // Fifteen taps from zero rows give only 14, so the editor caps a wheel at 14 options.
        assertEquals(14, a.binding.recycler.adapter!!.itemCount)
        for (i in 0 until 14) row(a, i).findViewById<TextView>(R.id.edContent).text = "O$i"
        a.binding.btnSave.performClick()
        // The list screen reloads when it comes back, so the editor closes once the wheel is stored.
        assertFalse(a.isFinishing)
        waitFor { a.isFinishing }
        // The seeded Lunch plus the new Dinner.
        assertEquals(2, wheels().size)
        val dinner = wheels().first { it.title == "Dinner" }
        assertEquals((0 until 14).map { "O$it" }, texts(dinner))

        // Editing the default wheel shows on the spin screen when it comes back.
        val spin = openTool("ws.spin_wheel")
        val lunch = wheels().first { it.isDefault }
        val e = Robolectric.buildActivity(EditWheelActivity::class.java,
            EditWheelActivity.startIntent(app, 2, lunch.id)).setup().get()
        waitFor { e.binding.edTitle.text.toString() == "Lunch" && e.binding.recycler.childCount == 5 }
        row(e, 0).findViewById<TextView>(R.id.edContent).text = "Z"
        e.binding.btnSave.performClick()
        // Waits for the edit to reach the database before the spin screen comes back, so its
        // reload can see "Z".
        waitFor { texts(wheels().first { it.id == lunch.id })[0] == "Z" }
        // The lifecycle calls follow the order Android uses when a stopped activity returns to the
        // front.
        spin.pause().stop().restart().start().resume()
        val wheel = spin.get().findViewById<MWheelView>(R.id.wv_main_wheel)
        waitFor { wheel.getWheelItems()[0].displayText == "Z" }
    }

    @Test
    fun listMarksAndChangesTheDefaultAndDeletesOthers() {
        seed("Dinner", false, "X")
        val spin = openTool("ws.spin_wheel").get() as SpinWheelActivity
        spin.binding.btnSet.performClick()
        val a = Robolectric.buildActivity(AddWheelActivity::class.java, shadowOf(spin).nextStartedActivity).setup().get()
        val recycler = a.binding.recycler
        // Reads a row's default marker; the cast fails if the holder is not an AddWheelAdapter.VH.
        fun mark(i: Int) = (recycler.findViewHolderForAdapterPosition(i) as AddWheelAdapter.VH).binding.ivDefault.visibility
        fun click(i: Int, id: Int) = recycler.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<View>(id).performClick()
        waitFor { recycler.childCount == 2 }
        // Lunch, the seeded default, lists first with the marker; Dinner lists second without it.
        assertEquals(listOf(View.VISIBLE, View.INVISIBLE), listOf(mark(0), mark(1)))

        // A tap on the row body, not on one of its buttons, makes that wheel the default.
        recycler.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        waitFor { wheels().first { it.isDefault }.title == "Dinner" && mark(1) == View.VISIBLE }
        assertEquals(View.INVISIBLE, mark(0))

        click(1, R.id.btnDelete)
        // Row 1 now holds the default wheel, and deleting it is refused with a toast.
        assertEquals(str(R.string.stop_delete), ShadowToast.getTextOfLatestToast())
        click(0, R.id.btnDelete)
        // The old default, Lunch, can be deleted, leaving Dinner alone in both the table and the
        // list.
        waitFor { wheels().map { it.title } == listOf("Dinner") && recycler.adapter!!.itemCount == 1 }

        click(0, R.id.btnEdit)
        val edit = shadowOf(a).nextStartedActivity
        assertEquals(EditWheelActivity.EDIT_MODE, edit.getIntExtra("mode", 0))
        assertEquals(wheels()[0].id, edit.getLongExtra("wheelId", 0))
        a.binding.btnAdd.performClick()
        // The list's own add button opens the editor in create mode.
        assertEquals(EditWheelActivity.CREATE_MODE, shadowOf(a).nextStartedActivity.getIntExtra("mode", 0))
    }
}
