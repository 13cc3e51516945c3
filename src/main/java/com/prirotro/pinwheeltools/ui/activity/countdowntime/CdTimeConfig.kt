/*
 * Holds two on/off switches, isSound and isVibrate, in a mutable data class.
 */
package com.prirotro.pinwheeltools.ui.activity.countdowntime

data class CdTimeConfig(
    var isSound: Boolean,
    var isVibrate: Boolean,
)
