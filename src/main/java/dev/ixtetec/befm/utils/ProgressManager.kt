package dev.ixtetec.befm.utils

import android.app.Notification
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import dev.ixtetec.befm.R

class ProgressManager(context: Context) {
    var context: Context = context
    var notificationManagerCompat: NotificationManagerCompat =
        NotificationManagerCompat.from(context)

    /**
     * This is bound to the main looper, so notifications are posted on the main thread whichever
     * thread calls updateProgress.
     */
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val builder = NotificationCompat.Builder(
                this@ProgressManager.context, "names_map"
            ).apply {
                setContentTitle(this@ProgressManager.context.getString(R.string.updating_names_map))
                // The indeterminate flag makes the bar animate without showing arg1.
                setProgress((100), msg.arg1, true)
                setSmallIcon(R.drawable.ic_banner)
            }

            val notification: Notification = builder.build()
            // Reusing id 1000 replaces the same notification on each update.
            notificationManagerCompat.notify(1000, notification)

            // Only exactly 100 triggers completion. The progress notice is then removed and a
            // separate one is shown under id 1001.
            if (msg.arg1 == 100) {
                notificationManagerCompat.cancel(1000)

                val completeNotification = NotificationCompat.Builder(
                    this@ProgressManager.context, "names_map"
                ).apply {
                    setContentTitle(this@ProgressManager.context.getString(R.string.names_map_updated))
                    setSmallIcon(R.drawable.ic_banner)
                }.build()

                notificationManagerCompat.notify(1001, completeNotification)
            }
        }
    }

    fun updateProgress(pValue: Int) {
        val message = Message().apply {
            arg1 = pValue
        }

        // Every message gets the same 250 ms delay, so updates keep their order.
        handler.sendMessageDelayed(message, 250L)
    }
}
