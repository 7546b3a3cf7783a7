package notification.handler

import android.content.Context
import app.notification2.NotificationDatabaseProvider

/**
 * Marks the sticky notification as not visible in the repository.
 */
internal suspend fun Context.workSchedulerTask() {
    NotificationDatabaseProvider.getRepository(this).setStickyNotificationVisibility(false)
}
