/*
 * Shows the saved scroll text full screen. On view creation it reads the ScrollTextConfig from
 * SPManager, hides the status bar and clears the root padding, then pushes the background color,
 * text color, size, text and repeat mode into marqueeView. The rolling is stopped again when the
 * activity is destroyed. Color.parseColor throws on a malformed color string, so the stored colors
 * must be valid hex.
 */
package com.prirotro.pinwheeltools.ui.activity.scrolltext

import android.content.Context
import android.content.Intent
import android.graphics.Color

import com.prirotro.pinwheeltools.databinding.ActivityScrollTextBinding
import com.prirotro.pinwheeltools.ui.base.BaseActivity
import com.prirotro.pinwheeltools.utils.BarUtils
import com.prirotro.pinwheeltools.utils.SPManager

class ScrollTextActivity : BaseActivity<ActivityScrollTextBinding>() {

    companion object {
        fun start(context: Context) {
            val starter = Intent(context, ScrollTextActivity::class.java)
            context.startActivity(starter)
        }
    }

    private lateinit var scrollTextConfig: ScrollTextConfig

    override fun getViewBinding():ActivityScrollTextBinding = ActivityScrollTextBinding.inflate(layoutInflater)

    override fun onViewCreated() {
        BarUtils.fullToLiuHai(window)
        BarUtils.setStatusBarVisibility(this, false)
        binding.root.setPadding(0, 0, 0, 0)
        // The config is read once per launch, so settings saved later are seen only when this
        // activity is started again.
        scrollTextConfig = SPManager.getScrollTextConfig()
        binding.marqueeView.setBackgroundColor(Color.parseColor(scrollTextConfig.bgColor))
        // In fixed mode the stored scrollSpeed is never applied. Only the non-fixed branch passes
        // it to the marquee.
        if (scrollTextConfig.isFixed) {
            binding.marqueeView.setRepeatType(3)
        } else {
            binding.marqueeView.setRepeatType(2)
            binding.marqueeView.setTextSpeed(scrollTextConfig.scrollSpeed)
        }
        binding.marqueeView.setTextColor(Color.parseColor(scrollTextConfig.textColor))
        binding.marqueeView.setTextSize(scrollTextConfig.textSize)
        // Content is set last, after color, size and repeat type are already in place.
        binding.marqueeView.setContent(scrollTextConfig.text)
    }

    override fun onDestroy() {
        // Stops the marquee's rolling before the base class runs its own destroy steps.
        binding.marqueeView.stopRoll()
        super.onDestroy()
    }
}
