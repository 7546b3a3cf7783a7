/*
 * Ties the player service's foreground state to the player notification. An ongoing posted
 * notification promotes the service once, and a cancelled one demotes it and removes the
 * notification. The controller's shared isForeground flag keeps repeated ongoing updates from
 * calling startForeground again.
 */
package playernotification

import android.app.Notification
import android.app.Service
import android.os.Build
import androidx.media3.ui.PlayerNotificationManager
import com.valbeto.playerservice.service.MediaPlayService

internal class NotificationStateListener(
    private val manager: PlayerNotificationController,
    private val service: MediaPlayService,
) : PlayerNotificationManager.NotificationListener {

    override fun onNotificationCancelled(notificationId: Int, dismissedByUser: Boolean) {
        // STOP_FOREGROUND_REMOVE exists only from API 24; older releases use the boolean form,
        // where true also removes the notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            service.stopForeground(Service.STOP_FOREGROUND_REMOVE)
        } else {
            @Suppress("DEPRECATION")
            service.stopForeground(true)
        }
        manager.isForeground = false
        super.onNotificationCancelled(notificationId, dismissedByUser)
    }

    override fun onNotificationPosted(
        notificationId: Int,
        notification: Notification,
        ongoing: Boolean
    ) {
        if (ongoing && !manager.isForeground) {
            service.startForeground(200, notification)
            manager.isForeground = true
        }
        super.onNotificationPosted(notificationId, notification, ongoing)
    }
}
