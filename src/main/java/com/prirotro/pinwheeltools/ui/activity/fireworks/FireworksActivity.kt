/*
 * Shows a full-screen WebView running a bundled fireworks page and drives it entirely through the
 * JavaScript functions setSound, setPause, getConfig and updateConfig. An overlay of control
 * buttons fades to 0.16 alpha five seconds after the last press, and every button handler first
 * calls showAlpha to make it opaque again and restart that timer. The settings flow reads the
 * page's config as JSON, parses it with Gson and pauses the page while the dialog is open. It then
 * pushes any edited config back and re-applies the stored pause state.
 */
package com.prirotro.pinwheeltools.ui.activity.fireworks

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.webkit.WebSettings
import com.google.gson.Gson
import com.prirotro.pinwheeltools.R
import com.prirotro.pinwheeltools.data.FireworksConfig
import com.prirotro.pinwheeltools.databinding.ActivityFireworksBinding
import com.prirotro.pinwheeltools.ui.base.BaseActivity
import com.prirotro.pinwheeltools.utils.BarUtils

class FireworksActivity : BaseActivity<ActivityFireworksBinding>() {
    private var isSound = false
    private var isPause = false
    /**
     * Main-looper handler, so the fade runnable touches the view on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val runnable = Runnable {
        binding.layoutControl.alpha = 0.16f
    }

    override fun getViewBinding(): ActivityFireworksBinding {
        return ActivityFireworksBinding.inflate(layoutInflater)
    }

    override fun onViewCreated() {
        BarUtils.setStatusBarVisibility(this, false)
        binding.root.setPadding(0, 0, 0, 0)
        BarUtils.fullToLiuHai(window)

        setSizeAdapter()
        initWebView()
        initListener()

        handler.postDelayed(runnable, 5000)
    }

    private fun initWebView() {
        val webSettings = binding.webView.settings
        webSettings.javaScriptEnabled = true
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        webSettings.domStorageEnabled = true
        webSettings.databaseEnabled = true
        // JavaScript must be on because every control goes through evaluateJavascript;
        // LOAD_CACHE_ELSE_NETWORK serves cached resources even when expired and falls back to the
        // network otherwise.
        webSettings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        binding.webView.loadUrl("file:///android_asset/fireworks/index.html")
    }

    private fun initListener() {
        binding.btnSound.setOnClickListener {
            showAlpha()
            isSound = !isSound
            if (isSound) {
                binding.btnSound.setImageResource(R.drawable.svg_sound_open)
            } else {
                binding.btnSound.setImageResource(R.drawable.svg_sound_close)
            }
            setSound(isSound)
        }

        binding.btnSet.setOnClickListener {
            showAlpha()
            getConfigAndSowSet()
            // Animation pauses while the settings dialog is open; both dialog callbacks restore the
            // pause state of the pause button.
            setPause(true)
        }

        binding.btnPause.setOnClickListener {
            showAlpha()
            // Opening settings pauses the page and closing the dialog restores isPause, so the
            // state and the icon stay in step with the page.
            isPause = !isPause
            if (isPause) {
                binding.btnPause.setImageResource(R.drawable.svg_score_pause)
            } else {
                binding.btnPause.setImageResource(R.drawable.svg_score_start)
            }
            setPause(isPause)
        }

        binding.btnScreen.setOnClickListener {
            showAlpha()
            // Only portrait and landscape are handled, and any other orientation value leaves the
            // screen as is; setting requestedOrientation locks the activity to the chosen side.
            when (this@FireworksActivity.resources.configuration.orientation) {
                Configuration.ORIENTATION_PORTRAIT -> {
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                }

                Configuration.ORIENTATION_LANDSCAPE -> {
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }
            }

        }
    }

    private fun showAlpha() {
        binding.layoutControl.alpha = 1f
        // Removing before posting keeps a single pending fade, so taps 3 s apart keep the overlay
        // opaque until 5 s after the last one.
        handler.removeCallbacks(runnable)
        handler.postDelayed(runnable, 5000)
    }

    private fun getConfigAndSowSet() {
        binding.webView.evaluateJavascript("javascript:getConfig()") { result ->
            // `result` 是从 JavaScript getConfig 返回的字面量
            Log.d("MyTools", "Result from JS: $result")
            // evaluateJavascript hands back the returned value serialized as JSON; if getConfig
            // yields nothing, the result is the text null, Gson returns null and no dialog opens.
            val config = Gson().fromJson(result, FireworksConfig::class.java) ?: return@evaluateJavascript
            showSetDialog(config)
        }
    }

    private fun setSound(isOn: Boolean) {
        // The Boolean is interpolated inside quotes, so the page receives the string 'true' or
        // 'false', for example setSound('true'), not a JavaScript boolean.
        binding.webView.evaluateJavascript("javascript:setSound('$isOn')") { }
    }

    private fun setPause(isPaused: Boolean) {
        binding.webView.evaluateJavascript("javascript:setPause('$isPaused')") { }
    }

    private fun updateConfig(config: FireworksConfig?) {
        val configJson = Gson().toJson(config)
        Log.d("MyTools", "configJson: $configJson")
        // The JSON is inserted unquoted, so the page gets an object literal; a null config
        // serializes to null.
        binding.webView.evaluateJavascript("javascript:updateConfig($configJson)") { }
    }

    private fun showSetDialog(config: FireworksConfig) {
        val setDialog = FireworksSetDialog()
        Log.d("MyTools", "setConfig: $config")
        // Resumes only if the user had not paused before opening settings, since the settings
        // button does not change isPause.
        setDialog.onProceed = {
            updateConfig(it)
            setPause(isPause)
        }
        setDialog.onClose = {
            setPause(isPause)
        }
        if (!setDialog.isAdded)
            setDialog.fireworksSetDialogShow(supportFragmentManager, "FireworksSetDialog", config)
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, FireworksActivity::class.java))
        }
    }

    override fun onDestroy() {
        // Blanks the page before clearing history, child views and cache, with destroy() last
        // because the WebView must not be used afterwards.
        binding.webView.loadUrl("")

        // 清除历史记录
        binding.webView.clearHistory()
        // 移除所有视图
        binding.webView.removeAllViews()
        // 销毁绘图缓存
        binding.webView.destroyDrawingCache()
        // 销毁WebView
        binding.webView.destroy()

        // Cancels the pending fade so the runnable cannot fire after the activity is gone.
        handler.removeCallbacks(runnable)
        super.onDestroy()
    }
}
