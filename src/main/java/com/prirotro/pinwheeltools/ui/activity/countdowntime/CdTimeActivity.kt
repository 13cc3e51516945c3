/*
 * Runs a countdown timer screen. Three wheels pick hours, minutes and seconds, and presets are
 * kept in a horizontal list saved through CdTimeRepository. curHour, curMin and curSec are the
 * shared state: the wheels, taps on a preset and the loading of the default preset write them,
 * while Add and Start read them. Database calls run in Dispatchers.IO coroutines and switch back
 * to Main before touching views or the adapter. The btnPause tag holds a three-state mode (0
 * running, 1 paused, 2 finished), and the btnSound tag holds the Boolean sound flag.
 */
package com.prirotro.pinwheeltools.ui.activity.countdowntime

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.media.AudioAttributes
import android.media.SoundPool
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.recyclerview.widget.LinearLayoutManager
import com.weigan.loopview.LoopView
import com.weigan.loopview.OnItemScrollListener
import com.prirotro.pinwheeltools.R
import com.prirotro.pinwheeltools.data.room.cdtime.CdTimeEntity
import com.prirotro.pinwheeltools.data.room.cdtime.CdTimeRepository
import com.prirotro.pinwheeltools.databinding.ActivityCdTimeBinding
import com.prirotro.pinwheeltools.ui.base.BaseActivity
import com.prirotro.pinwheeltools.ui.dialog.TwoButtonDialog
import com.prirotro.pinwheeltools.utils.CommonUtils
import com.prirotro.pinwheeltools.utils.CountdownTimer
import com.prirotro.pinwheeltools.utils.SPManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CdTimeActivity : BaseActivity<ActivityCdTimeBinding>() {

    /**
     * Assigned in initRecycler, which onViewCreated calls before launching the load coroutine that
     * submits to it.
     */
    internal lateinit var cdTimeAdapter: CdTimeAdapter

    /**
     * Preset whose time fills the wheels at startup. When the table is empty it is an unsaved
     * entity with id 0 and "00:01:00".
     */
    internal var defaultTime: CdTimeEntity? = null
    /**
     * Each part is a two-digit string from "00" to "59". The initial values spell 00:01:00, the
     * same as the empty-table default.
     */
    internal var curHour: String = "00"
    internal var curMin: String = "01"
    internal var curSec: String = "00"
    /**
     * Created only in startCountdown, so onDestroy must check isInitialized before using it.
     */
    private lateinit var countdownTimer: CountdownTimer
    private lateinit var mConfig: CdTimeConfig
    private lateinit var soundPool: SoundPool
    /**
     * Sound ID returned by soundPool.load and later passed to play.
     */
    private var endSound = 0
    /**
     * Built on first use and then reused, so its onProceed callback is set only once.
     */
    private var deleteAllDialog: TwoButtonDialog? = null

    override fun getViewBinding(): ActivityCdTimeBinding {
        return ActivityCdTimeBinding.inflate(layoutInflater)
    }

    override fun onViewCreated() {
        mConfig = SPManager.getCdTimeConfig()
        // The button tag mirrors the saved config. The click handler and the end-of-countdown
        // callback read this tag rather than mConfig.
        if (mConfig.isSound) {
            binding.btnSound.setImageResource(R.drawable.svg_sound_open)
            binding.btnSound.tag = true
        } else {
            binding.btnSound.setImageResource(R.drawable.svg_sound_close)
            binding.btnSound.tag = false
        }
        initSound()
        initListener()
        initRecycler()

        val listTime = ArrayList<CdTimeEntity>()
        CoroutineScope(Dispatchers.IO).launch {
            val items = CdTimeRepository.getInstance().getAllCdTimes()
            if (items.isEmpty()) {
                // An empty table gets a fallback default that is not inserted into the database.
                defaultTime = CdTimeEntity(0, "", true, "00:01:00")
            } else {
                // When no stored item is flagged as default, the first stored item is used
                // instead.
                defaultTime = CdTimeRepository.getInstance().getDefaultItem()
                if (defaultTime == null) {
                    defaultTime = items[0]
                }
            }
            listTime.addAll(items)
            withContext(Dispatchers.Main) {
                cdTimeAdapter.submitList(listTime)
                // defaultTime is non-null here because both branches above assign it.
                curHour = getTimePart(defaultTime!!.cdTime, 1)
                curMin = getTimePart(defaultTime!!.cdTime, 2)
                curSec = getTimePart(defaultTime!!.cdTime, 3)
                // Called only after curHour, curMin and curSec are set, so the wheels open on the
                // default time.
                initTimeWheel()

                // Highlights the first flagged item. If the default came from the items[0]
                // fallback, no item is flagged and nothing is highlighted.
                for (i in 0 until listTime.size) {
                    if (listTime[i].isDefault) {
                        cdTimeAdapter.setFirstDefault(i)
                        break
                    }
                }
            }
        }

    }

    private fun initSound() {
        val audioAttributes = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_MEDIA) // 设置播放类型
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION) // 设置内容类型
            .build()

        soundPool = SoundPool.Builder()
            .setMaxStreams(1) // 最大同时播放数
            .setAudioAttributes(audioAttributes)
            .build()

        endSound = soundPool.load(this, R.raw.cd_time_end, 1)
    }

    private fun initListener() {

        binding.btnAdd.setOnClickListener {
            // Built in the same "HH:MM:SS" form as stored presets, so the duplicate check below is
            // a plain string comparison.
            val curTime = "$curHour:$curMin:$curSec"
            val list = cdTimeAdapter.items
            for (item in list) {
                if (item.cdTime == curTime) {
                    showToast(getString(R.string.time_exist))
                    return@setOnClickListener
                }
            }
            // Id 0 is a placeholder for the insert.
            var entity = CdTimeEntity(
                0, "", false, curTime
            )
            CoroutineScope(Dispatchers.IO).launch {
                val id = CdTimeRepository.getInstance().insertCdTime(entity)
                // Rebuilt with the id returned by the insert, so a later deleteCdTimeById on this
                // item hits the stored row.
                entity = CdTimeEntity(id, "", false, curTime)
                withContext(Dispatchers.Main) {
                    cdTimeAdapter.add(entity)
                }
            }
        }

        binding.btnDelete.setOnClickListener {
            // An empty list shows a toast instead of opening the confirmation dialog.
            if (cdTimeAdapter.itemCount == 0) {
                showToast(getString(R.string.no_cdtime_record))
                return@setOnClickListener
            }
            showDeleteAllDialog()
        }

        // Plays the pop-in animation, swaps the editing group for the running layout and starts a
        // countdown from the current wheel values.
        binding.btnStart.setOnClickListener {
            animateProgressTime()
            binding.groupEditStatus.visibility = View.GONE
            binding.layoutStart.visibility = View.VISIBLE
            binding.progressTime.finishedStrokeColor = getColor(R.color.color_main_light)
            showTimeProgress()
        }

        binding.btnSound.setOnClickListener {
            // The tag was set to a Boolean in onViewCreated, so this cast holds.
            val isOpen = binding.btnSound.tag as Boolean
            if (isOpen) {
                binding.btnSound.tag = false
                binding.btnSound.setImageResource(R.drawable.svg_sound_close)
                mConfig.isSound = false
            } else {
                binding.btnSound.tag = true
                binding.btnSound.setImageResource(R.drawable.svg_sound_open)
                mConfig.isSound = true
            }
            SPManager.setCdTimeConfig(mConfig)
        }

        // Returns to editing. It resets the progress view to 0 of 100 and puts the pause button
        // back into mode 0.
        binding.btnStop.setOnClickListener {
            binding.groupEditStatus.visibility = View.VISIBLE
            binding.layoutStart.visibility = View.GONE
            countdownTimer.stop()
            binding.progressTime.progress = 0F
            binding.progressTime.max = 100
            binding.btnPause.tag = 0
            binding.btnPause.backgroundTintList = ColorStateList.valueOf(getColor(R.color.color_second))
            binding.btnPause.text = getString(R.string.pause)
        }

        // Set before the listener is attached so the Int cast in the handler holds on the first
        // tap.
        binding.btnPause.tag = 0
        binding.btnPause.setOnClickListener {
            val tag = binding.btnPause.tag as Int
            // 0 means running, so a tap pauses. 1 means paused, so a tap resumes the same timer. 2
            // means finished, so a tap starts a fresh countdown.
            when(tag) {
                0 -> {
                    binding.btnPause.tag = 1
                    binding.btnPause.backgroundTintList = ColorStateList.valueOf(getColor(R.color.colorPrimary))
                    binding.progressTime.finishedStrokeColor = getColor(R.color.color_second)
                    binding.btnPause.text = getString(R.string.goon)
                    countdownTimer.pause()
                }
                1 -> {
                    binding.btnPause.tag = 0
                    binding.btnPause.backgroundTintList = ColorStateList.valueOf(getColor(R.color.color_second))
                    binding.progressTime.finishedStrokeColor = getColor(R.color.color_main_light)
                    binding.btnPause.text = getString(R.string.pause)
                    countdownTimer.start()
                }
                2 -> {
                    binding.btnPause.tag = 0
                    binding.btnPause.backgroundTintList = ColorStateList.valueOf(getColor(R.color.color_second))
                    binding.progressTime.finishedStrokeColor = getColor(R.color.color_main_light)
                    binding.btnPause.text = getString(R.string.pause)
                    // showTimeProgress builds a new CountdownTimer from the current wheel values
                    // rather than resuming the old one.
                    showTimeProgress()
                }
            }
        }
    }


    /**
     * All three wheels share the labels "00" to "59", so the hour wheel also tops out at 59.
     */
    internal fun initTimeWheel() {
        val list = ArrayList<String> ()
        for (i in 0 until 60) {
            list.add(if (i < 10) "0$i" else i.toString())
        }
        // Both callbacks write curHour, so the value tracks the wheel while it scrolls and after
        // it settles. The item index doubles as the number because the labels are 0 to 59 in
        // order.
        binding.loopView1.setOnItemScrollListener(object : OnItemScrollListener {
            override fun onItemScrollStateChanged(loopView: LoopView, currentPassItem: Int, oldScrollState: Int, scrollState: Int, totalScrollY: Int) {
                curHour = if (currentPassItem < 10) "0$currentPassItem" else currentPassItem.toString()
            }

            override fun onItemScrolling(loopView: LoopView, currentPassItem: Int, scrollState: Int, totalScrollY: Int) {
                curHour = if (currentPassItem < 10) "0$currentPassItem" else currentPassItem.toString()
            }
        })
        binding.loopView1.setItems(list)
        // The position is the parsed number, e.g. "07" gives 7, which is the same index in the
        // label list.
        binding.loopView1.setInitPosition(curHour.toInt())

        binding.loopView2.setOnItemScrollListener(object : OnItemScrollListener {
            override fun onItemScrollStateChanged(loopView: LoopView, currentPassItem: Int, oldScrollState: Int, scrollState: Int, totalScrollY: Int) {
                curMin = if (currentPassItem < 10) "0$currentPassItem" else currentPassItem.toString()
            }

            override fun onItemScrolling(loopView: LoopView, currentPassItem: Int, scrollState: Int, totalScrollY: Int) {
                curMin = if (currentPassItem < 10) "0$currentPassItem" else currentPassItem.toString()
            }
        })
        binding.loopView2.setItems(list)
        binding.loopView2.setInitPosition(curMin.toInt())

        binding.loopView3.setOnItemScrollListener(object : OnItemScrollListener {
            override fun onItemScrollStateChanged(loopView: LoopView, currentPassItem: Int, oldScrollState: Int, scrollState: Int, totalScrollY: Int) {
                curSec = if (currentPassItem < 10) "0$currentPassItem" else currentPassItem.toString()
            }

            override fun onItemScrolling(loopView: LoopView, currentPassItem: Int, scrollState: Int, totalScrollY: Int) {
                curSec = if (currentPassItem < 10) "0$currentPassItem" else currentPassItem.toString()
            }
        })
        binding.loopView3.setItems(list)
        binding.loopView3.setInitPosition(curSec.toInt())
    }

    private fun initRecycler() {
        cdTimeAdapter = CdTimeAdapter()
        binding.recycler.setAdapter(cdTimeAdapter)
        // A zero change duration makes the highlight from select switch at once instead of
        // crossfading.
        binding.recycler.itemAnimator?.changeDuration = 0
        val manager = LinearLayoutManager(this)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        binding.recycler.setLayoutManager(manager)
        // A tap copies the preset into the wheel state, moves the wheels to match and saves the
        // preset as the default in the background.
        cdTimeAdapter.setOnItemClickListener { adapter, view, position ->
            val entity = adapter.getItem(position) as CdTimeEntity
            cdTimeAdapter.select(position)
            curHour = getTimePart(entity.cdTime, 1)
            curMin = getTimePart(entity.cdTime, 2)
            curSec = getTimePart(entity.cdTime, 3)
            binding.loopView1.setCurrentPosition(curHour.toInt())
            binding.loopView2.setCurrentPosition(curMin.toInt())
            binding.loopView3.setCurrentPosition(curSec.toInt())

            CoroutineScope(Dispatchers.IO).launch {
                CdTimeRepository.getInstance().setDefaultItem(entity.id)
            }
        }
        // Returning true consumes the long press, so it does not also count as a tap.
        cdTimeAdapter.setOnItemLongClickListener { adapter, view, position ->
            val item: CdTimeEntity? = cdTimeAdapter.getItem(position)
            showDeleteCdTimeDialog(item!!)
            true
        }
    }

    private fun startCountdown(totalTimeInSeconds: Long) {
        // Converts seconds to milliseconds for CountdownTimer. The first lambda receives each tick
        // and the second runs when the countdown ends.
        countdownTimer = CountdownTimer(totalTimeInSeconds * 1000, { timeString, diffTime ->
            binding.progressTime.text = timeString
            // diffTime is the milliseconds left plus the 1000 CountdownTimer adds to round the
            // shown time up, so progress is the seconds elapsed; e.g. total 60 and 59500 ms left
            // (diffTime 60500, shown 00:01:00) gives 60 - 60.5 + 1 = 0.5.
            binding.progressTime.progress = totalTimeInSeconds - diffTime / 1000F + 1
        }, {
            binding.progressTime.text = getString(R.string.cd_end)
            // Mode 2 makes the next pause-button tap act as restart.
            binding.btnPause.tag = 2
            binding.btnPause.backgroundTintList = ColorStateList.valueOf(getColor(R.color.colorPrimary))
            binding.btnPause.text = getString(R.string.restart)
            binding.progressTime.end = binding.progressTime.max.toFloat()
            binding.progressTime.finishedStrokeColor = getColor(R.color.colorPrimary)
            // Shrinks the text from the running size of 38sp to 30sp for the end message.
            // showTimeProgress restores 38sp on the next run.
            binding.progressTime.textSize = CommonUtils.spToPx(this, 30F)
            if (binding.btnSound.tag as Boolean) {
                // The arguments are full left and right volume, priority 1, loop 0 (play once) and
                // normal rate.
                soundPool.play(endSound, 1.0f, 1.0f, 1, 0, 1.0f)
            }
        })
        countdownTimer.start()
    }


    /**
     * The text built from the wheel state is run through CommonUtils.timeToSeconds. The result
     * serves both as the progress maximum and as the countdown length in seconds, matching the
     * progress formula in startCountdown.
     */
    private fun showTimeProgress() {
        binding.progressTime.textSize = CommonUtils.spToPx(this, 38F)
        // Clears what the previous run drew before the new maximum is set.
        binding.progressTime.clearProgress()
        val text = "$curHour:$curMin:$curSec" // 待显示的文字
        binding.progressTime.setText(text)
        binding.progressTime.bottomText = text

        val secs = CommonUtils.timeToSeconds(text)
        binding.progressTime.max = secs
        binding.progressTime.progress = 0F

        startCountdown(secs.toLong())
    }

    /**
     * Grows the progress view from nothing to full size while fading it in, over 600 ms with
     * deceleration.
     */
    private fun animateProgressTime() {
        val scaleXAnimator = ObjectAnimator.ofFloat(binding.progressTime, "scaleX", 0F, 1F)
        val scaleYAnimator = ObjectAnimator.ofFloat(binding.progressTime, "scaleY", 0F, 1F)
        val alphaAnimator = ObjectAnimator.ofFloat(binding.progressTime, "alpha", 0F, 1F)
        // Set to zero before the set starts so the view does not show at full size for a frame.
        binding.progressTime.scaleX = 0F
        binding.progressTime.scaleY = 0F
        binding.progressTime.alpha = 0F

        val animatorSet = AnimatorSet()
        animatorSet.playTogether(scaleXAnimator, scaleYAnimator, alphaAnimator)
        animatorSet.duration = 600
        animatorSet.interpolator = DecelerateInterpolator()

        animatorSet.start()
    }

    /**
     * Index 1 is hours, 2 is minutes and 3 is seconds, e.g. ("0:5:7", 2) gives "05", and any other
     * index gives "00". Text that is not numeric makes toInt throw, and fewer parts than the index
     * makes the list access throw.
     */
    internal fun getTimePart(times: String, index: Int): String {
        val parts = times.split(":")
        return if (index in 1..3) {
            String.format("%02d", parts[index - 1].toInt())
        } else {
            "00"
        }
    }

    private fun showDeleteCdTimeDialog(entity: CdTimeEntity) {
        val showDeleteTimeDialog = DeleteCdTimeDialog()
        // Removes the item from the adapter at once, then deletes the row by id in the background.
        showDeleteTimeDialog.onProceed = {
            cdTimeAdapter.remove(entity)
            CoroutineScope(Dispatchers.IO).launch {
                CdTimeRepository.getInstance().deleteCdTimeById(entity.id)
            }
        }
        // Checks isAdded so the same dialog fragment is not shown twice.
        if (!showDeleteTimeDialog.isAdded) {
            showDeleteTimeDialog.deleteCdTimeDialogShow(
                supportFragmentManager, "showDeleteCdTimeDialog", entity.cdTime
            )
        }
    }

    private fun showDeleteAllDialog() {
        if (deleteAllDialog == null) {
            deleteAllDialog = TwoButtonDialog()
            deleteAllDialog!!.onProceed = {
                cdTimeAdapter.submitList(null)
                CoroutineScope(Dispatchers.IO).launch {
                    CdTimeRepository.getInstance().deleteAllCdTimes()
                }
            }
        }
        if (!deleteAllDialog!!.isAdded) {
            deleteAllDialog!!.showDeleteAllTime(supportFragmentManager, "showDeleteAllDialog")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only a countdown that was started has a timer to destroy.
        if (::countdownTimer.isInitialized) {
            countdownTimer.destroy()
        }
        // Frees the loaded sound. soundPool is always initialised, because onViewCreated calls
        // initSound.
        soundPool.release()
    }

    companion object {
        /**
         * Opens this screen from any Context.
         */
        fun start(context: Context) {
            val intent = Intent(context, CdTimeActivity::class.java)
            context.startActivity(intent)
        }
    }
}
