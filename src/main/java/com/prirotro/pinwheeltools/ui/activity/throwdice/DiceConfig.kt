/*
 * Holds the dice count and the sound and vibration switches.
 */
package com.prirotro.pinwheeltools.ui.activity.throwdice

data class DiceConfig(
        var diceNum: Int,
        var isSound: Boolean,
        var isVibrate: Boolean,
)
