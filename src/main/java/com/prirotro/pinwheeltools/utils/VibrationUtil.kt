package com.prirotro.pinwheeltools.utils

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator

/**
 * Vibrator calls of the vibration tool, the coin toss and the dice.
 */
object VibrationUtil {
    // The vibration tool reposts a default-length vibration every 10 s, so one lasts 10 s.
    private const val DEFAULT_MILLIS = 10_000L

    private fun vibrator(context: Context) =
        context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

    fun vibrationCustom(context: Context, millis: Long = DEFAULT_MILLIS) {
        // VibrationEffect exists from Android 8; older versions take the plain length.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator(context).vibrate(VibrationEffect.createOneShot(millis, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            vibrator(context).vibrate(millis)
        }
    }

    /**
     * pattern alternates off and on times in ms, starting with off; repeat loops it until stopped.
     */
    fun vibratePattern(context: Context, pattern: LongArray, repeat: Boolean) {
        // A repeat index of 0 loops from the start of the pattern; -1 plays it once.
        val repeatIndex = if (repeat) 0 else -1
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator(context).vibrate(VibrationEffect.createWaveform(pattern, repeatIndex))
        } else {
            vibrator(context).vibrate(pattern, repeatIndex)
        }
    }

    fun stopVibration(context: Context) {
        // Cancels both one-shot vibrations and repeating patterns.
        vibrator(context).cancel()
    }
}
