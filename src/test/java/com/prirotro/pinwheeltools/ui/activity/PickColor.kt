/*
 * Drives the colour-wheel dialog from a test. It lets the looper settle, searches the newest alert
 * dialog's views for the wheel, presses once at its right edge half-way down, clicks the positive
 * button, and settles the looper again.
 */
package com.prirotro.pinwheeltools.ui.activity

import android.app.AlertDialog
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.flask.colorpicker.ColorPickerView
import com.prirotro.pinwheeltools.TestSupport.idle
import org.robolectric.shadows.ShadowAlertDialog

/** Touches the right edge of the open colour wheel (pure red) and confirms the dialog. */
fun pickRed() {
    idle()
    val dialog = ShadowAlertDialog.getLatestAlertDialog()
    // Depth-first search: the view itself if it is the wheel, otherwise the first match found
    // among its children, or null for a plain view.
    fun find(v: View): ColorPickerView? = v as? ColorPickerView
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
    val wheel = find(dialog.window!!.decorView)!!
    // Only an ACTION_DOWN is sent, at x = width - 1, so the touch stays inside the view.
    wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, wheel.width - 1f, wheel.height / 2f, 0))
    dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    idle()
}
