/*
 * Full-width, bottom-anchored dialog for editing dice settings: the number of dice, sound, and
 * vibration. The caller passes a DiceConfig through showThrowDiceDialog, and onViewCreated copies
 * it into the views. Every later change mutates that same object and saves it with
 * SPManager.setDiceConfig, so the caller's reference reflects the edits without a callback.
 */
package com.prirotro.pinwheeltools.ui.activity.throwdice

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.prirotro.pinwheeltools.R
import com.prirotro.pinwheeltools.databinding.DialogThrowDiceBinding
import com.prirotro.pinwheeltools.ui.base.BaseKtDialog
import com.prirotro.pinwheeltools.utils.SPManager

class ThrowDiceDialog : BaseKtDialog<DialogThrowDiceBinding>() {
    lateinit var diceConfig: DiceConfig

    override fun getViewBinding(): DialogThrowDiceBinding= DialogThrowDiceBinding.inflate(layoutInflater)

    override fun onViewCreated() {
        // diceConfig is lateinit, so this throws unless showThrowDiceDialog has assigned it before
        // the view is created.
        binding.tvDiceCount.text=diceConfig.diceNum.toString()
        binding.switchSound.isChecked=diceConfig.isSound
        binding.switchVibrator.isChecked=diceConfig.isVibrate
        binding.layoutNumber.setOnClickListener {
            showPopupWindow(binding.tvDiceCount)
        }
        // Each switch change saves the whole config, including the dice count.
        binding.switchSound.setOnCheckedChangeListener { _, isChecked ->
            diceConfig.isSound=isChecked
            SPManager.setDiceConfig(diceConfig)
        }
        binding.switchVibrator.setOnCheckedChangeListener { _, isChecked ->
            diceConfig.isVibrate=isChecked
            SPManager.setDiceConfig(diceConfig)
        }
        binding.btnCancel.setOnClickListener { dismiss() }
    }
    private fun showPopupWindow(view: View) {
        val popupView = LayoutInflater.from(context).inflate(R.layout.popup_dice_num, null)
        // The last argument makes the popup focusable so it receives the taps on its entries.
        val popupWindow = PopupWindow(
            popupView,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )
        // Array order sets the count: tv1 at index 0 gives 1, and tv9 at index 8 gives 9, so
        // counts run 1 to 9.
        val textViews = arrayOf(
            popupView.findViewById<TextView>(R.id.tv1),
            popupView.findViewById<TextView>(R.id.tv2),
            popupView.findViewById<TextView>(R.id.tv3),
            popupView.findViewById<TextView>(R.id.tv4),
            popupView.findViewById<TextView>(R.id.tv5),
            popupView.findViewById<TextView>(R.id.tv6),
            popupView.findViewById<TextView>(R.id.tv7),
            popupView.findViewById<TextView>(R.id.tv8),
            popupView.findViewById<TextView>(R.id.tv9)
        )

        textViews.forEachIndexed { index, textView ->
            textView.setOnClickListener {
                val number = index + 1
                binding.tvDiceCount.text = "$number"
                saveDiceNum(number)
                popupWindow.dismiss()
            }
        }

        // Opens below the count text, shifted up 20 pixels so it slightly overlaps it.
        popupWindow.showAsDropDown(view, 0, -20)
    }

    /**
     * Updates the shared config and saves it; the caller sets the displayed text itself.
     */
    private fun saveDiceNum(num: Int){
        diceConfig.diceNum=num
        SPManager.setDiceConfig(diceConfig)
    }

    fun showThrowDiceDialog(fragmentManager: FragmentManager, tag: String, diceConfig: DiceConfig) {
        show(fragmentManager, tag)
        // Assigned after show() returns; onViewCreated depends on this value being set by the time
        // it runs.
        this.diceConfig=diceConfig
    }

    /**
     * True lets a tap outside the dialog close it, just as Cancel does.
     */
    override fun setCanceledOnTouchOutside(): Boolean {
        return true
    }

    override fun setGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun setWidthPercent(): Float {
        return 1.0f
    }
}
