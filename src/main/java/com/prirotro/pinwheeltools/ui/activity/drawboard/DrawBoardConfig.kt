/*
 * Holds mutable drawing settings: pen, eraser and mosaic widths plus a pen color string.
 */
package com.prirotro.pinwheeltools.ui.activity.drawboard

data class DrawBoardConfig(
    var penWidth: Float,
    var eraserWidth: Float,
    var mosaicWidth: Float,
    var penColor: String
)
