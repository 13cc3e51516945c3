/*
 * Holds the scroll text settings, with colors as hex strings that Color.parseColor must accept.
 */
package com.prirotro.pinwheeltools.ui.activity.scrolltext

data class ScrollTextConfig(
    var text: String,
    var bgColor: String = "#000000",
    var textColor: String = "#FFFFFF",
    var textSize: Float,
    var scrollSpeed: Float,
    var isFixed: Boolean
)
