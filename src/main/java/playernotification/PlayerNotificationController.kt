/*
 * Holds the player, context and notification state shared with the listener and adapter, and
 * creates the notification channel on construction.
 */
package playernotification

import android.content.Context
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerNotificationManager
import notification.NotificationChannelFactory

internal class PlayerNotificationController(
    internal val context: Context,
    internal val player: ExoPlayer
) {

    internal var notificationManager: PlayerNotificationManager? = null

    /**
     * Written by NotificationStateListener to record whether the service currently runs in the
     * foreground.
     */
    internal var isForeground: Boolean = false

    init {
        val notificationManagerCompat = NotificationManagerCompat.from(context)
        // Notification channels exist only from API 26, so older releases skip creation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManagerCompat.createNotificationChannel(NotificationChannelFactory.create())
        }
    }

    companion object
}
