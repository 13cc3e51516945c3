/*
 * Holds a wheel's title together with its mutable list of items.
 */
package com.prirotro.pinwheeltools.ui.activity.spinwheel

import com.prirotro.pinwheeltools.ui.widget.wheel.WheelItem

data class SpinWheel(var title: String, var wheels: ArrayList<WheelItem>)
