// Plain stand-in for the ad SDK (com.bytedance.sdk.openadsdk, not served; an ad service is not
// rebuilt). Only the members the app calls. The SDK starts once init has run, and every ad load
// reports, on the main thread, that no ad is available; no ad object is ever handed out.
package com.bytedance.sdk.openadsdk

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View

const val NO_AD_CODE = 20001
private const val NO_AD_MESSAGE = "no ad available"
private val main = Handler(Looper.getMainLooper())

object TTAdSdk {
    private var initialised = false
    private var started = false

    interface Callback {
        fun success()
        fun fail(code: Int, msg: String?)
    }

    @JvmStatic
    fun init(context: Context) {
        initialised = true
    }

    @JvmStatic
    fun start(callback: Callback) {
        started = initialised
        if (started) callback.success() else callback.fail(4000, "sdk not initialised")
    }

    @JvmStatic
    fun isSdkReady() = started

    @JvmStatic
    fun getAdManager() = TTAdManager()
}

class TTAdManager {
    fun createAdNative(context: Context): TTAdNative = object : TTAdNative {
        override fun loadBannerExpressAd(adSlot: AdSlot, listener: TTAdNative.NativeExpressAdListener) {
            main.post { listener.onError(NO_AD_CODE, NO_AD_MESSAGE) }
        }

        override fun loadSplashAd(adSlot: AdSlot, listener: TTAdNative.CSJSplashAdListener, timeout: Int) {
            main.post { listener.onSplashLoadFail(CSJAdError(NO_AD_CODE, NO_AD_MESSAGE)) }
        }

        override fun loadFullScreenVideoAd(adSlot: AdSlot, listener: TTAdNative.FullScreenVideoAdListener) {
            main.post { listener.onError(NO_AD_CODE, NO_AD_MESSAGE) }
        }
    }
}

enum class TTAdLoadType { PRELOAD, LOAD }

class AdSlot private constructor(val codeId: String?) {
    class Builder {
        private var codeId: String? = null
        fun setCodeId(codeId: String?) = apply { this.codeId = codeId }
        /**
         * The count, sizes and load type are dropped here, and only the code ID reaches the built
         * slot, whereas the SDK's AdSlot keeps these values and offers getters for them.
         */
        fun setAdCount(count: Int) = this
        fun setExpressViewAcceptedSize(width: Float, height: Float) = this
        fun setImageAcceptedSize(width: Int, height: Int) = this
        fun setAdLoadType(type: TTAdLoadType) = this
        fun build() = AdSlot(codeId)
    }
}

class CSJAdError(val code: Int, val msg: String?)

interface TTAdNative {
    fun loadBannerExpressAd(adSlot: AdSlot, listener: NativeExpressAdListener)
    fun loadSplashAd(adSlot: AdSlot, listener: CSJSplashAdListener, timeout: Int)
    fun loadFullScreenVideoAd(adSlot: AdSlot, listener: FullScreenVideoAdListener)

    interface NativeExpressAdListener {
        fun onError(code: Int, message: String?)
        fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>?)
    }

    interface CSJSplashAdListener {
        fun onSplashLoadSuccess(ad: CSJSplashAd)
        fun onSplashLoadFail(error: CSJAdError)
        fun onSplashRenderSuccess(ad: CSJSplashAd)
        fun onSplashRenderFail(ad: CSJSplashAd, error: CSJAdError)
    }

    interface FullScreenVideoAdListener {
        fun onError(code: Int, message: String?)
        fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd)
    }
}

interface TTNativeExpressAd {
    fun render()
    fun destroy()
    fun setSlideIntervalTime(millis: Int)
    fun setExpressInteractionListener(listener: ExpressAdInteractionListener)

    interface ExpressAdInteractionListener {
        fun onAdClicked(view: View?, type: Int)
        fun onAdShow(view: View?, type: Int)
        fun onRenderFail(view: View?, msg: String?, code: Int)
        fun onRenderSuccess(view: View, width: Float, height: Float)
    }
}

interface CSJSplashAd {
    val splashView: View
    val mediationManager: MediationManager?
    fun setSplashAdListener(listener: SplashAdListener)

    interface MediationManager {
        fun destroy()
    }

    interface SplashAdListener {
        fun onSplashAdShow(ad: CSJSplashAd)
        fun onSplashAdClick(ad: CSJSplashAd)
        fun onSplashAdClose(ad: CSJSplashAd, closeType: Int)
    }
}

interface TTFullScreenVideoAd {
    fun setFullScreenVideoAdInteractionListener(listener: FullScreenVideoAdInteractionListener)
    fun showFullScreenVideoAd(activity: Activity)

    interface FullScreenVideoAdInteractionListener {
        fun onAdClose()
    }
}
