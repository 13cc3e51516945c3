/*
 * Simulates a coin toss. Tapping the coin disables it, hides the last result and plays a
 * two-second animation in which the coin rises and falls while it flips, and its face text and
 * background switch with the flip angle. Sound and vibration start with the animation when the
 * config enables them. When the animation ends, the coin is enabled again and the final face is
 * drawn at random from the config's percent. The config is read from SPManager once and the same
 * object is handed to the settings sheet, so edits there affect the next toss.
 */
package com.prirotro.pinwheeltools.ui.activity.cointoss

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.media.SoundPool
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import com.prirotro.pinwheeltools.R
import com.prirotro.pinwheeltools.databinding.ActivityCoinTossBinding
import com.prirotro.pinwheeltools.ui.base.BaseActivity
import com.prirotro.pinwheeltools.utils.BarUtils
import com.prirotro.pinwheeltools.utils.SPManager
import com.prirotro.pinwheeltools.utils.VibrationUtil
import kotlin.random.Random

/**
 * 描述：抛硬币工具
 */
class CoinTossActivity : BaseActivity<ActivityCoinTossBinding>() {
    /**
     * Kept so that onDestroy can detach listeners and cancel the running toss. Each toss replaces
     * it.
     */
    private var animatorSet: AnimatorSet? = null
    private var coinFlipSound: Int = 0
    /**
     * Milliseconds, used for both animators and for the vibration length, so the buzz lasts as
     * long as the flight.
     */
    private val animatorDuring: Long = 2000
    /**
     * Assigned in onViewCreated before any click handler can run. The settings sheet shares and
     * mutates this instance.
     */
    private lateinit var coinTossConfig: CoinTossConfig
    private var coinTossDialog: CoinTossDialog? = null
    private var translateY: ObjectAnimator? = null
    private var rotation: ObjectAnimator? = null
    private lateinit var soundPool: SoundPool
    override fun getViewBinding() = ActivityCoinTossBinding.inflate(layoutInflater)

    override fun onViewCreated() {
        BarUtils.setStatusBarLightMode(this, false)
        coinTossConfig = SPManager.getCoinTossConfig()
        // A sheet that the fragment manager restores after recreation is reused and edits this config.
        coinTossDialog = supportFragmentManager.findFragmentByTag(CoinTossActivity::class.java.name) as CoinTossDialog?
        coinTossDialog?.coinTossConfig = coinTossConfig
        initSoundAndVibrator()
        binding.coinView.setOnClickListener {
            // Blocks a second toss while one is animating. onAnimationEnd enables the coin again.
            it.isEnabled = false
            binding.tvResult.visibility = View.INVISIBLE
            performCoinThrow()
        }
        binding.btnSet.setOnClickListener {
            showCoinTossDialog()
        }
    }

    private fun initSoundAndVibrator() {
        // With a single stream, only one coin sound can play at a time.
        soundPool = SoundPool.Builder().setMaxStreams(1).build()
        coinFlipSound = soundPool.load(this, R.raw.coin_toss, 1)
    }

    private fun startSoundAndVibrator() {
        if (coinTossConfig.isSound) {
            soundPool.play(coinFlipSound, 1f, 1f, 1, 0, 1f)
        }
        if (coinTossConfig.isVibrate) {
            VibrationUtil.vibrationCustom(this, animatorDuring)
        }
    }


    private fun performCoinThrow() {
        // The coin moves 1000 pixels up and back down to where it started.
        val translateYAnimator = ObjectAnimator.ofFloat(binding.coinView, "translationY", 0f, -1000f, 0f).apply {
            duration = animatorDuring
            interpolator = DecelerateInterpolator()
            repeatCount = 0 // 只做一次上抛动作
        }
        translateY = translateYAnimator
        // 旋转效果
        val rotationXAnimator = ObjectAnimator.ofFloat(binding.coinView, "rotationX", 0f, 5400f).apply {
            duration = animatorDuring
            interpolator = LinearInterpolator()
            addUpdateListener { animation ->
                val value = animation.animatedValue as Float
                // The face follows the angle within the current turn. For example, 900 % 360 = 180
                // shows heads and 1000 % 360 = 280 shows tails.
                if (value % 360f > 180f) {
                    binding.coinView.setBackgroundResource(R.drawable.bg_coin_tail)
                    binding.coinView.text = getString(R.string.text_tail)
                } else {
                    binding.coinView.setBackgroundResource(R.drawable.bg_coin_head)
                    binding.coinView.text = getString(R.string.text_head)
                }
            }
        }
        rotation = rotationXAnimator
        // 合并动画
        val animatorSet = AnimatorSet().apply {
            playTogether(translateYAnimator, rotationXAnimator)
        }
        this.animatorSet = animatorSet
        binding.coinView.clearAnimation()

        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                // Sound and vibration start together with the animation and are not repeated on
                // later frames.
                startSoundAndVibrator()
            }

            override fun onAnimationEnd(animation: Animator) {
                binding.coinView.isEnabled = true
                // 动画结束后，根据设定的概率决定最终结果
                showRandomCoinSide(coinTossConfig.percent)
            }
        })
        animatorSet.start()
    }

    /**
     * Percent is in tenths. At 10 the result is always heads, at 0 always tails, and at 5 a fair
     * boolean decides. Any other value draws 1..10 and gives heads when the draw is at most
     * percent. For example, percent 3 gives heads on 1, 2 or 3, which is 30 %. Values above 10
     * give heads every time and negative values give tails every time.
     */
    private fun showRandomCoinSide(percent: Int) {
        binding.tvResult.visibility = View.VISIBLE
        if (percent == 10) {
            // 100% 概率硬币正面
            setCoinFace(true)
        } else if (percent == 0) {
            // 0% 概率硬币反面
            setCoinFace(false)
        } else if (percent == 5) {
            // 50% 概率
            val isHead = Random.nextBoolean()
            setCoinFace(isHead)
        } else {
            // 随机生成 1 到 10 之间的整数
            val randomValue = Random.nextInt(1, 11) // [1, 11) → 1 到 10
            if (randomValue <= percent) {
                setCoinFace(true)
            } else {
                setCoinFace(false)
            }
        }
    }

    /**
     * The result label and the coin's own face are updated together so they always agree.
     */
    private fun setCoinFace(isHead: Boolean) {
        if (isHead) {
            binding.tvResult.text = getString(R.string.head_face)
            binding.coinView.setBackgroundResource(R.drawable.bg_coin_head)
            binding.coinView.text = getString(R.string.text_head)
        } else {
            binding.tvResult.text = getString(R.string.tail_face)
            binding.coinView.setBackgroundResource(R.drawable.bg_coin_tail)
            binding.coinView.text = getString(R.string.text_tail)
        }
    }

    private fun showCoinTossDialog() {
        // The sheet may already exist if the fragment manager restored it in onViewCreated.
        // Otherwise it is created here on first use.
        if (null == coinTossDialog) {
            coinTossDialog = CoinTossDialog()
        }
        // The isAdded check keeps repeated taps from adding the same fragment twice.
        if (!coinTossDialog!!.isAdded) {
            coinTossDialog!!.showCoinTossDialog(
                    supportFragmentManager, CoinTossActivity::class.java.name, coinTossConfig
            )
        }
    }

    override fun onDestroy() {
        soundPool.release()
        translateY?.let {
            it.cancel()
        }
        rotation?.let {
            it.cancel()
        }
        // Listeners are removed before cancel because cancelling an AnimatorSet also reports
        // onAnimationEnd, which would touch views and draw a result during destruction.
        animatorSet?.let {
            it.removeAllListeners()
            it.cancel()
        }
        super.onDestroy()
    }

    companion object {
        fun start(context: Context) {
            val starter = Intent(context, CoinTossActivity::class.java)
            context.startActivity(starter)
        }
    }
}
