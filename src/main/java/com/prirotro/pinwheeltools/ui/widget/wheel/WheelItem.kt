/*
 * Holds one wheel entry's label, integer value and weight.
 */
package com.prirotro.pinwheeltools.ui.widget.wheel

data class WheelItem(var displayText: String, var value: Int, var weight: Int)
