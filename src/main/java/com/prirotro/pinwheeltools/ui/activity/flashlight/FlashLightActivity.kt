/*
 * Shows a flashlight screen whose single button flips between an on and an off look. Each tap
 * inverts isSwitch, then swaps the background colour and the bulb and switch images to match. It
 * also passes the new state to CommonUtils.toggleFlashlight. The state lives only in this field
 * and starts off.
 */
package com.prirotro.pinwheeltools.ui.activity.flashlight

import android.content.Context
import android.content.Intent
import com.prirotro.pinwheeltools.R
import com.prirotro.pinwheeltools.databinding.ActivityFlashLightBinding
import com.prirotro.pinwheeltools.ui.base.BaseActivity
import com.prirotro.pinwheeltools.utils.BarUtils
import com.prirotro.pinwheeltools.utils.CommonUtils

class FlashLightActivity : BaseActivity<ActivityFlashLightBinding>() {

    /**
     * Starts false, so the first tap shows the on look and calls toggleFlashlight with true.
     */
    private var isSwitch = false

    override fun getViewBinding(): ActivityFlashLightBinding {
        return ActivityFlashLightBinding.inflate(layoutInflater)
    }

    override fun onViewCreated() {
        BarUtils.setStatusBarLightMode(this, false)
        initListener()
    }

    private fun initListener() {
        binding.btnSwitch.setOnClickListener {
            // Flipping before the branch means the images and the toggleFlashlight argument always
            // match the new value of isSwitch.
            isSwitch = !isSwitch
            if (isSwitch) {
                binding.rootLayout.setBackgroundResource(R.color.color_333333)
                binding.ivBulb.setImageResource(R.drawable.svg_light_bulb)
                binding.btnSwitch.setImageResource(R.drawable.svg_light_switch)
                CommonUtils.toggleFlashlight(this, true)
            } else {
                binding.rootLayout.setBackgroundResource(R.color.black)
                binding.ivBulb.setImageResource(R.drawable.svg_light_bulb_f)
                binding.btnSwitch.setImageResource(R.drawable.svg_light_switch_f)
                CommonUtils.toggleFlashlight(this, false)
            }
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, FlashLightActivity::class.java))
        }
    }

}
