/*
 * Answers whether runtime permissions are granted and launches the system request when they are
 * not, picking the permission by API level where needed. Every check goes through checkPermissions
 * against the context from App.getInstance(), so checks need no Activity; only the request methods
 * do. A request method returns false as soon as it has launched the dialog. The user's answer
 * arrives later in the Activity's permission result callback with the same request code, where
 * allPermissionsGranted can read the grant array.
 */
package com.prirotro.pinwheeltools.utils

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.prirotro.pinwheeltools.App

object PermissionUtils {
    /**
     * From API 33 (TIRAMISU) the image-media permission is used; below it, the broad
     * external-storage read permission.
     */
    fun readPermission(): String {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_MEDIA_IMAGES
        } else {
            Manifest.permission.READ_EXTERNAL_STORAGE
        }
    }

    fun isHaveNotificationPermission(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            checkPermissions(arrayOf(Manifest.permission.POST_NOTIFICATIONS))
        } else {
            // Android sdk 33以下就不需要权限了
            true
        }
    }

    fun isHaveRecordPermission(): Boolean {
        return checkPermissions(arrayOf(Manifest.permission.RECORD_AUDIO))
    }

    /**
     * 是否有写sd卡权限
     */
    fun isHaveWritePermission(): Boolean {
        val permission = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // On API 30 (R) and later this returns true without any check, because of the
        // short-circuit.
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R || checkPermissions(permission))
    }

    /**
     * 是否有相机权限
     */
    fun isHaveCameraPermission(): Boolean {
        return checkPermissions(arrayOf(Manifest.permission.CAMERA))
    }

    /**
     * 是否有写sd卡权限，如果没有则申请
     */
    fun requestWritePermission(activity: Activity): Boolean {
        val permission = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Granted returns true at once; otherwise the dialog is shown with
        // PermissionEnum.WRITE.value as request code and false is returned before the user
        // answers.
        if (!checkPermissions(permission)) {
            ActivityCompat.requestPermissions(
                activity, permission,
                PermissionEnum.WRITE.value
            )
            return false
        }
        return true
    }

    /**
     * Same flow as requestWritePermission, but the caller picks the request code and so must match
     * it in its result callback.
     */
    fun requestReadPermission(activity: Activity, requestCode: Int): Boolean {
        val permission = arrayOf(readPermission())
        if (!checkPermissions(permission)) {
            ActivityCompat.requestPermissions(
                activity, permission, requestCode
            )
            return false
        }
        return true
    }

    /**
     * Stops at the first permission not granted; an empty array returns true.
     */
    fun checkPermissions(permissionList: Array<String>): Boolean {
        for (str in permissionList) {
            if (ContextCompat.checkSelfPermission(App.getInstance(), str)
                != PackageManager.PERMISSION_GRANTED
            ) {
                return false
            }
        }
        return true
    }

    /**
     * Any entry other than PERMISSION_GRANTED gives false; an empty array gives true.
     */
    fun allPermissionsGranted(grantResults: IntArray): Boolean {
        for (result in grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }

    /**
     * The rationale flag: true after an earlier denial without "never ask again", so the user can
     * still be asked.
     */
    fun shouldShowRationale(activity: Activity, permission: String): Boolean {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
    }
}
