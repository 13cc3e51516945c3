/*
 * Bottom-anchored, full-width dialog that edits a CoinTossConfig passed in by the caller. Two
 * buttons move the heads/tails split one step at a time, within 0 to 10, and two switches turn
 * sound and vibration on or off. Each change mutates that same config object and writes it
 * straight through SPManager, so the caller's instance and the stored copy stay in step. The
 * config must be handed over through showCoinTossDialog before the view is created, because
 * onViewCreated reads it.
 */
package com.prirotro.pinwheeltools.ui.activity.cointoss

import android.view.Gravity
import androidx.fragment.app.FragmentManager

import com.prirotro.pinwheeltools.databinding.DialogCoinTossBinding
import com.prirotro.pinwheeltools.ui.base.BaseKtDialog
import com.prirotro.pinwheeltools.utils.SPManager

class CoinTossDialog : BaseKtDialog<DialogCoinTossBinding>() {

    /**
     * Must be assigned before onViewCreated runs, or reading this lateinit property throws; every
     * control mutates this one object in place.
     */
    lateinit var coinTossConfig: CoinTossConfig
    var onProceed: (Int) -> Unit = {}

    override fun setCanceledOnTouchOutside(): Boolean {
        return true
    }

    override fun setGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun setWidthPercent(): Float {
        return 1f
    }


    override fun getViewBinding(): DialogCoinTossBinding {
        return DialogCoinTossBinding.inflate(layoutInflater)
    }

    /**
     * Initial values are applied before the listeners are attached, so setting the switches here
     * does not trigger a save.
     */
    override fun onViewCreated() {
        setPercent(coinTossConfig.percent)
        binding.switchSound.isChecked = coinTossConfig.isSound
        binding.switchVibrator.isChecked = coinTossConfig.isVibrate

        binding.btnToLeft.setOnClickListener {
            // The lower bound 0 means heads 0% and tails 100%; clicks at the bound return without
            // changing or saving anything.
            if (coinTossConfig.percent <= 0) {
                return@setOnClickListener
            }
            coinTossConfig.percent -= 1
            SPManager.setCoinTossConfig(coinTossConfig)
            setPercent(coinTossConfig.percent)
        }

        binding.btnToRight.setOnClickListener {
            // The upper bound 10 means heads 100% and tails 0%; for example, 9 becomes 10 and
            // shows 100% and 0%.
            if (coinTossConfig.percent >= 10) {
                return@setOnClickListener
            }
            coinTossConfig.percent += 1
            SPManager.setCoinTossConfig(coinTossConfig)
            setPercent(coinTossConfig.percent)
        }

        binding.switchSound.setOnCheckedChangeListener { _, isChecked ->
            coinTossConfig.isSound = isChecked
            SPManager.setCoinTossConfig(coinTossConfig)
        }

        binding.switchVibrator.setOnCheckedChangeListener { _, isChecked ->
            coinTossConfig.isVibrate = isChecked
            SPManager.setCoinTossConfig(coinTossConfig)
        }

        binding.btnCancel.setOnClickListener {
            dismiss()
        }
    }

    // percent counts steps of ten: heads gets percent * 10 %, tails the rest
    private fun setPercent(percent: Int) {
        binding.apply {
            tvHeadPercent.text = "${percent * 10}%"
            tvTailPercent.text = "${(10 - percent) * 10}%"
        }
    }

    fun showCoinTossDialog(fragmentManager: FragmentManager, tag: String, coinTossConfig: CoinTossConfig) {
        show(fragmentManager, tag)
        this.coinTossConfig = coinTossConfig
    }
}
