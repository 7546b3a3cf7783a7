/*
 * Supplies what download notifications need: a channel created on Android O and later, a check of
 * the posting permission, and a PendingIntent that opens NotificationActivity. That intent carries
 * a JSON deeplink to a story or to the news feed. The builder is tied to a fixed channel id.
 */
package app.download

import android.Manifest
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.valbeto.notification.NotificationActivity
import notifications.NotificationChannelFactory
import org.json.JSONObject

class NotificationHelper(private val context: Context) {
    private val notificationManager: NotificationManagerCompat = NotificationManagerCompat.from(context)
    private val notificationBuilder = NotificationCompat.Builder(context, "Bhaskar")

    init {
        // Notification channels exist only from Android O, so older versions skip creating one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(NotificationChannelFactory.createChannel())
        }
    }

    fun hasNotificationPermission(): Boolean {
        // POST_NOTIFICATIONS is a runtime permission only from Android 13, so earlier versions
        // always report true.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
        } else {
            true
        }
    }

    fun buildPendingIntent(storyId: Long): PendingIntent {
        val intent = Intent(context, NotificationActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // A positive story id links to that story's detail page, with the id sent as a string;
            // zero or a negative id links to the feed.
            putExtra("notificationDeeplink", if (storyId > 0) {
                JSONObject().apply {
                    put("uri", "bhaskar://news/detail/")
                    put("data", JSONObject().apply { put("storyId", storyId.toString()) })
                }.toString()
            } else {
                JSONObject().apply { put("uri", "bhaskar://newsfeed/") }.toString()
            })
        }
        return PendingIntent.getActivity(
            context,
            System.currentTimeMillis().toInt(),
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_ONE_SHOT
        )
    }

    companion object
}
