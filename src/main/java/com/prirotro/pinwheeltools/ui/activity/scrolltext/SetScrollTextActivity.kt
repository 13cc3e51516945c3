/*
 * Edits the scroll text settings. It loads the ScrollTextConfig from SPManager and fills the
 * input, the two seek bars, the color buttons and the fixed switch from it. The listeners then
 * change that same in-memory config as the user works the controls. Nothing is stored until the
 * sure button checks that the text is not empty, writes the whole config back through SPManager
 * and opens ScrollTextActivity. Both color buttons share one picker dialog: curSetColor and
 * currentColor are set just before showColorPicker, so the dialog knows its starting color and
 * which field receives the pick.
 */
package com.prirotro.pinwheeltools.ui.activity.scrolltext

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View

import com.flask.colorpicker.ColorPickerView
import com.flask.colorpicker.builder.ColorPickerDialogBuilder
import com.prirotro.pinwheeltools.R
import com.prirotro.pinwheeltools.databinding.ActivitySetScrollTextBinding
import com.prirotro.pinwheeltools.ui.base.BaseActivity
import com.prirotro.pinwheeltools.utils.SPManager
import com.warkiz.tickseekbar.OnSeekChangeListener
import com.warkiz.tickseekbar.SeekParams
import com.warkiz.tickseekbar.TickSeekBar

class SetScrollTextActivity : BaseActivity<ActivitySetScrollTextBinding>() {

    /**
     * 0 routes the picked color to the background; any other value routes it to the text color.
     */
    private var curSetColor: Int = 0
    /**
     * The hex string the picker opens with, so it must stay parseable by Color.parseColor.
     */
    private var currentColor = "#FFFFFF"
    private lateinit var scrollTextConfig: ScrollTextConfig

    override fun getViewBinding(): ActivitySetScrollTextBinding = ActivitySetScrollTextBinding.inflate(layoutInflater)

    companion object {
        fun start(context: Context) {
            val starter = Intent(context, SetScrollTextActivity::class.java)
            context.startActivity(starter)
        }
    }

    override fun onViewCreated() {
        scrollTextConfig = SPManager.getScrollTextConfig()
        binding.edInput.setText(scrollTextConfig.text)
        binding.sbFontSize.setProgress(scrollTextConfig.textSize)
        binding.sbSpeed.setProgress(scrollTextConfig.scrollSpeed)
        binding.btnBgColor.setBackgroundColor(Color.parseColor(scrollTextConfig.bgColor))
        binding.btnTextColor.setBackgroundColor(Color.parseColor(scrollTextConfig.textColor))
        // The speed controls are hidden in fixed mode, matching ScrollTextActivity, which ignores
        // the speed then.
        if (scrollTextConfig.isFixed) {
            binding.switchFixed.isChecked = true
            binding.layoutSpeed.visibility = View.GONE
        } else {
            binding.switchFixed.isChecked = false
            binding.layoutSpeed.visibility = View.VISIBLE
        }

        // Listeners are attached only after the controls are filled from the stored config.
        initListener()
    }

    private fun initListener() {
        binding.btnBgColor.setOnClickListener {
            curSetColor = 0
            currentColor = scrollTextConfig.bgColor

            showColorPicker()
        }

        binding.btnTextColor.setOnClickListener {
            curSetColor = 1
            currentColor = scrollTextConfig.textColor

            showColorPicker()
        }

        binding.switchFixed.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.layoutSpeed.visibility = View.GONE
            } else {
                binding.layoutSpeed.visibility = View.VISIBLE
            }
            // The switch changes only the in-memory config; it is stored only when the sure button
            // is pressed.
            scrollTextConfig.isFixed = isChecked
        }

        binding.sbFontSize.setOnSeekChangeListener(object : OnSeekChangeListener {
            override fun onSeeking(seekParams: SeekParams?) {}

            override fun onStartTrackingTouch(seekBar: TickSeekBar?) {}

            override fun onStopTrackingTouch(seekBar: TickSeekBar) {
                // The size is taken only when the finger lifts, not on each onSeeking step.
                scrollTextConfig.textSize = seekBar.getProgress().toFloat()
            }
        })

        binding.sbSpeed.setOnSeekChangeListener(object : OnSeekChangeListener {
            override fun onSeeking(seekParams: SeekParams?) {}

            override fun onStartTrackingTouch(seekBar: TickSeekBar?) {}

            override fun onStopTrackingTouch(seekBar: TickSeekBar) {
                scrollTextConfig.scrollSpeed = seekBar.getProgress().toFloat()
            }
        })

        binding.btnSure.setOnClickListener {
            // The text is read only here, unlike the other fields, which are updated as their
            // controls change.
            val text = binding.edInput.text.toString()
            if (text.isEmpty()) {
                showToast(R.string.input_text)
                return@setOnClickListener
            }

            scrollTextConfig.text = text
            // Saves every pending change at once, including colors, size, speed and the fixed
            // flag.
            SPManager.setScrollTextConfig(scrollTextConfig)

            // This screen is not finished, so going back from the display returns here with the
            // edits still in place.
            ScrollTextActivity.start(this)
        }
    }

    /**
     * Picks the color for whichever field curSetColor names, starting from currentColor. Cancel
     * leaves the config unchanged.
     */
    private fun showColorPicker() {
        ColorPickerDialogBuilder
            .with(this)
            .setTitle(getString(R.string.choose_color))
            .initialColor(Color.parseColor(currentColor))
            .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
            .density(12)
            .setPositiveButton(getString(R.string.sure)) { _, selectedColor, _ ->
                when (curSetColor) {
                    0 -> {
                        // The ARGB int is written as eight digits, leading zeros kept, e.g.
                        // 0xFF112233 becomes "#ff112233", which Color.parseColor accepts as
                        // #AARRGGBB.
                        scrollTextConfig.bgColor = String.format("#%08x", selectedColor)
                        // The button shows the new color at once, though the config is only stored
                        // on sure.
                        binding.btnBgColor.setBackgroundColor(selectedColor)
                    }

                    else -> {
                        // Any curSetColor other than 0 lands here, storing the text color in the
                        // same eight-digit ARGB form.
                        scrollTextConfig.textColor = String.format("#%08x", selectedColor)
                        binding.btnTextColor.setBackgroundColor(selectedColor)
                    }
                }
            }
            .setNegativeButton(getString(R.string.cancel)) { _, _ ->}
            .build()
            .show()
    }

}
