/*
 * Shows a looping loading animation while it prepares first-run data and chooses the next screen.
 * onViewCreated stores a unique id if none is saved, starts seeding a default wheel on a
 * background coroutine, and then either opens GuideActivity on first start or starts the ad SDK.
 * The SDK callback leads to CSJSplashActivity on success or MainActivity on failure; each route
 * finishes this activity so that back does not return to it.
 */
package com.prirotro.pinwheeltools.ui.activity

import android.content.Intent
import android.graphics.Color
import android.util.Log
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.google.gson.Gson
import com.prirotro.pinwheeltools.R
import com.prirotro.pinwheeltools.data.room.wheel.WheelEntity
import com.prirotro.pinwheeltools.data.room.wheel.WheelRepository
import com.prirotro.pinwheeltools.databinding.ActivitySplashBinding
import com.prirotro.pinwheeltools.ui.activity.other.GuideActivity
import com.prirotro.pinwheeltools.ui.activity.other.ad.CSJSplashActivity
import com.prirotro.pinwheeltools.ui.base.BaseActivity
import com.prirotro.pinwheeltools.ui.widget.wheel.WheelItem
import com.prirotro.pinwheeltools.utils.BarUtils
import com.prirotro.pinwheeltools.utils.CommonUtils
import com.prirotro.pinwheeltools.utils.SPManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SplashActivity : BaseActivity<ActivitySplashBinding>() {

    override fun getViewBinding(): ActivitySplashBinding =
        ActivitySplashBinding.inflate(layoutInflater)

    override fun onViewCreated() {
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        animation = AnimationUtils.loadAnimation(this, R.anim.anim_loading)
        binding.loadImage.startAnimation(animation)
        setUniqueId()

        // The seeding runs asynchronously, so the navigation below does not wait for it to finish.
        initWheelData()

        if (SPManager.isFirstStart()) {
            startActivity(Intent(this, GuideActivity::class.java))
            finish()
        } else {
            startAdSdk()
        }
    }

    private fun startAdSdk() {
        // In this branch the next screen is chosen inside the callback, once the SDK reports
        // success or failure.
        TTAdSdk.start(object : TTAdSdk.Callback {
            override fun success() {
                Log.d("CSJ_AD_TAG", "TTAdSdk:success")
                startAd()
            }

            override fun fail(code: Int, msg: String?) {
                Log.d("CSJ_AD_TAG", "TTAdSdk:fail:$code--$msg")
                startMain()
            }
        })
    }

    private fun startAd() {
        startActivity(Intent(this, CSJSplashActivity::class.java))
        finish()
    }

    private fun startMain() {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    private fun setUniqueId() {
        // An id is generated only when none is saved; later starts keep the saved one.
        if (SPManager.getUniqueId().isEmpty()) {
            SPManager.setUniqueId(CommonUtils.getUniqueString())
        }
    }

    // Seeds a default wheel when the database has none yet
    private fun initWheelData() {
        CoroutineScope(Dispatchers.IO).launch {
            val list = WheelRepository.getInstance().getAllWheels()
            // Only an empty table is seeded, so later launches that find wheels leave them
            // unchanged.
            if (list.isEmpty()) {
                // The items are stored as one JSON string made by Gson: six WheelItem entries
                // whose second arguments run from 1 to 6, each with 1 as its third argument.
                WheelRepository.getInstance().insertWheel(
                    WheelEntity(
                        0, getString(R.string.food_title), true, Gson().toJson(listOf(
                            WheelItem(getString(R.string.food1), 1, 1),
                            WheelItem(getString(R.string.food2), 2, 1),
                            WheelItem(getString(R.string.food3), 3, 1),
                            WheelItem(getString(R.string.food4), 4, 1),
                            WheelItem(getString(R.string.food5), 5, 1),
                            WheelItem(getString(R.string.food6), 6, 1),
                        ))
                    )
                )
            }
        }
    }

    private lateinit var animation: Animation

    override fun onDestroy() {
        super.onDestroy()
        // Relies on onViewCreated having assigned animation before the activity is destroyed.
        animation.cancel()
    }
}
