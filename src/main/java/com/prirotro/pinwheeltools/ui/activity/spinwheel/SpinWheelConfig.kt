/*
 * Holds a position value alongside the full list of wheels.
 */
package com.prirotro.pinwheeltools.ui.activity.spinwheel

data class SpinWheelConfig(
    var recentPos:Int,
    var allWheels:List<SpinWheel>
) {
}
