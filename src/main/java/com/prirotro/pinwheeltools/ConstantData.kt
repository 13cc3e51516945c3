package com.prirotro.pinwheeltools

/**
 * Ad slot ids handed to the ad SDK: the bottom banner and the splash screen.
 */
object ConstantData {
    /**
     * These are var so callers can switch slot ids at runtime.
     */
    var currentBannerId = "banner_main"
    var currentOpenId = "splash_open"
}
