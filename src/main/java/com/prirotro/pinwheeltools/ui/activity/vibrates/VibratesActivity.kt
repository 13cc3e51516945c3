/*
 * Runs four vibration modes from buttons, seek bars and a switch, all scheduled as runnables on
 * one main-thread handler. The modes are a single timed burst, a countdown followed by that burst,
 * a repeating pattern with an on-screen countdown, and an endless repeat. The runnables share
 * onceTime and the counter fields. Every button press calls stopAll first, so callbacks from one
 * mode are cleared before another starts. The lateinit runnables are built in onViewCreated before
 * any listener is attached.
 */
package com.prirotro.pinwheeltools.ui.activity.vibrates

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import com.prirotro.pinwheeltools.R
import com.prirotro.pinwheeltools.databinding.ActivityVibratesBinding
import com.prirotro.pinwheeltools.ui.base.BaseActivity
import com.prirotro.pinwheeltools.utils.VibrationUtil
import com.warkiz.tickseekbar.OnSeekChangeListener
import com.warkiz.tickseekbar.SeekParams
import com.warkiz.tickseekbar.TickSeekBar

class VibratesActivity : BaseActivity<ActivityVibratesBinding>() {

    /**
     * Each is built once and reposted by reference, so removeCallbacks can cancel it.
     */
    private lateinit var onceRunnable: Runnable
    private lateinit var unlimitedRunnable: Runnable
    private lateinit var delayRunnable: Runnable
    private lateinit var freqRunnable: Runnable

    private lateinit var handler: Handler
    private var onceTime = 0L// 单次震动
    private var delayTime = 10000L//后续多次震动默认间隔时间
    private var delaySeconds = 5000L//延迟时间多少秒
    private var freqSeconds = 0L//延迟时间多少秒

    override fun getViewBinding(): ActivityVibratesBinding {
        return ActivityVibratesBinding.inflate(layoutInflater)
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val starter = Intent(context, VibratesActivity::class.java)
            context.startActivity(starter)
        }
    }

    override fun onViewCreated() {
        // Main looper, so the runnables can update views directly.
        handler = Handler(Looper.getMainLooper())
        initRunnable()
        initVibrateOnce()//启动单次震动逻辑
        initVibrateDelay()//启动延迟指定时间后震动逻辑
        initVibrateFreq()
        // Clears the other modes before starting or ending the endless repeat. When the switch is
        // on, stopAll setting isChecked to false comes back through here.
        binding.switchVibrate.setOnCheckedChangeListener { _, isChecked: Boolean ->
            VibrationUtil.stopVibration(this)
            binding.tvDelay.visibility = View.GONE
            binding.tvFreq.visibility = View.GONE
            handler.removeCallbacks(delayRunnable)
            handler.removeCallbacks(onceRunnable)
            handler.removeCallbacks(freqRunnable)
            if (isChecked) {
                handler.post(unlimitedRunnable)
            } else {
                handler.removeCallbacks(unlimitedRunnable)
            }
        }
        binding.btnStop.setOnClickListener {
            stopAll()
        }
    }

    private fun initRunnable() {
        onceRunnable = object : Runnable {
            override fun run() {
                // Long values are split up. For example, onceTime 25 vibrates with the default and
                // drops to 15. After 10 s it vibrates again and drops to 5, and 10 s later a final
                // call with 5 * 1000 ends the chain.
                if (onceTime > 10L) {
                    VibrationUtil.vibrationCustom(this@VibratesActivity)
                    onceTime -= 10L
                    handler.postDelayed(onceRunnable, delayTime)
                } else {
                    VibrationUtil.vibrationCustom(this@VibratesActivity, onceTime * 1000)
                    onceTime = 0L
                }
            }
        }
        // Repeats every delayTime until the switch or stopAll removes its callbacks.
        unlimitedRunnable = object : Runnable {
            override fun run() {
                VibrationUtil.vibrationCustom(this@VibratesActivity)
                handler.postDelayed(unlimitedRunnable, delayTime)
            }
        }
    }

    private fun initVibrateOnce() {
        binding.btnVbLong.setOnClickListener {
            stopAll()
            onceTime = binding.sbVbLong.progress.toLong()
            handler.post(onceRunnable)
        }
    }

    private fun initVibrateDelay() {
        delayRunnable = object : Runnable {
            override fun run() {
                // The count is decremented first. Starting at 3, the label shows 3, then 2, then
                // 1, and the third tick hides it and posts the once sequence.
                if (--delaySeconds == 0L) {
                    binding.tvDelay.visibility = View.GONE
                    handler.post(onceRunnable)
                } else {
                    binding.tvDelay.text = getString(R.string.later_vibrate, delaySeconds)
                    handler.postDelayed(delayRunnable, 1000)
                }
            }
        }

        binding.btnVbDelay.setOnClickListener {
            stopAll()
            delaySeconds = binding.sbVbDelay1.progress.toLong()
            onceTime = binding.sbVbDelay2.progress.toLong()
            binding.tvDelay.visibility = View.VISIBLE
            binding.tvDelay.text = getString(R.string.later_vibrate, delaySeconds)
            // The first tick is delayed one second so the starting number stays visible for a full
            // second.
            handler.postDelayed(delayRunnable, 1000)
        }
        binding.sbVbDelay1.onSeekChangeListener = object : OnSeekChangeListener {
            override fun onSeeking(seekParams: SeekParams?) {
            }

            override fun onStartTrackingTouch(seekBar: TickSeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: TickSeekBar) {
                // Writes the shared counter, so moving this bar also changes a countdown that is
                // already running.
                delaySeconds = seekBar.progress.toLong()
            }

        }
    }

    private fun initVibrateFreq() {
        freqRunnable = object : Runnable {
            override fun run() {
                // Only updates the label; the vibration itself repeats through the pattern started
                // on click.
                freqSeconds--
                if (freqSeconds == 0L) {
                    binding.tvFreq.visibility = View.GONE
                } else {
                    binding.tvFreq.text = getString(R.string.later_vibrate, freqSeconds)
                    handler.postDelayed(freqRunnable, 1000)
                }
            }
        }
        binding.btnVbTimes.setOnClickListener {
            stopAll()
            // Both values are progress times 1000, with the interval first and then the duration.
            val pattern = longArrayOf(
                1000L * binding.sbVbInterval.progress,
                1000L * binding.sbVbDuration.progress
            )
            VibrationUtil.vibratePattern(this, pattern, true)
            freqSeconds = binding.sbVbInterval.progress.toLong()
            binding.tvFreq.text = getString(R.string.later_vibrate, freqSeconds)
            binding.tvFreq.visibility = View.VISIBLE
            handler.postDelayed(freqRunnable, 1000)
        }
    }

    /**
     * Cancels the current vibration and every queued runnable, hides both countdown labels and
     * turns the switch off.
     */
    private fun stopAll() {
        VibrationUtil.stopVibration(this)
        binding.tvDelay.visibility = View.GONE
        binding.tvFreq.visibility = View.GONE
        handler.removeCallbacks(delayRunnable)
        handler.removeCallbacks(onceRunnable)
        handler.removeCallbacks(freqRunnable)
        handler.removeCallbacks(unlimitedRunnable)
        binding.switchVibrate.isChecked = false
    }

    override fun onDestroy() {
        // Runs before super so no queued runnable fires after the activity is destroyed.
        stopAll()
        super.onDestroy()
    }
}
