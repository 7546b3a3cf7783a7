package app.notification2

import app.dispatch3.NotificationDao
import com.valbeto.notification.database.StickyNotificationDao

/** The two DAOs of the notification database, handed to the repository as one dependency. */
class NotificationDaoHolder(
    val notificationDao: NotificationDao,
    val stickyNotificationDao: StickyNotificationDao,
)
