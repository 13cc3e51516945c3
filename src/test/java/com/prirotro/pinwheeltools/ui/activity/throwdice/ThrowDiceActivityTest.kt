/*
 * Checks the dice tool. A throw with three dice and with sound and vibration on disables the
 * button until the roll ends. It then shows three faces whose values add up to the points text,
 * plays the throw sound and vibrates for 1200 ms. The other tests open the settings sheet, pick a
 * count from its popup and check the saved DiceConfig. They also check that a sheet kept across an
 * activity recreate still sets the count used by the next throw.
 */
package com.prirotro.pinwheeltools.ui.activity.throwdice

import android.os.Vibrator
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.prirotro.pinwheeltools.R
import com.prirotro.pinwheeltools.TestSupport.app
import com.prirotro.pinwheeltools.TestSupport.idle
import com.prirotro.pinwheeltools.TestSupport.openTool
import com.prirotro.pinwheeltools.ui.activity.soundPool
import com.prirotro.pinwheeltools.utils.SPManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ThrowDiceActivityTest {
    /**
     * Face drawables in pip order, so a face's index plus one is its value.
     */
    private val faces = listOf(R.mipmap.ic_dice1, R.mipmap.ic_dice2, R.mipmap.ic_dice3,
        R.mipmap.ic_dice4, R.mipmap.ic_dice5, R.mipmap.ic_dice6)

    @Test
    fun throwShowsTheDiceAndTheirSum() {
        SPManager.setDiceConfig(DiceConfig(3, isSound = true, isVibrate = true))
        val a = openTool("ws.throw_dice").get() as ThrowDiceActivity
        a.binding.btnThrow.performClick()
        assertFalse(a.binding.btnThrow.isEnabled)
        idle(1500)
        assertTrue(a.binding.btnThrow.isEnabled)
        val dice = (0 until a.binding.diceLayout.childCount).map { a.binding.diceLayout.getChildAt(it) as ImageView }
        assertEquals(3, dice.size)
        // A shown ic_dice4 has index 3 and counts as 4; faces of 2, 5 and 6 give a sum of 13 for
        // the points text.
        val sum = dice.sumOf { faces.indexOf(shadowOf(it.drawable).createdFromResId) + 1 }
        assertEquals(app.getString(R.string.dice_points, sum), a.binding.tvPoints.text)
        assertTrue(a.soundPool().wasResourcePlayed(R.raw.throw_dice))
        assertEquals(1200L, shadowOf(app.getSystemService(Vibrator::class.java)).milliseconds)
    }

    @Test
    fun sheetPicksTheDiceCountFromThePopup() {
        val a = openTool("ws.throw_dice").get() as ThrowDiceActivity
        a.binding.btnSet.performClick()
        idle()
        // idle() runs first so the sheet that btnSet shows is attached; it is found by its tag,
        // the activity's class name.
        val sheet = a.supportFragmentManager.findFragmentByTag(ThrowDiceActivity::class.java.name)!!.requireView()
        sheet.findViewById<View>(R.id.layoutNumber).performClick()
        val popup = shadowOf(app).latestPopupWindow
        popup.contentView.findViewById<View>(R.id.tv9).performClick()
        // Choosing an entry closes the popup.
        assertFalse(popup.isShowing)
        assertEquals("9", sheet.findViewById<TextView>(R.id.tvDiceCount).text)
        sheet.findViewById<View>(R.id.switchVibrator).performClick()
        // The count 9 is already stored, sound stays true, and the switch click turns vibration
        // off.
        assertEquals(DiceConfig(9, isSound = true, isVibrate = false), SPManager.getDiceConfig())
    }

    @Test
    fun sheetKeptAcrossARotationStillSetsTheDiceCount() {
        val controller = openTool("ws.throw_dice")
        (controller.get() as ThrowDiceActivity).binding.btnSet.performClick()
        idle()
        // recreate() builds a new activity instance, and the sheet is fetched from its fragment
        // manager, so the sheet's choice must reach the new activity.
        val a = controller.recreate().get() as ThrowDiceActivity
        idle()
        val sheet = a.supportFragmentManager.findFragmentByTag(ThrowDiceActivity::class.java.name)!!.requireView()
        sheet.findViewById<View>(R.id.layoutNumber).performClick()
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.tv2).performClick()
        a.binding.btnThrow.performClick()
        idle(1500)
        // Two dice views show that the count 2 picked on the kept sheet was used by the recreated
        // activity.
        assertEquals(2, a.binding.diceLayout.childCount)
    }
}
