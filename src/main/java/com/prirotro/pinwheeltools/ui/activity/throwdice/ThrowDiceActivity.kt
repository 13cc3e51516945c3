/*
 * Rolls a configurable number of dice and shows the summed points. Each throw picks a random face
 * for every die and adds an image for it at the bottom of the dice area. It then animates that
 * image up to its own row, at a random horizontal spot and with a spin. Settings come from
 * SPManager into diceConfig, which is handed to the settings sheet; they set the dice count and
 * whether sound and vibration go with the throw. The throw button stays disabled from the click
 * until an animation ends, and onDestroy frees the sound pool and the latest animation.
 */
package com.prirotro.pinwheeltools.ui.activity.throwdice

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.media.SoundPool
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.prirotro.pinwheeltools.R
import com.prirotro.pinwheeltools.databinding.ActivityThrowDiceBinding
import com.prirotro.pinwheeltools.ui.base.BaseActivity
import com.prirotro.pinwheeltools.utils.BarUtils
import com.prirotro.pinwheeltools.utils.CommonUtils
import com.prirotro.pinwheeltools.utils.SPManager
import com.prirotro.pinwheeltools.utils.VibrationUtil
import kotlin.random.Random

/**
 * Desc: 投掷骰子
 */
class ThrowDiceActivity : BaseActivity<ActivityThrowDiceBinding>() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, ThrowDiceActivity::class.java))
        }
    }

    private lateinit var soundPool: SoundPool
    private var diceSound: Int = 0
    private var screenWidth: Int = 0
    private var animatorSet: AnimatorSet? = null
    private var throwDiceDialog: ThrowDiceDialog? = null
    private lateinit var diceConfig: DiceConfig
    private var diceAllCount: Int = 0

    override fun getViewBinding(): ActivityThrowDiceBinding {
        return ActivityThrowDiceBinding.inflate(layoutInflater)
    }

    override fun onViewCreated() {
        //非全面屏显示成白色
        BarUtils.setStatusBarLightMode(this, false)
        // Read on every throw, so edits made to this object take effect on the next throw without
        // reloading.
        diceConfig = SPManager.getDiceConfig()
        // A sheet that the fragment manager restores after recreation is reused and edits this config.
        throwDiceDialog = supportFragmentManager.findFragmentByTag(ThrowDiceActivity::class.java.name) as ThrowDiceDialog?
        throwDiceDialog?.diceConfig = diceConfig
        initSoundAndVibrator()

        screenWidth = CommonUtils.getScreenWidth(this)
        binding.apply {
            btnSet.setOnClickListener {
                showDiceDialog()
            }
            btnThrow.setOnClickListener {
                // Stays disabled until an animation end re-enables it, so a second throw cannot
                // clear dice while they are moving.
                btnThrow.isEnabled = false
                startSoundAndVibrator()
                startThrowDice()
            }
        }
    }

    /**
     * 初始化声音和震动
     */
    private fun initSoundAndVibrator() {
        // With a single stream, at most one throw sound plays at a time.
        soundPool = SoundPool.Builder().setMaxStreams(1).build()
        //加载音频
        diceSound = soundPool.load(this, R.raw.throw_dice, 1)
    }

    /**
     * 启动声音和震动
     */
    private fun startSoundAndVibrator() {
        if (diceConfig.isSound) {
            //播放音频
            soundPool.play(diceSound, 1f, 1f, 1, 0, 1f)
        }
        if (diceConfig.isVibrate) {
            VibrationUtil.vibrationCustom(this, 1200)
        }
    }

    private fun startThrowDice() {
        binding.tvPoints.text = getString(R.string.dice_points,0)
        clearDice()
        //获取骰子数
        val diceNum = diceConfig.diceNum
        for (i in 1..diceNum) {
            // The upper bound is exclusive, so each face is 1 to 6.
            val randomRate = Random.nextInt(1, 7)
            val iv = diceView(randomRate)
            // post defers the animation until the new view has been laid out, so its width and
            // height are known in startDiceAnimation.
            iv.post {
                startDiceAnimation(iv, i)
            }
            // The whole total is summed before any posted animation runs, so every end callback
            // shows the final sum.
            diceAllCount += randomRate
        }
    }

    private fun diceView(rate: Int): View {
        val iv = ImageView(this)
        val ivSize = CommonUtils.dpToPx(this, 50f)
        iv.layoutParams = FrameLayout.LayoutParams(ivSize, ivSize)
        when (rate) {
            1 -> iv.setImageResource(R.mipmap.ic_dice1)
            2 -> iv.setImageResource(R.mipmap.ic_dice2)
            3 -> iv.setImageResource(R.mipmap.ic_dice3)
            4 -> iv.setImageResource(R.mipmap.ic_dice4)
            5 -> iv.setImageResource(R.mipmap.ic_dice5)
            6 -> iv.setImageResource(R.mipmap.ic_dice6)
        }
        binding.diceLayout.addView(iv)
        val parentHeight = binding.diceLayout.height
        // The view is not measured yet, so its width reads 0 here and x starts at the screen
        // centre.
        iv.x = (screenWidth / 2 - iv.width / 2).toFloat()
        iv.y = parentHeight.toFloat()
        return iv
    }

    private fun startDiceAnimation(imageView: View, diceIndex: Int) {
        val marginX = 50
        val marginY = 50
        // Example: screenWidth 1080 and width 150 give x in 50..879. The upper bound must exceed
        // 50, or nextInt throws.
        val newX = Random.nextInt(marginX, screenWidth - imageView.width - marginX)
        val animatorX = ObjectAnimator.ofFloat(imageView, "x", imageView.x, newX.toFloat())

        // Rows stack downward from the top: with height 150, die 1 lands at 50, die 2 at 250 and
        // die 3 at 450.
        val newY = (marginY + imageView.height) * (diceIndex - 1) + marginY
        val animatorY = ObjectAnimator.ofFloat(imageView, "y", imageView.y, newY.toFloat())

        val animatorRotation = ObjectAnimator.ofFloat(imageView, "rotation", 0f, Random.nextInt(360, 720).toFloat())

        // Each die gets its own set, and the field keeps only the latest one, which is the one
        // onDestroy cancels.
        animatorSet = AnimatorSet()
        animatorSet?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Every die's end callback runs this, guarded so the views of a finishing activity
                // are not touched.
                if (!isFinishing && !isDestroyed) {
                    binding.btnThrow.isEnabled = true
                    binding.tvPoints.text = getString(R.string.dice_points,diceAllCount)
                }
            }
        })
        animatorSet?.playTogether(animatorX, animatorY, animatorRotation)
        animatorSet?.duration = 1200
        animatorSet?.start()
    }

    private fun clearDice() {
        diceAllCount = 0
        binding.diceLayout.removeAllViews()
    }

    /**
     * 设置骰子配置
     */
    private fun showDiceDialog() {
        if (throwDiceDialog == null) {
            throwDiceDialog = ThrowDiceDialog()
        }
        // Returns while the sheet is already attached, so it is not shown twice.
        if (throwDiceDialog!!.isAdded) {
            return
        }
        throwDiceDialog!!.showThrowDiceDialog(
            supportFragmentManager,
            ThrowDiceActivity::class.java.name,
            diceConfig
        )
    }

    override fun onDestroy() {
        soundPool.release()
        animatorSet?.removeAllListeners()
        animatorSet?.cancel()
        super.onDestroy()
    }
}
