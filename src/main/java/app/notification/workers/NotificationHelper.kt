/*
 * Posts a built notification, showing an image when one is supplied, and formats times for
 * display.
 */
package app.notification.workers

import android.app.NotificationManager
import android.content.Context
import android.graphics.Bitmap
import androidx.core.app.NotificationCompat
import com.valbeto.notification.model.NotificationInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object NotificationHelper {
    suspend fun updateNotificationImage(
        notificationManager: NotificationManager,
        context: Context,
        bitmap: Bitmap?,
        notificationBuilder: NotificationCompat.Builder,
        notificationId: Int,
        notificationInfo: NotificationInfo,
    ) {
        // With a bitmap, the image becomes both the large icon and the expanded big picture.
        // result is null only when bitmap is null.
        val result =
            bitmap?.let {
                notificationBuilder
                    .setLargeIcon(it)
                    .setStyle(
                        NotificationCompat.BigPictureStyle().bigPicture(it),
                    )
            }

        // Action buttons are added only to notifications without an image.
        if (result == null) NotificationActions.addActionButtons(context, notificationBuilder, notificationInfo)

        // notify runs on the main dispatcher, so a caller on a background coroutine suspends here.
        withContext(Dispatchers.Main) {
            notificationManager.notify(
                notificationId,
                notificationBuilder.build(),
            )
        }
    }

    /**
     * Uses a twelve-hour clock with an AM/PM marker in the device locale; in English, 14:05 gives
     * 02:05 PM.
     */
    fun formatTime(date: Date): String {
        val sdf = SimpleDateFormat("hh:mm a", Locale.getDefault())
        return sdf.format(date)
    }
}
