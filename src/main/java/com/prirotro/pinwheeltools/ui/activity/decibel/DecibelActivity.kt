/*
 * Shows a live sound-level reading from the microphone. When the view is created, it either starts
 * recording right away because the record permission is already held, or shows a dialog whose
 * proceed button requests it. A later "PermissionSuccess" event carrying the record code also
 * starts recording. Once recording, a main-thread runnable measures a fresh buffer every 500 ms,
 * turns its RMS into a decibel figure and shows it with a band label, while the background pulses.
 * onDestroy stops the runnable, cancels the animation and releases the recorder.
 */
package com.prirotro.pinwheeltools.ui.activity.decibel

import android.Manifest
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.os.Handler
import android.os.Looper
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import com.prirotro.pinwheeltools.R
import com.prirotro.pinwheeltools.databinding.ActivityDecibelBinding
import com.prirotro.pinwheeltools.ui.base.BaseActivity
import com.prirotro.pinwheeltools.ui.dialog.TwoButtonDialog
import com.prirotro.pinwheeltools.utils.PermissionEnum
import com.prirotro.pinwheeltools.utils.PermissionUtils
import com.prirotro.pinwheeltools.utils.eventbus.FlowEventBus
import kotlinx.coroutines.launch
import kotlin.math.log10
import kotlin.math.roundToInt
import kotlin.math.sqrt

class DecibelActivity : BaseActivity<ActivityDecibelBinding>() {

    /**
     * Null until startRecording runs and again after stopRecording; every use goes through a safe
     * call, so with no recorder the read buffer stays all zeros and the reading shows 0.
     */
    private var audioRecord: AudioRecord? = null
    private val SAMPLE_RATE = 44100
    private val CHANNEL_CONFIG = AudioFormat.CHANNEL_IN_MONO
    private val AUDIO_FORMAT = AudioFormat.ENCODING_PCM_16BIT
    /**
     * Sized in startRecording; the runnable reads into it after each measurement, while
     * getAmplitude measures its own fresh array.
     */
    private lateinit var buffer: ShortArray

    private lateinit var handler: Handler
    private var animatorSet: AnimatorSet? = null
    /**
     * Each tick measures, updates both text views, then reposts itself 500 ms later, so it keeps
     * running until onDestroy removes it.
     */
    private val runnable = object : Runnable {
        override fun run() {
            val amplitude = getAmplitude()
            val decibels = calculateDecibels(amplitude)
            binding.tvDecibel.text = "$decibels"
            binding.tvLevelDesc.text = evaluateEnvironmentQuality(decibels)
            audioRecord?.read(buffer, 0, buffer.size)
            handler.postDelayed(this, 500)
        }
    }

    companion object {

        @JvmStatic
        fun start(context: Context) {
            val starter = Intent(context, DecibelActivity::class.java)
            context.startActivity(starter)
        }

    }

    override fun getViewBinding(): ActivityDecibelBinding {
        return ActivityDecibelBinding.inflate(layoutInflater)
    }

    override fun onViewCreated() {
        // Must be assigned before startRecording, which posts to it.
        handler = Handler(Looper.getMainLooper())
        if (PermissionUtils.isHaveRecordPermission()) {
            startRecording()
        } else {
            showRecordPermissionDialog()
        }
        // The subscription is bound to the lifecycle, so a grant arriving after the dialog still
        // starts recording while the screen is alive.
        lifecycleScope.launch {
            FlowEventBus.subscribe<Int>(lifecycle, "PermissionSuccess") { event ->
                if (event == PermissionEnum.RECORD.value) {
                    startRecording()
                }
            }
        }
    }

    fun startRecording() {
        // The result is in bytes.
        val bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNEL_CONFIG, AUDIO_FORMAT)
        // Without RECORD_AUDIO nothing is created or posted, and the reading is never updated.
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.RECORD_AUDIO
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        audioRecord =
            AudioRecord(
                MediaRecorder.AudioSource.MIC,
                SAMPLE_RATE,
                CHANNEL_CONFIG,
                AUDIO_FORMAT,
                bufferSize
            )
        audioRecord?.startRecording()
        // Each 16-bit sample takes two bytes, so the byte size halved gives the sample count.
        buffer = ShortArray(bufferSize / 2)
        handler.postDelayed(runnable, 500)
        // The animation starts only once recording has begun.
        scaleBg()
    }

    /**
     * Returns the root mean square of one buffer. Each product of two shorts fits in an Int (at
     * most 32768 squared), so the sum cannot overflow before it becomes a Double. Example: every
     * sample at 1000 gives sqrt(n*1,000,000/n) = 1000.
     */
    private fun getAmplitude(): Double {
        val bufferSize =
            AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNEL_CONFIG, AUDIO_FORMAT) / 2
        val buffer = ShortArray(bufferSize)
        audioRecord?.read(buffer, 0, bufferSize)
        var sum = 0.0
        for (i in buffer.indices) {
            sum += buffer[i] * buffer[i]
        }
        return sqrt(sum / bufferSize)
    }

    /**
     * The decibels are relative to an amplitude of 1 sample unit. Example: 1000 gives 20*3 = 60,
     * full scale 32767 gives about 90, and 0.5 gives -6. Zero is handled apart because log10(0) is
     * negative infinity.
     */
    private fun calculateDecibels(amplitude: Double): Int {
        return if (amplitude == 0.0) {
            0
        } else {
            (20 * log10(amplitude)).roundToInt()
        }
    }

    /**
     * Maps each 10-dB band to a string resource; for example, 60 falls in 51..60 and gets
     * dBLevel4.
     */
    private fun evaluateEnvironmentQuality(dBLevel: Int): String {
        val str: String
        // The ranges are inclusive and cover everything up to 120, so a negative value from a
        // near-silent input takes the first label. Any louder value takes the last label.
        when (dBLevel) {
            in Int.MIN_VALUE..30 -> str = getString(R.string.dBLevel1)
            in 31..40 -> str = getString(R.string.dBLevel2)
            in 41..50 -> str = getString(R.string.dBLevel3)
            in 51..60 -> str = getString(R.string.dBLevel4)
            in 61..70 -> str = getString(R.string.dBLevel5)
            in 71..80 -> str = getString(R.string.dBLevel6)
            in 81..90 -> str = getString(R.string.dBLevel7)
            in 91..100 -> str = getString(R.string.dBLevel8)
            in 101..120 -> str = getString(R.string.dBLevel9)
            else -> str = getString(R.string.dBLevel10)
        }
        return str
    }

    private fun scaleBg() {
        // The background pulses once per second, growing to twice its size while fading out, and
        // then restarts until onDestroy cancels it.
        val scaleX = ObjectAnimator.ofFloat(binding.ivBgDecibel, "scaleX", 1f, 2f)
        val scaleY = ObjectAnimator.ofFloat(binding.ivBgDecibel, "scaleY", 1f, 2f)
        val alpha = ObjectAnimator.ofFloat(binding.ivBgDecibel, "alpha", 1f, 0f)

        // The repeat is set on each child, because AnimatorSet itself has no repeat count.
        scaleX.repeatMode = ValueAnimator.RESTART
        scaleX.repeatCount = ObjectAnimator.INFINITE
        scaleY.repeatMode = ValueAnimator.RESTART
        scaleY.repeatCount = ObjectAnimator.INFINITE
        alpha.repeatMode = ValueAnimator.RESTART
        alpha.repeatCount = ObjectAnimator.INFINITE

        val animatorSet = AnimatorSet()
        animatorSet.playTogether(scaleX, scaleY, alpha)
        animatorSet.duration = 1000
        animatorSet.interpolator = AccelerateDecelerateInterpolator()

        animatorSet.start()
        // Kept so that onDestroy can cancel it.
        this.animatorSet = animatorSet
    }

    private fun showRecordPermissionDialog() {
        val dialog = TwoButtonDialog()
        // The request uses the same RECORD code that the event subscription checks for.
        dialog.onProceed = {
            requestCustomPermission(
                arrayOf(Manifest.permission.RECORD_AUDIO),
                PermissionEnum.RECORD.value
            )
        }
        if (!dialog.isAdded) {
            dialog.showRecordPermission(
                supportFragmentManager,
                "showRecordPermissionDialog"
            )
        }
    }

    private fun stopRecording() {
        // The recorder is stopped before it is released. Clearing the field afterwards turns any
        // later read into a no-op.
        audioRecord?.stop()
        audioRecord?.release()
        audioRecord = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // The runnable is removed first, so no tick is left queued to read from the recorder after
        // it is released.
        handler.removeCallbacks(runnable)
        animatorSet?.cancel()
        stopRecording()
    }

}
