/*
 * Settings for a coin toss: chance of heads in tenths, plus sound and vibration switches.
 */
package com.prirotro.pinwheeltools.ui.activity.cointoss

data class CoinTossConfig(
    var percent: Int,
    var isSound: Boolean,
    var isVibrate: Boolean,
)
