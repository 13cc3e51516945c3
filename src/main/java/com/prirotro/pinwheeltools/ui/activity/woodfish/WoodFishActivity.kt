/*
 * Plays a wooden knock and swings the stick image each time the fish, the stick or the start-stick
 * view is tapped. onViewCreated sets the status bar mode, builds the sound pool and loads the
 * knock before wiring the three click listeners, so initSound runs before any tap can reach
 * playSound. onDestroy clears the stick's animation and releases the pool.
 */
package com.prirotro.pinwheeltools.ui.activity.woodfish

import android.content.Context
import android.content.Intent
import android.media.SoundPool
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.prirotro.pinwheeltools.R
import com.prirotro.pinwheeltools.databinding.ActivityWoodFishBinding
import com.prirotro.pinwheeltools.ui.base.BaseActivity
import com.prirotro.pinwheeltools.utils.BarUtils

class WoodFishActivity : BaseActivity<ActivityWoodFishBinding>() {
    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, WoodFishActivity::class.java))
        }
    }

    private lateinit var soundPool: SoundPool
    private var knockSound: Int = 0
    override fun getViewBinding(): ActivityWoodFishBinding {
        return ActivityWoodFishBinding.inflate(layoutInflater)
    }

    override fun onViewCreated() {
        BarUtils.setStatusBarLightMode(this, false)
        initSound()

        binding.ivWoodFish.setOnClickListener {
            playSound()
            startAnimator()
        }
        binding.ivStick.setOnClickListener {
            playSound()
            startAnimator()
        }
        binding.ivStartStick.setOnClickListener {
            playSound()
            startAnimator()
        }
    }

    private fun initSound() {
        // With one stream allowed, at most one knock sounds at a time.
        soundPool = SoundPool.Builder()
            .setMaxStreams(1)
            .build()
        // load returns the sound ID at once but decodes in the background, so a tap before loading
        // finishes may play nothing.
        knockSound = soundPool.load(this, R.raw.wood_fish, 1)
    }

    private fun playSound() {
        // Full volume on both channels, priority 1, no loop (0) and normal rate (1f).
        soundPool.play(knockSound, 1f, 1f, 1, 0, 1f)
    }

    private fun startAnimator() {
        // A new Animation is loaded on every tap, so tapping mid-swing restarts the stick's
        // animation from its start.
        val animation: Animation = AnimationUtils.loadAnimation(
            this,
            R.anim.anim_wood_fish
        )
        binding.ivStick.startAnimation(animation)
    }

    override fun onDestroy() {
        // The stick's animation is stopped before the view goes away, and the pool frees the sound.
        binding.ivStick.clearAnimation()
        soundPool.release()
        super.onDestroy()
    }
}
