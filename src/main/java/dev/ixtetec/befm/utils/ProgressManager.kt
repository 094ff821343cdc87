/*
 * Shows names-map update progress as a notification. Callers post a percentage, which reaches a
 * main-looper handler after a short delay and is shown as a low-importance progress notification.
 * When 100 arrives, the progress notification is cancelled and a completion notification is posted
 * under another id. The channel is created in the constructor, before any update is posted.
 */
package dev.ixtetec.befm.utils

import android.app.Notification
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import dev.ixtetec.befm.R
import dev.ixtetec.befm.cNamesNotificationChannel
import dev.ixtetec.befm.cNotificationMapUpdateId
import dev.ixtetec.befm.cNotificationMapUpdatedId

class ProgressManager(context: Context) {
    var context: Context = context
    var notificationManagerCompat: NotificationManagerCompat =
        NotificationManagerCompat.from(context)

    // API 26+ drops notifications posted to a channel that does not exist; older APIs ignore this.
    init {
        notificationManagerCompat.createNotificationChannel(
            NotificationChannelCompat.Builder(cNamesNotificationChannel, NotificationManagerCompat.IMPORTANCE_LOW)
                .setName(context.getString(R.string.names_map_channel_name)).build()
        )
    }

    /**
     * Messages are handled on the main thread, whichever thread calls updateProgress.
     */
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val builder = NotificationCompat.Builder(
                this@ProgressManager.context, cNamesNotificationChannel
            ).apply {
                setContentTitle(this@ProgressManager.context.getString(R.string.updating_names_map))
                // Indeterminate is true, so the bar animates and arg1 does not set a visible fill
                // level.
                setProgress(100, msg.arg1, true)
                setSmallIcon(R.drawable.ic_banner)
            }

            val notification: Notification = builder.build()
            // Using one fixed id makes each update replace the previous progress notification
            // instead of adding another.
            notificationManagerCompat.notify(cNotificationMapUpdateId, notification)

            // Only exactly 100 counts as finished; a value above 100 just posts another progress
            // notification.
            if (msg.arg1 == 100) {
                notificationManagerCompat.cancel(cNotificationMapUpdateId)

                val completeNotification = NotificationCompat.Builder(
                    this@ProgressManager.context, cNamesNotificationChannel
                ).apply {
                    setContentTitle(this@ProgressManager.context.getString(R.string.names_map_updated))
                    setSmallIcon(R.drawable.ic_banner)
                }.build()

                notificationManagerCompat.notify(cNotificationMapUpdatedId, completeNotification)
            }
        }
    }

    /**
     * Every call has the same 250 ms delay, so updates are handled in the order they were sent.
     */
    fun updateProgress(pValue: Int) {
        val message = Message().apply {
            arg1 = pValue
        }

        handler.sendMessageDelayed(message, 250L)
    }
}
