// Small working replacement for AndroidAutoSize (me.jessyan.autosize, not served): only what the
// app calls. Once a listener is set, each activity created after that is adapted so that the
// design width in dp fills the screen: the listener runs before and after, as in the library.
package me.jessyan.autosize

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.DisplayMetrics
import me.jessyan.autosize.utils.ScreenUtils

interface onAdaptListener {
    fun onAdaptBefore(target: Any, activity: Activity)
    fun onAdaptAfter(target: Any, activity: Activity)
}

class AutoSizeConfig private constructor() {
    companion object {
        private val config = AutoSizeConfig()

        @JvmStatic
        fun getInstance() = config
    }

    var screenWidth = 0
    var screenHeight = 0
    var designHeightInDp = 812
    private var designWidth = 375
    private var listener: onAdaptListener? = null

    fun setDesignWidthInDp(width: Int): AutoSizeConfig {
        designWidth = width
        return this
    }

    fun setOnAdaptListener(listener: onAdaptListener): AutoSizeConfig {
        this.listener = listener
        return this
    }

    /**
     * The library starts itself; here the application hands itself over once.
     */
    fun init(application: Application) {
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                // No activity is adapted while no listener is set, unlike the library, which
                // adapts every activity and calls the listener only when present.
                listener?.let { adapt(activity, it) }
            }
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    private fun adapt(activity: Activity, listener: onAdaptListener) {
        listener.onAdaptBefore(activity, activity)
        if (screenWidth == 0) screenWidth = ScreenUtils.getScreenSize(activity)[0]
        val density = screenWidth.toFloat() / designWidth
        val metrics = activity.resources.displayMetrics
        val fontScale = metrics.scaledDensity / metrics.density
        metrics.density = density
        metrics.scaledDensity = density * fontScale
        metrics.densityDpi = (density * DisplayMetrics.DENSITY_DEFAULT).toInt()
        listener.onAdaptAfter(activity, activity)
    }
}
