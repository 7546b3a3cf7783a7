/*
 * Posts a download-complete notification that opens the downloaded PDF in a viewer when tapped.
 * The channel is created at construction on Android O and later, and one builder is reused, its
 * content rewritten on each call.
 */
package epaper.support

import com.valbeto.R
import notifications.NotificationChannelFactory
import android.Manifest
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

class EpaperNotificationHelper(
    private val appContext: Context,
) {
    private val notificationManager = NotificationManagerCompat.from(appContext)

    /**
     * Shared across calls, so each call's title, text and intent replace the previous call's.
     */
    private val notificationBuilder = NotificationCompat.Builder(appContext, "Bhaskar")

    init {
        // Create the NotificationChannel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Notification channels exist only from API 26, so older devices skip this.
            notificationManager.createNotificationChannel(NotificationChannelFactory.createChannel())
        }
    }

    fun showPdfDownloadNotification(uri: Uri?, fileName: String) {
        val URI = uri
        val pdfOpenIntent =
            Intent(Intent.ACTION_VIEW).apply {
                setDataAndType(URI, "application/pdf")
                // NEW_TASK is needed to start an activity from a non-activity context;
                // GRANT_READ_URI_PERMISSION lets the viewer read the uri.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or
                    Intent.FLAG_GRANT_READ_URI_PERMISSION
            }
        // FLAG_IMMUTABLE is required from Android 12; ONE_SHOT lets the tap fire once.
        val pendingIntent =
            PendingIntent.getActivity(
                appContext,
                0,
                pdfOpenIntent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_ONE_SHOT,
            )

        // set notification content
        notificationBuilder
            .setSmallIcon(R.drawable.bhaskar_icon)
            .setContentTitle(fileName)
            .setContentText(appContext.getString(R.string.download_success_text))
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)

        // skip the notification if the permission is not granted
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            // From Android 13 posting needs the POST_NOTIFICATIONS runtime permission; without it
            // the call returns with only the builder configured.
            if (ContextCompat.checkSelfPermission(
                    appContext,
                    Manifest.permission.POST_NOTIFICATIONS,
                )
                != PackageManager.PERMISSION_GRANTED
            ) {
                return
            }
        }
        // display notification
        notificationManager.notify(System.currentTimeMillis().toInt(), notificationBuilder.build())
    }

    companion object
}
