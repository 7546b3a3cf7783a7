/*
 * Describes the default-importance channel shared by the download notifications. Its visible name
 * equals CHANNEL_ID, and changing that id makes a channel separate from any registered under the
 * old id.
 */
package notifications

import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationManagerCompat

/**
 * The channel of the download notifications (e-paper PDF, video downloads): NotificationHelper and
 * EpaperNotificationHelper build their notifications on this channel id and create it here.
 */
object NotificationChannelFactory {
    const val CHANNEL_ID = "Bhaskar"

    fun createChannel(): NotificationChannelCompat =
        NotificationChannelCompat.Builder(CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_DEFAULT)
            .setName(CHANNEL_ID)
            .build()
}
