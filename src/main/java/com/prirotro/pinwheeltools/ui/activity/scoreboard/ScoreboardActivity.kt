/*
 * Runs a scoreboard screen with two team names, two integer scores and a stopwatch that shows
 * tenths of a second. The stopwatch is a Runnable that posts itself again on the main-thread
 * Handler every 100 ms. Start/pause, clear, rotate, restore and destroy each remove it from the
 * handler. The live state sits in fields and view text. It is gathered into a ScoreboardConfig
 * either for SPManager, through the save button, or for the instance-state Bundle, and showConfig
 * puts a config back into the fields, views and timer. Name and score edits share one
 * EditNameDialog, and curClick decides where its result goes.
 */
package com.prirotro.pinwheeltools.ui.activity.scoreboard

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.prirotro.pinwheeltools.R
import com.prirotro.pinwheeltools.databinding.ActivityScoreBoardBinding
import com.prirotro.pinwheeltools.ui.base.BaseActivity
import com.prirotro.pinwheeltools.ui.dialog.TwoButtonDialog
import com.prirotro.pinwheeltools.utils.BarUtils
import com.prirotro.pinwheeltools.utils.SPManager

/**
 * 记分牌页面
 */
class ScoreboardActivity : BaseActivity<ActivityScoreBoardBinding>() {

    private lateinit var mConfig: ScoreboardConfig
    /**
     * Tracks whether a board is held in SPManager; it picks the save icon and decides whether the
     * next save press stores or deletes.
     */
    private var isSave = false

    // 当前点击的按钮 1:左边团队命名  2:右边团队命名   3:左边分数编辑  4: 右边分数编辑
    private var curClick = 1

    private var isStart = false                          // 是否启动计时器
    private val handler: Handler = Handler(Looper.getMainLooper())
    private var milliseconds: Long = 0
    /**
     * Elapsed time is counted by runs, adding exactly 100 per run, rather than read from a clock.
     */
    private val runnable: Runnable = object : Runnable {
        override fun run() {
            milliseconds += 100
            binding.tvTime.text = formattedTime(milliseconds)

            // Posting itself again keeps the timer going until some path calls removeCallbacks.
            handler.postDelayed(this, 100)
        }
    }
    private var scoreOne: Int = 0
    private var scoreTwo: Int = 0
    private var clearTipDialog: TwoButtonDialog? = null

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, ScoreboardActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun getViewBinding(): ActivityScoreBoardBinding {
        return ActivityScoreBoardBinding.inflate(layoutInflater)
    }

    override fun onViewCreated() {
        BarUtils.fullToLiuHai(window)
        setSizeAdapter()
        // Defaults are zero time, the two default team names, scores "0" and a stopped timer;
        // showConfig replaces them if SPManager returns a stored board.
        mConfig = ScoreboardConfig(
            0L,
            getString(R.string.team_one),
            "0",
            getString(R.string.team_two),
            "0",
            false
        )
        initListener()
        // A board kept with the save button comes back when the tool is opened again.
        SPManager.getScoreboardConfig()?.let {
            // Marked as saved, so the next press of the save button deletes the stored board
            // instead of writing it again.
            isSave = true
            binding.btnSave.setImageResource(R.mipmap.ic_score_saved)
            showConfig(it)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Rebuilt from the live fields and view text rather than reusing mConfig, which can be
        // stale, so the bundle also records whether the timer was running.
        mConfig = ScoreboardConfig(
            milliseconds,
            binding.tvTeamOne.text.toString(),
            scoreOne.toString(),
            binding.tvTeamTwo.text.toString(),
            scoreTwo.toString(),
            isStart
        )
        outState.putParcelable("mConfig", mConfig)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)

        val config = savedInstanceState.getParcelable<ScoreboardConfig>("mConfig")
        // Passing through showConfig restarts the timer when the bundled state had isStart true.
        config?.let { showConfig(it) }
    }

    private fun showConfig(config: ScoreboardConfig) {
        mConfig = config
        milliseconds = config.milliseconds
        // toInt requires both score strings to be whole numbers and throws otherwise.
        scoreOne = config.leftScore.toInt()
        scoreTwo = config.rightScore.toInt()
        binding.tvTime.text = formattedTime(mConfig.milliseconds)
        binding.tvTeamOne.text = mConfig.leftTeam
        binding.score1.text = mConfig.leftScore
        binding.tvTeamTwo.text = mConfig.rightTeam
        binding.score2.text = mConfig.rightScore
        isStart = mConfig.isStart
        // Removing first keeps a single copy of the runnable queued; two copies would add 200 ms
        // per tick.
        handler.removeCallbacks(runnable)
        if (isStart){
            binding.btnStart.setImageResource(R.drawable.svg_score_pause)
            handler.post(runnable)
        } else{
            binding.btnStart.setImageResource(R.drawable.svg_score_start)
        }
    }

    /**
     * 格式化时间
     * 00:00:00:0
     */
    private fun formattedTime(millisecond: Long): String {
        // Example: 3,723,400 ms gives hours 1, minutes 62 % 60 = 2, seconds 3723 % 60 = 3 and a
        // remainder of 400, which shows as 01:02:03:4. Hours wrap at 24.
        val hours = (millisecond / (1000 * 60 * 60)) % 24
        val minutes = (millisecond / (1000 * 60)) % 60
        val seconds = (millisecond / 1000) % 60
        val milliseconds = millisecond % 1000
        return String.format("%02d:%02d:%02d:%01d", hours, minutes, seconds, milliseconds / 100)
    }

    private fun initListener() {
        // 保存此条记分数据
        binding.btnSave.setOnClickListener {
            // Saving writes a single snapshot, so later score or time changes reach SPManager only
            // when the button is pressed off and then on again.
            isSave = !isSave
            if (isSave) {
                binding.btnSave.setImageResource(R.mipmap.ic_score_saved)

                // 保存配置
                saveConfig()

                showToast(getString(R.string.saved_score_data))
            } else {
                binding.btnSave.setImageResource(R.mipmap.ic_score_save)
                SPManager.setScoreboardConfig(null)
            }
        }

        // 左边分数加一
        binding.tvOneAdd.setOnClickListener {
            // Scores stay between -999 and 999 for the plus and minus buttons; at a bound the
            // click does nothing.
            if (scoreOne == 999) {
                return@setOnClickListener
            }
            scoreOne++
            binding.score1.text = scoreOne.toString()
        }

        // 左边分数减一
        binding.tvOneMinus.setOnClickListener {
            if (scoreOne == -999) {
                return@setOnClickListener
            }
            scoreOne--
            binding.score1.text = scoreOne.toString()
        }

        // 左侧分数编辑
        binding.tvOneEdit.setOnClickListener {
            // Values 3 and 4 send the dialog's text to the scores instead of the team names.
            curClick = 3
            showEditNameDialog()
        }

        // 右侧分数编辑
        binding.tvTwoEdit.setOnClickListener {
            curClick = 4
            showEditNameDialog()
        }

        // 右边分数加一
        binding.tvTwoAdd.setOnClickListener {
            if (scoreTwo == 999) {
                return@setOnClickListener
            }

            scoreTwo++
            binding.score2.text = scoreTwo.toString()
        }

        // 右边分数减一
        binding.tvTwoMinus.setOnClickListener {
            if (scoreTwo == -999) {
                return@setOnClickListener
            }

            scoreTwo--
            binding.score2.text = scoreTwo.toString()
        }

        // 左边团队改名
        binding.tvTeamOne.setOnClickListener {
            curClick = 1
            showEditNameDialog()
        }

        // 右边团队改名
        binding.tvTeamTwo.setOnClickListener {
            curClick = 2
            showEditNameDialog()
        }

        // 横竖屏切换
        binding.btnScreen.setOnClickListener {
            val orientation = resources.configuration.orientation

            // The timer is stopped before the orientation request, and showConfig posts it again
            // if the bundled state has isStart true.
            handler.removeCallbacks(runnable)

            when (orientation) {
                // 竖屏  切换横屏
                Configuration.ORIENTATION_PORTRAIT -> requestedOrientation =
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                // 横屏  切换竖屏
                Configuration.ORIENTATION_LANDSCAPE -> requestedOrientation =
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        }

        // 启动或暂停按钮
        binding.btnStart.setOnClickListener {
            isStart = !isStart

            if (isStart) {
                binding.btnStart.setImageResource(R.drawable.svg_score_pause)

                handler.post(runnable)
            } else {
                binding.btnStart.setImageResource(R.drawable.svg_score_start)

                handler.removeCallbacks(runnable)
            }
        }

        // 清空数据
        binding.btnClear.setOnClickListener {
            showClearTipDialog()
        }

    }

    /**
     * A new dialog is made on every call, and its callback reads curClick when the result arrives.
     */
    private fun showEditNameDialog() {
        val dialog = EditNameDialog()
        dialog.onProceed = {
            when (curClick) {
                1 -> binding.tvTeamOne.text = it
                2 -> binding.tvTeamTwo.text = it
                3 -> {
                    // toInt throws NumberFormatException unless the returned text is a whole
                    // number.
                    scoreOne = it.toInt()
                    binding.score1.text = it
                }

                4 -> {
                    scoreTwo = it.toInt()
                    binding.score2.text = it
                }
            }
        }

        if (!dialog.isAdded) {
            // Type 0 is passed for the two name edits and type 1 for the two score edits.
            val type = if (curClick == 1 || curClick == 2) 0 else 1
            dialog.editNameDialogShow(
                this@ScoreboardActivity.supportFragmentManager,
                "EditNameDialog",
                type
            )
        }
    }

    private fun showClearTipDialog() {
        // The clear dialog is created once and reused. Its reset clears the time, scores and
        // timer, but not the team names or any board held in SPManager.
        if (clearTipDialog == null) {
            clearTipDialog = TwoButtonDialog()
            clearTipDialog?.onProceed = {
                binding.btnStart.setImageResource(R.drawable.svg_score_start)

                handler.removeCallbacks(runnable)
                isStart = false
                milliseconds = 0
                scoreOne = 0
                scoreTwo = 0
                binding.tvTime.text = "00:00:00:0"
                binding.score1.text = "0"
                binding.score2.text = "0"
            }
        }

        // The isAdded check keeps the same fragment instance from being shown while it is already
        // attached.
        if (clearTipDialog?.isAdded == false) {
            clearTipDialog?.showClearScore(supportFragmentManager, "clearTipDialog")
        }

    }

    /**
     * 保存配置
     */
    private fun saveConfig() {
        // isStart is stored too, so a saved running board resumes counting from the stored
        // milliseconds when the screen reopens.
        val config = ScoreboardConfig(
            milliseconds,
            binding.tvTeamOne.text.toString(),
            scoreOne.toString(),
            binding.tvTeamTwo.text.toString(),
            scoreTwo.toString(),
            isStart
        )

        SPManager.setScoreboardConfig(config)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Removing pending posts stops the runnable from writing to the binding after the activity
        // is gone.
        handler.removeCallbacks(runnable)
    }

}
