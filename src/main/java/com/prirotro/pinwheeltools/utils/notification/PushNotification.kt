/*
 * Both senders build the same base notification on one channel and post it through
 * NotificationManagerCompat; the image variant adds the bitmap as large icon and big picture.
 */
package com.prirotro.pinwheeltools.utils.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.prirotro.pinwheeltools.R

/**
 * Posts the user's own notifications on the app's "self_notify" channel; each send is a new one.
 */
object PushNotification {
    private const val CHANNEL_ID = "self_notify"

    fun sendNotification(context: Context, title: String, content: String) {
        notify(context, builder(context, title, content))
    }

    fun sendNotificationWithImage(context: Context, title: String, content: String, bitmap: Bitmap) {
        notify(context, builder(context, title, content).setLargeIcon(bitmap)
            .setStyle(NotificationCompat.BigPictureStyle().bigPicture(bitmap)))
    }

    private fun builder(context: Context, title: String, content: String): NotificationCompat.Builder {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not change its importance, so
            // IMPORTANCE_HIGH takes hold only on the first call; later calls only refresh the
            // name.
            context.getSystemService(NotificationManager::class.java).createNotificationChannel(
                NotificationChannel(CHANNEL_ID, context.getString(R.string.notify_self), NotificationManager.IMPORTANCE_HIGH)
            )
        }
        return NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.mipmap.ic_notify)
            .setContentTitle(title)
            .setContentText(content)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)
    }

    // The permission is asked for by the caller before sending.
    @android.annotation.SuppressLint("MissingPermission")
    private fun notify(context: Context, builder: NotificationCompat.Builder) {
        // The id is the current milliseconds cut to Int, so sends in different milliseconds get
        // different ids and do not replace each other; two sends in the same millisecond would.
        NotificationManagerCompat.from(context).notify(System.currentTimeMillis().toInt(), builder.build())
    }
}
