/*
 * Asks the launcher to add a home-screen shortcut for a ToolEntity. Tapping the shortcut sends an
 * Intent that carries only the entity's action. On API 26 and later the request goes through
 * ShortcutManager, with the action as shortcut id. Below that, the legacy launcher install
 * broadcast is sent. Both paths draw the icon with getBitmapFromVectorDrawable, and failures are
 * logged, not thrown.
 */
package com.prirotro.pinwheeltools.utils

import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Icon
import android.os.Build
import android.util.Log

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.createBitmap

import com.prirotro.pinwheeltools.data.room.collect.ToolEntity

object ShortcutHelper {
    fun createShortcut(context: Context, item: ToolEntity) {
        // Android 8.0 及以上支持
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val shortcutManager = context.getSystemService(ShortcutManager::class.java)
            // If the launcher cannot pin shortcuts, the method logs and returns without telling
            // the caller.
            if (shortcutManager == null || !shortcutManager.isRequestPinShortcutSupported) {
                Log.d("MyTools", "设备不支持固定快捷方式")
                return
            }
            val shortcutIntent = Intent()
            shortcutIntent.action = item.action
            // The action serves as the shortcut id, so two entities with the same action map to
            // one shortcut.
            val shortcut = ShortcutInfo.Builder(context, item.action) // 唯一 ID
                .setShortLabel(item.titleStr) // 显示文本
                .setLongLabel(item.titleStr)
                .setIcon(
                    Icon.createWithBitmap(getBitmapFromVectorDrawable(context, item.iconRes))
                ) // 图标
                .setIntent(shortcutIntent) // 点击意图
                .build()

            try {
                // A null callback means the app gets no notice of whether the user confirmed the
                // pin.
                shortcutManager.requestPinShortcut(shortcut, null)
            } catch (e: Exception) {
                Log.d("MyTools", "ShortcutException: ${e.message}")
            }
        } else {
            // 安卓 8.0 以下需要使用老方法
            val shortcutIntent = Intent()
            shortcutIntent.action = item.action

            // Older launchers listen for this broadcast; whether a shortcut appears is up to the
            // launcher.
            val addIntent = Intent("com.android.launcher.action.INSTALL_SHORTCUT")
            addIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent)
            addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, item.titleStr)
            addIntent.putExtra(
                Intent.EXTRA_SHORTCUT_ICON,
                getBitmapFromVectorDrawable(context, item.iconRes)
            )
            // Asks the launcher not to add a second copy if a shortcut with this name already
            // exists.
            addIntent.putExtra("duplicate", false)
            context.sendBroadcast(addIntent)
        }
    }

    private fun getBitmapFromVectorDrawable(context: Context, drawableId: Int): Bitmap {
        // The !! throws if the resource cannot be loaded as a drawable.
        val drawable = AppCompatResources.getDrawable(context, drawableId)!!
        // Adds a 30 px margin on each side; a 24x24 drawable gives an 84x84 bitmap with the icon
        // drawn in 30..54.
        val bitmap = createBitmap(
            drawable.intrinsicWidth + 60, drawable.intrinsicHeight + 60
        )
        val canvas = Canvas(bitmap)
        // Fills the whole bitmap with white so the icon sits on an opaque square.
        canvas.drawColor(Color.WHITE)
        drawable.setBounds(30, 30, canvas.width - 30, canvas.height - 30)
        drawable.draw(canvas)
        return bitmap
    }
}
