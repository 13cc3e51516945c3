// Part of the AndroidAutoSize replacement (see AutoSizeConfig).
package me.jessyan.autosize.utils

import android.app.Activity
import android.graphics.Point

object ScreenUtils {
    /**
     * The whole screen's width and height in pixels.
     */
    @JvmStatic
    fun getScreenSize(activity: Activity): IntArray {
        val size = Point()
        @Suppress("DEPRECATION")
        activity.windowManager.defaultDisplay.getRealSize(size)
        return intArrayOf(size.x, size.y)
    }
}
