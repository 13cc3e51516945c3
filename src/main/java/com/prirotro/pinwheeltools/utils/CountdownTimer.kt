package com.prirotro.pinwheeltools.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * A countdown run on the main thread. The remaining time survives pause(), so start() resumes from
 * it, while reset()/stop() make the next start() use the full totalMillis.
 */
class CountdownTimer(
    private val totalMillis: Long,   // 总时长
    private val onTick: (timeString: String, timeMillis: Long) -> Unit, // 每0.2秒回调
    private val onFinish: () -> Unit       // 结束回调
) {
    private var job: Job? = null
    private var isRunning = false
    private var remainingMillis: Long = 0  // 剩余时间
    private var endTime: Long = 0    // 预计结束的时间戳



    fun start() {
        if (isRunning) return
        isRunning = true
        // A remainingMillis of 0 means "not started or finished", so a timer paused with exactly
        // 0 ms left restarts from the full duration.
        if(remainingMillis ==0L){
            endTime = System.currentTimeMillis() + totalMillis  // 计算结束时间戳
        }else{
            endTime = System.currentTimeMillis() + remainingMillis  // 计算结束时间戳
        }


        // A new scope is created each time; the only handle on it is job, and cancelling that job
        // ends the loop.
        job = CoroutineScope(Dispatchers.Main).launch {
            var lastTickTime = 0L // 上次触发 onTick 的时间

            while (isRunning) {
                val now = System.currentTimeMillis()
                remainingMillis = endTime - now

                // 检查是否结束（剩余时间 <= 0）
                if (remainingMillis <= 0) {
                    // The state is cleared before onFinish, so a restart() called from inside it
                    // runs a new countdown.
                    isRunning = false
                    remainingMillis = 0
                    onFinish()
                    break
                }

                // 每 0.2 秒更新一次
                if (now - lastTickTime >= 200) {
                    startTick(remainingMillis)
                    lastTickTime = now
                }

                delay(100)  // 每次循环检查时间，但 onTick 仅每 0.2 秒触发
            }
        }
    }


    private fun startTick(time: Long){
        // Adds one second so the display rounds up: 4,300 ms left shows "00:00:05" and never
        // "00:00:00" while running. The same shifted value is passed as timeMillis.
        val shownMillis = time+1000

        // 将剩余时间（毫秒）拆分为时、分、秒
        val hours = shownMillis / (60 * 60 * 1000)
        val minutes = (shownMillis % (60 * 60 * 1000)) / (60 * 1000)
        val seconds = (shownMillis % (60 * 1000)) / 1000
        val timeString =  String.format("%02d:%02d:%02d", hours, minutes, seconds)
        onTick(timeString,shownMillis)
    }


    fun pause() {
        if (!isRunning) return
        isRunning = false
        job?.cancel()
    }

    fun reset() {
        pause()
        remainingMillis = 0

        // 计算新的 endTime（但不启动计时器）
        endTime = System.currentTimeMillis() + totalMillis
    }

    fun restart() {
        reset()
        start()
    }

    fun stop() {
        pause()
        remainingMillis = 0
        job?.cancel()
        // job is only cleared here. pause() cancels it but keeps the reference.
        job = null
    }

    fun destroy() {
        stop()
    }
}
