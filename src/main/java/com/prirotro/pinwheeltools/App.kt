package com.prirotro.pinwheeltools

import android.app.Application
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.prirotro.pinwheeltools.utils.SPManager
import me.jessyan.autosize.AutoSizeConfig

/**
 * The application: keeps the instance that non-UI code reads, and starts the preferences, the ad
 * SDK and the screen size adaptation before any screen opens.
 */
class App : Application() {

    companion object {
        private lateinit var app: App

        /**
         * Throws UninitializedPropertyAccessException if called before onCreate has assigned app.
         */
        @JvmStatic
        fun getInstance(): App = app
    }

    override fun onCreate() {
        super.onCreate()
        // Assigned before the init calls below, so any of them may already call getInstance.
        app = this
        SPManager.init(this)
        TTAdSdk.init(this)
        AutoSizeConfig.getInstance().init(this)
    }
}
