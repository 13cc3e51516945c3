/*
 * Static status bar helpers that change either window flags or the decor view's system UI
 * visibility bits, plus one that reads the bar's height from the framework resources.
 */
package com.prirotro.pinwheeltools.utils

import android.app.Activity
import android.content.Context
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager

/**
 * Status bar helpers: colour, light (dark icons) mode, visibility, drawing into the notch, and the
 * bar's height.
 */
object BarUtils {

    @JvmStatic
    fun setStatusBarColor(activity: Activity, color: Int) {
        // statusBarColor only has an effect while the window draws the system bar backgrounds,
        // hence this flag first.
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        activity.window.statusBarColor = color
    }

    @JvmStatic
    fun setStatusBarLightMode(activity: Activity, isLightMode: Boolean) {
        setStatusBarLightMode(activity.window, isLightMode)
    }

    /**
     * Light mode draws dark status bar icons, for light backgrounds.
     */
    @JvmStatic
    fun setStatusBarLightMode(window: Window, isLightMode: Boolean) {
        val decorView = window.decorView
        // Read, change one bit, write back: the other systemUiVisibility flags set elsewhere
        // survive.
        var flags = decorView.systemUiVisibility
        flags = if (isLightMode) {
            flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
        decorView.systemUiVisibility = flags
    }

    @JvmStatic
    fun setStatusBarVisibility(activity: Activity, isVisible: Boolean) {
        if (isVisible) {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        } else {
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }

    /**
     * Lets a full-screen window draw into the display cutout ("liu hai", the notch).
     */
    @JvmStatic
    fun fullToLiuHai(window: Window) {
        // Cutout modes exist from API 28; on older versions nothing changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val params = window.attributes
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            // The attributes must be assigned back for the window to apply the new mode.
            window.attributes = params
        }
    }

    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        val resId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        // getIdentifier returns 0 when the name is not found, and the height is then reported as
        // 0.
        return if (resId > 0) context.resources.getDimensionPixelSize(resId) else 0
    }
}
