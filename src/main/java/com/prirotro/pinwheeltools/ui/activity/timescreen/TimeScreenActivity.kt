/*
 * Shows a full-screen clock whose text colour and background come from the saved time-screen
 * config. A main-thread Handler drives two runnables: one redraws time and date every second, and
 * the other hides the settings button five seconds after it was last shown. A tap on the
 * background shows the button again and restarts that delay. The config is re-read in onResume, so
 * changes saved in SetTimeScreenActivity appear on return, and onDestroy removes both runnables.
 */
package com.prirotro.pinwheeltools.ui.activity.timescreen

import android.graphics.Color
import android.content.Context
import android.content.Intent
import android.icu.text.SimpleDateFormat
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import com.robinhood.ticker.TickerUtils
import com.prirotro.pinwheeltools.databinding.ActivityTimeScreenBinding
import com.prirotro.pinwheeltools.ui.base.BaseActivity
import com.prirotro.pinwheeltools.utils.BarUtils
import com.prirotro.pinwheeltools.utils.CommonUtils
import com.prirotro.pinwheeltools.utils.SPManager
import java.util.Date

class TimeScreenActivity : BaseActivity<ActivityTimeScreenBinding>() {
    private lateinit var mConfig: TimeScreenConfig
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Reposts itself every 1000 ms and keeps running until it is removed in onDestroy; each pass
     * builds new formatters and reads the current Date.
     */
    private val runnable: Runnable = object : Runnable {
        override fun run() {
            val sd = SimpleDateFormat("HH:mm:ss")
            binding.tickerView.text = sd.format(Date())
            binding.tvDate.text = SimpleDateFormat("yyyy/MM/dd").format(Date())
            handler.postDelayed(this, 1000)
        }
    }

    private val titleRunnable: Runnable = Runnable { binding.btnSet.visibility = View.GONE }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, TimeScreenActivity::class.java)
            context.startActivity(intent)
        }
    }


    override fun getViewBinding(): ActivityTimeScreenBinding {
        return ActivityTimeScreenBinding.inflate(layoutInflater)
    }

    override fun onViewCreated() {
        BarUtils.fullToLiuHai(window)
        BarUtils.setStatusBarVisibility(this, false)
        binding.rootLayout.setPadding(0, 0, 0, 0)
        binding.tickerView.setAnimationInterpolator(OvershootInterpolator())
        binding.tickerView.setCharacterLists(TickerUtils.provideNumberList())
        handler.post(runnable)
        handler.postDelayed(titleRunnable, 5000)
        binding.ivBg.setOnClickListener {
            binding.btnSet.visibility = View.VISIBLE
            // Removing the pending hide before reposting restarts the five-second window, so
            // repeated taps keep the button visible.
            handler.removeCallbacks(titleRunnable)
            handler.postDelayed(titleRunnable, 5000)
        }
        binding.btnSet.setOnClickListener {
            SetTimeScreenActivity.start(this@TimeScreenActivity)
        }
        measureScreen()
    }

    private fun measureScreen() {
        // The 100 ms delay gives the ticker time to be laid out so its width can be read. A width
        // of 0 falls back to full width, centred. Otherwise the left margin centres it: a 1080 px
        // screen and a 600 px ticker give (1080 - 600) / 2 = 240. The ticker is made visible once
        // placed.
        binding.tickerView.postDelayed({
            val length = binding.tickerView.width
            if (length == 0) {
                val lp = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                lp.gravity = Gravity.CENTER
                binding.tickerView.layoutParams = lp
            } else {
                val screenLength = CommonUtils.getScreenWidth(this)
                val margin = (screenLength - length) / 2
                val params = binding.tickerView.layoutParams as ViewGroup.MarginLayoutParams
                params.setMargins(margin, 0, 0, 0)
                binding.tickerView.layoutParams = params
            }
            binding.tickerView.visibility = View.VISIBLE
        }, 100)
    }

    override fun onResume() {
        super.onResume()
        mConfig = SPManager.getTimeScreenConfig()
        binding.tvDate.setTextColor(Color.parseColor(mConfig.textColor))
        binding.tickerView.setTextColor(Color.parseColor(mConfig.textColor))
        if (mConfig.bgType == 1) {
            // Resource 0 clears any image loaded earlier, so the background colour shows through.
            binding.ivBg.setImageResource(0)
            binding.ivBg.setBackgroundColor(Color.parseColor(mConfig.bgColor))
        } else {
            Glide.with(this).load(mConfig.bgImgUrl).centerCrop().into(binding.ivBg)
        }
        // Keeps the screen on while this activity is in front; onStop clears the flag again.
        this.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onStop() {
        super.onStop()
        this.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onDestroy() {
        // Both runnables touch the binding, so they are removed to stop further posts once the
        // activity is destroyed.
        handler.removeCallbacks(runnable)
        handler.removeCallbacks(titleRunnable)
        super.onDestroy()
    }
}
