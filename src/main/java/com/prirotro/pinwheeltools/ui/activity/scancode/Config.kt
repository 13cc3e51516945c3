/*
 * Constants for the scan screens: a log tag, a default hint size and a count.
 */
package com.prirotro.pinwheeltools.ui.activity.scancode

import android.util.Size

object Config {
    const val TAG = "YXing"

    val DEFAULT_CODE_HINT_SIZE = Size(120, 120)
    const val MULTI_READER_MIN_COUNT = 8
}
