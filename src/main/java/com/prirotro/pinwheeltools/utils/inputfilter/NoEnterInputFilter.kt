/*
 * Filters each edit's inserted range, removing \n and \r from it.
 */
package com.prirotro.pinwheeltools.utils.inputfilter

import android.text.InputFilter
import android.text.Spanned

/**
 * Drops line breaks from typed or pasted text.
 */
class NoEnterInputFilter : InputFilter {
    override fun filter(
        source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int
    ): CharSequence? {
        val text = source.subSequence(start, end)
        return if (text.contains('\n') || text.contains('\r')) {
            text.toString().replace("\n", "").replace("\r", "")
        } else {
            // Null keeps the inserted text unchanged, spans included; the string returned above
            // drops its spans.
            null
        }
    }
}
