package app.notification6

import app.notifications.database.DatabaseHolder
import newsfeed.ArticleStore
import notificationcenter.NotificationCountStore

/**
 * Repository responsible for loading notification center data
 */
class NotificationCenterRepository(
    private val newsFeedNotificationCenterDao: ArticleStore,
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
}
