/*
 * Mutable holder for background and text colors, image URL and type.
 */
package com.prirotro.pinwheeltools.ui.activity.timescreen

data class TimeScreenConfig(
    var bgColor: String = "#000000",
    var textColor: String = "#FFFFFF",
    var bgImgUrl: String = "",
    var bgType: Int = 1,
)
