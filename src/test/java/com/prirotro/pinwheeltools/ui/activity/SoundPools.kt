package com.prirotro.pinwheeltools.ui.activity

import android.app.Activity
import android.media.SoundPool
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSoundPool

/** The shadow of a tool's private soundPool, which records what the tool played. */
fun Activity.soundPool(): ShadowSoundPool =
    shadowOf(javaClass.getDeclaredField("soundPool").apply { isAccessible = true }.get(this) as SoundPool)
