package com.prirotro.pinwheeltools.ui.activity

import com.luck.picture.lib.utils.DoubleUtils

/**
 * The picker ignores an open within 600 ms of the last one, by a static time that outlives a test
 * while Robolectric's clock starts over: tests that open it forget that time first.
 */
fun forgetLastPickerOpen() {
    DoubleUtils::class.java.getDeclaredField("lastClickTime").run {
        isAccessible = true
        setLong(null, -10_000L)
    }
}
