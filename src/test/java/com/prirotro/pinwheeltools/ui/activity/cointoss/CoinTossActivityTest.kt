/*
 * Tests the coin toss. The saved CoinTossConfig chance decides the outcome: 10 lands heads and 0
 * lands tails, so the result can be asserted. A toss locks the coin for about two seconds, and it
 * plays the sound and vibrates only when the config says so. The settings sheet steps the chance
 * by one and saves each change to SPManager at once. It keeps working after the activity is
 * recreated.
 */
package com.prirotro.pinwheeltools.ui.activity.cointoss

import android.os.Vibrator
import android.view.View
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
class CoinTossActivityTest {
    /**
     * A getter, so each read takes the vibrator shadow of the current app.
     */
    private val vibrator get() = shadowOf(app.getSystemService(Vibrator::class.java))

    /**
     * The config is saved before opening, since the activity reads it at start. The coin must be
     * disabled during the toss and enabled again after 2100 ms of looper time.
     */
    private fun toss(config: CoinTossConfig): CoinTossActivity {
        SPManager.setCoinTossConfig(config)
        val a = openTool("ws.coin_toss").get() as CoinTossActivity
        a.binding.coinView.performClick()
        assertFalse(a.binding.coinView.isEnabled)
        idle(2100)
        assertTrue(a.binding.coinView.isEnabled)
        return a
    }

    @Test
    fun sureHeadsWithSoundAndVibration() {
        val a = toss(CoinTossConfig(10, isSound = true, isVibrate = true))
        assertEquals(app.getString(R.string.head_face), a.binding.tvResult.text)
        assertEquals(app.getString(R.string.text_head), a.binding.coinView.text)
        assertTrue(a.soundPool().wasResourcePlayed(R.raw.coin_toss))
        // The vibration lasts as long as the two-second lock.
        assertEquals(2000L, vibrator.milliseconds)
    }

    @Test
    fun sureTailsSilently() {
        val a = toss(CoinTossConfig(0, isSound = false, isVibrate = false))
        assertEquals(app.getString(R.string.tail_face), a.binding.tvResult.text)
        assertEquals(app.getString(R.string.text_tail), a.binding.coinView.text)
        assertFalse(a.soundPool().wasResourcePlayed(R.raw.coin_toss))
        assertFalse(vibrator.isVibrating)
    }

    @Test
    fun sheetStepsTheChanceAndSavesAtOnce() {
        val a = openTool("ws.coin_toss").get() as CoinTossActivity
        a.binding.btnSet.performClick()
        idle()
        val sheet = a.supportFragmentManager.findFragmentByTag(CoinTossActivity::class.java.name)!!.requireView()
        // One step right shows 60/40 and saves chance 6, so each step moves the stored value by
        // one, which is ten percent.
        sheet.findViewById<View>(R.id.btnToRight).performClick()
        assertEquals("60%", sheet.findViewById<TextView>(R.id.tvHeadPercent).text)
        assertEquals("40%", sheet.findViewById<TextView>(R.id.tvTailPercent).text)
        // The sound switch saves at once too; vibrate keeps its stored true.
        sheet.findViewById<View>(R.id.switchSound).performClick()
        assertEquals(CoinTossConfig(6, isSound = false, isVibrate = true), SPManager.getCoinTossConfig())
    }

    @Test
    fun sheetKeptAcrossARotationStillStepsTheTossChance() {
        // Starting at 9, one step after recreation reaches 10 (100%), and the toss lands heads.
        // This shows the restored sheet drives the new activity.
        SPManager.setCoinTossConfig(CoinTossConfig(9, isSound = false, isVibrate = false))
        val controller = openTool("ws.coin_toss")
        (controller.get() as CoinTossActivity).binding.btnSet.performClick()
        idle()
        // recreate() replaces the activity; the sheet is found again by its tag in the new one.
        val a = controller.recreate().get() as CoinTossActivity
        idle()
        val sheet = a.supportFragmentManager.findFragmentByTag(CoinTossActivity::class.java.name)!!.requireView()
        sheet.findViewById<View>(R.id.btnToRight).performClick()
        assertEquals("100%", sheet.findViewById<TextView>(R.id.tvHeadPercent).text)
        a.binding.coinView.performClick()
        idle(2100)
        assertEquals(app.getString(R.string.head_face), a.binding.tvResult.text)
    }
}
