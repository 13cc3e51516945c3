/*
 * Checks the random number tool. In no-repeat mode each value in the inclusive range is drawn
 * once, after which draws are refused with an all_choosed toast. Clearing empties the list, repeat
 * mode allows duplicates, and empty, non-numeric or non-increasing bounds are refused with a toast
 * while nothing is added.
 */
package com.prirotro.pinwheeltools.ui.activity.random

import com.prirotro.pinwheeltools.R
import com.prirotro.pinwheeltools.TestSupport.app
import com.prirotro.pinwheeltools.TestSupport.openTool
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class RandomActivityTest {
    /**
     * Opened once per test instance, so each test starts with an empty list.
     */
    private val b = (openTool("ws.random").get() as RandomActivity).binding
    /**
     * A getter, so every use reads the adapter's current items.
     */
    private val items get() = (b.recycler.adapter as RandomAdapter).items

    private fun create(min: String, max: String) {
        b.edMin.setText(min)
        b.edMax.setText(max)
        b.btnCreate.performClick()
    }

    @Test
    fun drawsInRangeWithoutRepeatsUntilUsedUpAndClears() {
        // The repeat switch starts off: no number comes twice.
        assertEquals(app.getString(R.string.selece_no_repeat), b.tvRepeat.text)
        // Three draws from 1..3 give 1, 2 and 3 in some order, so the list is sorted before
        // comparing. A fourth draw is refused and the list stays at 3 items.
        repeat(3) { create("1", "3") }
        assertEquals(listOf("1", "2", "3"), items.sorted())
        create("1", "3")
        assertEquals(app.getString(R.string.all_choosed), ShadowToast.getTextOfLatestToast())
        assertEquals(3, items.size)
        b.btnClear.performClick()
        assertTrue(items.isEmpty())

        b.switchRepeat.isChecked = true
        assertEquals(app.getString(R.string.selece_repeat), b.tvRepeat.text)
        // Six draws from only two values are possible only with repeats allowed.
        repeat(6) { create("1", "2") }
        assertEquals(6, items.size)
        assertTrue(items.all { it == "1" || it == "2" })
    }

    @Test
    fun rejectsEmptyNonNumericOrInvertedBounds() {
        create("", "5")
        assertEquals(app.getString(R.string.input_value), ShadowToast.getTextOfLatestToast())
        // Equal bounds are refused with min_low_max, so min must be strictly lower than max.
        create("5", "5")
        assertEquals(app.getString(R.string.min_low_max), ShadowToast.getTextOfLatestToast())
        // A lone "-" is not a number and gets the same toast as empty input.
        create("-", "5")
        assertEquals(app.getString(R.string.input_value), ShadowToast.getTextOfLatestToast())
        assertTrue(items.isEmpty())
    }
}
