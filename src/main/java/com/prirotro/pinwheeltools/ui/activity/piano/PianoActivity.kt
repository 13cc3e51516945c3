/*
 * Builds one equal-width key view for each letter of "CDEFGABC" and plays a synthesized tone for
 * each. The key index picks the semitone offset in SEMITONES, so the letter string and SEMITONES
 * must stay the same length. A key's AudioTrack is built on its first touch, cached in tracks,
 * replayed from the start on later touches and released in onDestroy.
 */
package com.prirotro.pinwheeltools.ui.activity.piano

import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioTrack
import android.view.Gravity
import android.view.MotionEvent
import android.widget.LinearLayout
import android.widget.TextView
import com.prirotro.pinwheeltools.R
import com.prirotro.pinwheeltools.databinding.ActivityPianoBinding
import com.prirotro.pinwheeltools.ui.base.BaseActivity
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.PI
import kotlin.math.pow
import kotlin.math.sin

/**
 * One octave of white keys, C4 to C5; touching a key plays its note, a sine tone made here.
 */
class PianoActivity : BaseActivity<ActivityPianoBinding>() {
    /**
     * One slot per key, null until that key is first played.
     */
    private val tracks = arrayOfNulls<AudioTrack>(SEMITONES.size)

    override fun getViewBinding(): ActivityPianoBinding = ActivityPianoBinding.inflate(layoutInflater)

    override fun onViewCreated() {
        "CDEFGABC".forEachIndexed { key, name ->
            val keyView = TextView(this).apply {
                text = name.toString()
                gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                setPadding(0, 0, 0, 40)
                setBackgroundResource(R.drawable.bg_r6_border)
                // Consumes every touch event, but only ACTION_DOWN plays, so holding or lifting
                // does nothing.
                setOnTouchListener { _, event ->
                    if (event.action == MotionEvent.ACTION_DOWN) play(key)
                    true
                }
            }
            binding.pianoView.addView(keyView, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f))
        }
    }

    private fun play(key: Int) {
        val track = tracks[key] ?: tone(SEMITONES[key]).also { tracks[key] = it }
        track.stop()
        // Stopping and reloading the static buffer rewinds it, so a repeated touch restarts the
        // note.
        track.reloadStaticData()
        track.play()
    }

    /** Half a second of middle C raised by the semitones, fading out; 16-bit mono PCM. */
    private fun tone(semitones: Int): AudioTrack {
        // Equal temperament from middle C: the G key, 7 semitones up, gives 261.63 * 2^(7/12) ≈
        // 392 Hz.
        val frequency = 261.63 * 2.0.pow(semitones / 12.0)
        val count = RATE / 2
        val pcm = ByteBuffer.allocate(count * 2).order(ByteOrder.LITTLE_ENDIAN)
        for (n in 0 until count) {
            // The amplitude falls linearly from 20000 toward 0 over the 22050 samples, staying
            // inside the 16-bit range.
            pcm.putShort((sin(2 * PI * frequency * n / RATE) * (1 - n.toDouble() / count) * 20000).toInt().toShort())
        }
        @Suppress("DEPRECATION")
        return AudioTrack(AudioManager.STREAM_MUSIC, RATE, AudioFormat.CHANNEL_OUT_MONO,
            AudioFormat.ENCODING_PCM_16BIT, count * 2, AudioTrack.MODE_STATIC).apply { write(pcm.array(), 0, count * 2) }
    }

    override fun onDestroy() {
        super.onDestroy()
        tracks.forEach { it?.release() }
    }

    companion object {
        private const val RATE = 44100
        private val SEMITONES = intArrayOf(0, 2, 4, 5, 7, 9, 11, 12)
    }
}
