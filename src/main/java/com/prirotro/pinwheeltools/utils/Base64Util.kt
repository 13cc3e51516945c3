/*
 * Converts strings to and from Base64. It uses java.util.Base64 on API 26 and later, and
 * android.util.Base64 without line wraps on older devices.
 */
package com.prirotro.pinwheeltools.utils

import android.os.Build
import android.util.Base64

object Base64Util {

    fun encodeToBase64(input: String): String {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            java.util.Base64.getEncoder().encodeToString(input.toByteArray())
        } else {
            Base64.encodeToString(input.toByteArray(), Base64.NO_WRAP)
        }
    }

    fun decodeFromBase64(encoded: String): String {
        // Malformed input returns an empty string instead of throwing, so callers cannot tell it
        // apart from a valid empty encoding.
        return try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String(java.util.Base64.getDecoder().decode(encoded))
            } else {
                String(Base64.decode(encoded, Base64.NO_WRAP))
            }
        } catch (e: Exception) {
            ""
        }
    }
}
