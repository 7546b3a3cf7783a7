/*
 * Describes the low-importance channel of the podcast player notification; its visible name is the
 * same string as its id.
 */
package notification

import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationManagerCompat

/**
 * The channel of the podcast player notification. MediaPlayService posts its placeholder and the
 * player notification on channel id "Podcast" with low priority; PlayerNotificationController
 * creates the channel once (API 26+).
 */
object NotificationChannelFactory {
    const val PODCAST_CHANNEL_ID = "Podcast"

    /**
     * Returns a fresh description on each call; the channel exists only once it is passed to
     * NotificationManagerCompat.createNotificationChannel.
     */
    fun create(): NotificationChannelCompat =
        NotificationChannelCompat.Builder(PODCAST_CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_LOW)
            .setName(PODCAST_CHANNEL_ID)
            .build()
}
