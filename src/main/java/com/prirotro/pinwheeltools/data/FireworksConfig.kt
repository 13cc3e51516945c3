package com.prirotro.pinwheeltools.data

/**
 * Settings of the fireworks page (assets/fireworks/index.html), as its getConfig() returns them and
 * updateConfig() takes them: size "0".."5", quality "1".."3", finale is rapid fire.
 */
data class FireworksConfig(
    var shell: String = "Random",
    var size: String = "3",
    var quality: String = "2",
    var autoLaunch: Boolean = true,
    var finale: Boolean = false
)
