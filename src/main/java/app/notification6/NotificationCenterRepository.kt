package app.notification6

import app.notifications.database.DatabaseHolder
import com.valbeto.libraries.appcoredatabase.notificationcenter.NotificationReadStoryEntity
import newsfeed.ArticleStore
import notificationcenter.NotificationCountStore

/**
 * Repository responsible for loading notification center data
 */
class NotificationCenterRepository(
    val newsFeedNotificationCenterDao: ArticleStore,
    val notificationCenterNewsPref: NotificationCountStore,
    private val notificationCategoryDao: DatabaseHolder,
) {
    /**
     * Labels are uppercased, joined with ", " and then stripped of every space, so "top news" and
     * "sports" give "TOPNEWS,SPORTS".
     */
    suspend fun loadCategoryLabels() =
        notificationCategoryDao.getCategoryList()
            .joinToString { it.label.uppercase() }
            .replace(" ", "")

    /** Records the notification as read, so the list shows it as opened. */
    suspend fun saveReadStory(entity: NotificationReadStoryEntity) =
        newsFeedNotificationCenterDao.saveReadStory(entity)
}
