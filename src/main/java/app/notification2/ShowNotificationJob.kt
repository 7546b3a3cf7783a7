/*
 * Builds and shows a persistent notification for one StickyNotificationInfo and returns a
 * NotificationState. It fixes the notification id and picks the channel from the data or a
 * default. It then creates the channel and wires a tap intent to NotificationActivity and a delete
 * broadcast to NotificationReceiver. The builder is posted through notificationHelper and then
 * passed to showNotificationAsync for a later update.
 */
package app.notification2

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.app.NotificationCompat
import app.notification.parcel.StickyNotificationInfo
import app.notification.parcel.TrackingConfig
import app.notification.workers.NotificationActions
import app.notification.workers.DeclineStatus
import com.valbeto.notification.NotificationActivity
import com.valbeto.notification.service.NotificationReceiver

class ShowNotificationJob(
    private val notificationHelper: NotificationHelper,
    private val notificationData: StickyNotificationInfo,
    private val context: Context,
    private val notificationConfig: TrackingConfig,
) {
    companion object {
        /**
         * Every run uses this one id. It is written into the data and used for posting, the delete
         * intent and the async update.
         */
        const val STICKY_NOTIFICATION_ID = 1001
        private const val CHANNEL_ID_NOTIFY = "Newsline"
        private const val CHANNEL_NAME_NOTIFY = "Newsline"
    }

    suspend operator fun invoke(): NotificationState {
        val notificationStatus = NotificationState()
        // This overwrites any id the data carried, so all later steps see 1001.
        notificationData.notificationId = STICKY_NOTIFICATION_ID
        // Default channel
        var channelId: String = CHANNEL_ID_NOTIFY
        var channelName: String = CHANNEL_NAME_NOTIFY

        // Use the channel name from the notification data if available
        notificationData.channelName?.let {
            // A null or blank name keeps the default. A non-blank one such as "Sport" becomes both
            // the channel id and its visible name.
            if (it.isNotBlank()) {
                channelId = it
                channelName = it
            }
        }

        val channelHelper = NotificationHelper2.getNotificationHelper(context)
        // Create channel
        channelHelper.createChannel(
            channelId,
            channelName,
        )
        // Create intent for click handling
        val notifTrackingBundle = notificationConfig.isSilent
        val notificationActivityBundle =
            Bundle().apply {
                // The whole notification data travels to NotificationActivity inside this bundle.
                putParcelable("notificationInfo", notificationData)
            }

        val notificationIntent =
            Intent(context, NotificationActivity::class.java).apply {
                // NEW_TASK is needed to start an activity from a context that may not be an
                // Activity. CLEAR_TOP reuses an open NotificationActivity and closes the
                // activities above it.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                putExtra("notificationBundle", notificationActivityBundle)
            }
        // The click intent can fire on every tap; the current time as request code keeps
        // each intent distinct from earlier ones.
        val flag = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        // toInt keeps only the low 32 bits of the millisecond time, so the request code can be
        // negative.
        val pendingIntent =
            PendingIntent
                .getActivity(
                    context,
                    System.currentTimeMillis().toInt(),
                    notificationIntent,
                    flag,
                )

        // Notification contents
        val notif_id = notificationData.notificationId
        val notificationTitle = notificationData.title
        val notificationBody = notificationData.message
        val notifTrackingId = notificationData.nId

        // Build the base notification
        val builder: NotificationCompat.Builder =
            NotificationActions.buildNotification(
                context,
                notifTrackingBundle,
                notificationConfig.isTracked,
                pendingIntent,
                channelId,
                notifTrackingId,
                false,
                NotificationCompat.PRIORITY_DEFAULT,
            )
        builder.setContentTitle(notificationTitle)
        builder.setContentText(notificationBody)
        // Ongoing marks the notification as ongoing, and turning off auto cancel keeps it in place
        // after a tap.
        builder
            .setColorized(true)
            .setOngoing(true)
            .setAutoCancel(false)
        // Notification Delete Tracking Intent
        val deleteIntent =
            Intent(context, NotificationReceiver::class.java).apply {
                action = "com.valbeto.notification.action.NOTIFICATION_DELETE"
                putExtra("ntID", notifTrackingId)
                putExtra("notificationID", notif_id)
            }
        // Request code 0 is fixed and extras take no part in intent matching. FLAG_UPDATE_CURRENT
        // therefore overwrites the extras of the existing delete intent with the latest ids.
        val deletePendingIntent =
            PendingIntent.getBroadcast(
                context,
                0,
                deleteIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
            )
        builder.setDeleteIntent(deletePendingIntent)

        // Post notification
        notificationHelper.postNotification(null, notificationData.notificationId, builder, notificationData)
        // Update the posted notification asynchronously
        notificationHelper.showNotificationAsync(
            notificationData,
            context,
            notificationData.notificationId,
            builder,
            notificationConfig.isSilent,
            true,
        )

        // These same values are returned on every call, whatever happened during posting.
        notificationStatus.apply {
            status = DeclineStatus.DECLINED_NOT
            retryDelay = 200
        }

        return notificationStatus
    }
}
