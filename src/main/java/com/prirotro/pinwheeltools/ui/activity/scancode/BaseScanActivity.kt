/*
 * Base class for scan screens. In onCreate it locks portrait orientation, sets the subclass
 * layout, runs initData and then makes the status and navigation bars transparent. initData runs
 * after setContentView, so it can look up views. The layout flags let content draw behind both
 * bars.
 */
package com.prirotro.pinwheeltools.ui.activity.scancode

import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity

abstract class BaseScanActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
        setContentView(getLayoutId())
        initData()
        initStatusBar()
    }

    private fun initStatusBar() {
        val decorView = window.decorView
        val uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        decorView.systemUiVisibility = uiOptions

        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
    }

    abstract fun getLayoutId(): Int
    abstract fun initData()
}
