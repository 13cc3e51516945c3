/*
 * Helpers for unit conversion, number and date formatting, keyboard control, system intents,
 * hashing, device information and the flashlight, all grouped in one singleton object. Most
 * methods take a Context, but hideSoftInPut, getVersionName and copyToBoard use App.getInstance(),
 * so the application instance must already exist when they are called. The only mutable state is
 * previousTime, which isFastDoubleTrigger reads and writes for every caller. The only call between
 * methods is countNumberToK, which hands its rounding to divideOne.
 */
package com.prirotro.pinwheeltools.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.prirotro.pinwheeltools.App
import java.math.BigDecimal
import java.math.RoundingMode
import java.security.MessageDigest
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

object CommonUtils {
    /**
     * Values below 1000, including negatives, are returned unchanged. Larger values are divided by
     * 1000 to one decimal place, so 1000 becomes "1.0k" and 1550 rounds half-up to "1.6k".
     */
    fun countNumberToK(number: Int): String = if (number < 1000) "$number" else divideOne(number,1000) + "k"
    /**
     * BigDecimal division with scale 1 and HALF_UP rounding always keeps one decimal digit, so 7/2
     * gives "3.5" and 4/2 gives "2.0". A num2 of zero throws ArithmeticException.
     */
    fun divideOne(num1: Int, num2: Int): String = BigDecimal(num1)
        .divide(BigDecimal(num2), 1, RoundingMode.HALF_UP)
        .toString()
    fun dpToPx(context: Context, dp: Float): Int {
        val screenPixelDensity = context.resources.displayMetrics.density
        // The fractional part is truncated rather than rounded: 3dp at density 2.5 is 7.5 and
        // becomes 7.
        return (dp * screenPixelDensity).toInt()
    }
    @Deprecated("请使用spToPx2方法代替")
    fun spToPx2(context: Context, sp: Float): Int {
        // At scaledDensity 3.3, 10sp gives 33 px.
        return (sp * context.resources.displayMetrics.scaledDensity).toInt()
    }

    /**
     * 将sp转换为px
     *
     * @param context 上下文
     * @param sp      单位为sp的字体大小
     * @return 转换后的px值
     */
    fun spToPx(context: Context, sp: Float): Float {
        // Unlike spToPx2, this keeps the fractional pixel value as a Float.
        val screenScaledDensity = context.resources.displayMetrics.scaledDensity
        return sp * screenScaledDensity
    }

    /**
     * 判断触摸点是否位于当前焦点view的范围内
     */
    fun isInSide(currentFocus: View, ev: MotionEvent): Boolean {
        val location = IntArray(2)
        // getLocationInWindow fills the array with the view's top-left corner in window
        // coordinates. ev.x and ev.y are compared with these bounds as they are, so the event's
        // coordinates must be in that same window space.
        currentFocus.getLocationInWindow(location)
        val left = location[0]
        val top = location[1]
        val right = left + currentFocus.width
        val bottom = top + currentFocus.height
        return ev.x >= left && ev.x <= right && ev.y > top && ev.y < bottom
    }

    /**
     * 判断输入框是否展示
     */
    fun isSoftInPutDisplayed(activity: Activity): Boolean {
        val insets = ViewCompat.getRootWindowInsets(activity.window.decorView)
        // If the decor view is not attached, getRootWindowInsets returns null and the result is
        // false.
        return insets?.isVisible(WindowInsetsCompat.Type.ime()) == true
    }

    /**
     * 根据当前焦点view进行隐藏输入框
     * @param currentFocus 当前获取焦点的view
     */
    fun hideSoftInPut(currentFocus: View) {
        // Focus is cleared first so the view no longer holds input. The window token then tells
        // the input method which window to hide the keyboard for.
        currentFocus.clearFocus()
        (App.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
            currentFocus.windowToken,
            InputMethodManager.HIDE_NOT_ALWAYS
        )
    }

    /**
     * 启动应用的设置
     */
    fun startSetPermissionPage(context: Context) {
        val  mIntent = Intent()
        mIntent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        // The "package:" URI points the app-details settings screen at this app's own package.
        mIntent.data = Uri.parse("package:${context.packageName}")
        context.startActivity(mIntent)
    }

    fun encryptPassword(password: String): String {
        try {
            // 使用 SHA-256 算法创建 MessageDigest 对象
            val digest = MessageDigest.getInstance("SHA-256")
            // 将密码转换为字节数组并计算哈希
            val passwordBytes = password.toByteArray()
            // The String is turned into bytes as UTF-8, because that is Kotlin's default for
            // toByteArray.
            val hashedBytes = digest.digest(passwordBytes)
            // 将哈希的字节数组转换为十六进制字符串
            val hexString = StringBuilder()
            for (b in hashedBytes) {
                // For a negative Byte, %02x formats the unsigned value, so -1 becomes "ff". Every
                // byte adds exactly two lowercase hex characters, and a SHA-256 digest of 32 bytes
                // gives 64 characters.
                val hex = "%02x".format(b)
                hexString.append(hex)
            }
            return hexString.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            // If anything fails, the stack trace is printed and an empty string is returned
            // instead of throwing.
            return ""
        }
    }


    /**
     * This is the time of the last accepted trigger, shared by every caller in the process.
     */
    private var previousTime: Long = 0
    fun isFastDoubleTrigger(during: Long?=0): Boolean {
        val now = System.currentTimeMillis()
        var duration = during
        // A value of 0, which is also the default, means a 500 ms window.
        if(duration == 0L) duration = 500
        return if (now - previousTime < duration!!) {
            true
        } else {
            // The timestamp moves forward only on accepted calls. Calls inside the window are
            // rejected and do not extend it, so the window is always measured from the last
            // accepted call.
            previousTime = now
            false
        }
    }



    /**
     * 金额格式化
     */
    fun moneyFormat(value: Double): String {
        val decimalFormat = DecimalFormat("0.##")
        // The "0.##" pattern shows at most two decimals and drops trailing zeros: 12.50 gives
        // "12.5" and 3.0 gives "3". The decimal separator comes from the default locale.
        return decimalFormat.format(value)
    }
    /**
     * 获取屏幕宽度（像素）
     */
    fun getScreenWidth(context: Context): Int {
        val displayMetrics = context.resources.displayMetrics
        return displayMetrics.widthPixels
    }

    /**
     * 获取屏幕高度（像素）
     */
    fun getScreenHeight(context: Context): Int {
        val displayMetrics = context.resources.displayMetrics
        return displayMetrics.heightPixels
    }

    /**
     * 打开系统浏览，并打开某个网页
     */
    fun openBrowser(context: Context, url: String){
        val intent = Intent()
        // ACTION_VIEW can be handled by any app that claims the URI, not just a browser.
        // startActivity throws ActivityNotFoundException if no app can handle it.
        intent.action = Intent.ACTION_VIEW
        intent.data = Uri.parse(url)
        context.startActivity(intent)
    }
    /**
     * 获取程序版本号
     */
    fun getAppVersion(context: Context): String {
        return try {
            val packageManager: PackageManager = context.packageManager
            val packageInfo: PackageInfo = packageManager.getPackageInfo(context.packageName, 0)
            // Both a null versionName and a missing package give "Unknown". getVersionName instead
            // returns "0" when the package is missing and passes a null name through.
            packageInfo.versionName?:"Unknown"
        } catch (e: PackageManager.NameNotFoundException) {
            "Unknown"
        }
    }

    /**
     * 格式化日期时间
     *
     * @param millis 原始的日期时间，毫秒值；
     * @param type   格式类型
     *                      1:表示为yyyy-MM-dd HH:mm:ss
     *                      2:表示为yyyy-MM-dd HH:mm
     *                      3:表示为yyyy-MM-dd
     *                      4:表示为HH:mm:ss
     * @return：返回格式化后的日期时间。
     */

    fun formatDate(millis: Long, type: Int): String {
        // Any type other than 1 to 4 gives an empty pattern. The date is formatted in the device's
        // default time zone and locale.
        val pattern = when (type) {
            1 -> "yyyy-MM-dd HH:mm:ss"
            2 -> "yyyy-MM-dd HH:mm"
            3 -> "yyyy-MM-dd"
            4 -> "HH:mm:ss"
            else -> ""
        }
        val date = Date(millis)
        return SimpleDateFormat(pattern, Locale.getDefault()).format(date)
    }


    /**
     * 将毫秒数转为时间格式的字符串
     */
    fun convertMillisToTime(milliseconds: Long): String {
        val seconds = milliseconds / 1000 % 60
        val minutes = milliseconds / (1000 * 60) % 60
        // Hours wrap every 24 hours, so the day count is lost: 90,061,000 ms is 25 h 1 min 1 s and
        // prints as "01:01:01".
        val hours = milliseconds / (1000 * 60 * 60) % 24

        return String.format("%02d:%02d:%02d", hours, minutes, seconds)
    }

    /**
     * 获取版本名称
     */
    fun getVersionName(): String? {
        return try {
            val packageInfo = App.getInstance().packageManager.getPackageInfo(App.getInstance().packageName, 0)
            packageInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            "0"
        }
    }
    /**
     * 复制字符串到剪贴板
     *
     * @param textToCopy 要复制的字符串
     */
    fun copyToBoard(textToCopy: String) {
        val clipboard: ClipboardManager? =
            App.getInstance().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        val clip: ClipData = ClipData.newPlainText("label", textToCopy)
        // If the clipboard service is null, nothing is copied and no error is raised.
        clipboard?.setPrimaryClip(clip)
    }

    /**
     * 用系统的分享意图，分享某个字符串
     */
    fun startShareUrl(context: Context, url: String){
        // The intent is started directly, with no chooser wrapped around it, so the system decides
        // how to pick the receiving app.
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, url)
        context.startActivity(intent)
    }
    /**
     * 获取 Android ID
     */
    @SuppressLint("HardwareIds")
    fun getAndroidId(context: Context): String? {
        // This can return null, so callers must handle a missing value.
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    }

    /**
     * 获取唯一字符串
     * @return:唯一字符串
     */
    fun getUniqueString(): String {
        // A new random UUID in the standard 36-character hyphenated form is created on each call.
        return UUID.randomUUID().toString()
    }

    /**
     * 将时间字符串转换为对应的秒数
     * @throws IllegalArgumentException 时间格式不正确时抛出异常
     */
    fun timeToSeconds(time: String): Int {
        // 按冒号拆分时、分、秒部分
        val parts = time.split(":")
        // Only exactly three colon-separated parts are accepted: "01:02" and "1:2:3:4" both throw.
        if (parts.size != 3) {
            throw IllegalArgumentException("时间格式必须为 HH:mm:ss")
        }

        // 安全转换每个部分为整数（处理格式错误）
        val hours = parts[0].toIntOrNull() ?: throw NumberFormatException("小时部分必须为数字")
        // The parts are not range-checked, so "00:75:00" gives 4500 and a negative part such as
        // "-1" is accepted. For example, "01:02:03" gives 3723.
        val minutes = parts[1].toIntOrNull() ?: throw NumberFormatException("分钟部分必须为数字")
        val seconds = parts[2].toIntOrNull() ?: throw NumberFormatException("秒部分必须为数字")

        // 计算总秒数
        return hours * 3600 + minutes * 60 + seconds
    }

    fun toggleFlashlight(context: Context, isOn: Boolean) {
        val cameraManager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager

        // 获取后置相机 ID
        var  mCameraId: String? = null
        // The first camera that reports LENS_FACING_BACK is used. If no camera does, the method
        // does nothing.
        for (id in cameraManager.cameraIdList) {
            val characteristics = cameraManager.getCameraCharacteristics(id)
            val facing = characteristics.get(CameraCharacteristics.LENS_FACING)
            if (facing != null && facing == CameraCharacteristics.LENS_FACING_BACK) {
                mCameraId = id
                break
            }
        }

        // 打开或关闭闪光灯
        if (mCameraId != null) {
            try {
                // Only CameraAccessException is caught here; any other exception from setTorchMode
                // reaches the caller.
                cameraManager.setTorchMode(mCameraId, isOn)
            } catch (e: CameraAccessException) {
                e.printStackTrace()
            }
        }
    }


    /**
     * 检查网络连接是否可用
     */
    fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork
        val capabilities = connectivityManager.getNetworkCapabilities(network)

        // With no active network, the capabilities are null and the result is false. Only Wi-Fi
        // and cellular transports count, so a network that uses neither transport returns false.
        return capabilities?.let {
            it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || it.hasTransport(
                NetworkCapabilities.TRANSPORT_CELLULAR)
        } ?: false
    }


}
