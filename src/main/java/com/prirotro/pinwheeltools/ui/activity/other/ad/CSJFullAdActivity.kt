/*
 * Shows one full-screen video ad and finishes itself when that ad is done. The ad slot ID is read
 * from ConstantData.currentOpenId during onCreate, so it must be set before this screen starts. A
 * load error and the ad's close callback both end the screen with finish().
 */
package com.prirotro.pinwheeltools.ui.activity.other.ad

import android.app.Activity
import android.os.Bundle
import android.util.Log
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.prirotro.pinwheeltools.ConstantData
import com.prirotro.pinwheeltools.R

/**
 * Loads a full-screen ad over the tool that was just opened and shows it; the screen closes when
 * the ad closes, or at once when no ad comes.
 */
class CSJFullAdActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_csj_full_ad)
        val adSlot = AdSlot.Builder()
            .setCodeId(ConstantData.currentOpenId)
            .build()
        TTAdSdk.getAdManager().createAdNative(this)
            .loadFullScreenVideoAd(adSlot, object : TTAdNative.FullScreenVideoAdListener {
                override fun onError(code: Int, message: String?) {
                    Log.d("CSJ_AD_TAG", "FullAd load error : $code, $message")
                    // A failed load leaves nothing to show, so the screen closes straight away.
                    finish()
                }

                override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd) {
                    // The close listener is attached before the ad is shown, so closing the ad
                    // finishes this screen.
                    ad.setFullScreenVideoAdInteractionListener(object :
                        TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
                        override fun onAdClose() {
                            finish()
                        }
                    })
                    ad.showFullScreenVideoAd(this@CSJFullAdActivity)
                }
            })
    }
}
