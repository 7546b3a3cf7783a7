/*
 * Joins the remote notification holder and the local notification center store; each feed request
 * builds a fresh sync resource around this repository, which reaches both sources through it.
 */
package cyvonia

import app.newsfeed.api.CyvoNiaHolder
import app.notification6.NotificationCenterRepository
import app.result.Result
import com.valbeto.libraries.appcoredatabase.notificationcenter.NewsFeedNotificationEntity
import kotlinx.coroutines.flow.Flow

class NotificationNewsFeedRepository(
    val notificationNewsFeedRemoteDataSource: CyvoNiaHolder,
    val notificationCenterNewsLocalDataSource: NotificationCenterRepository,
) {
    /** The stored notification list, refreshed from the server on each collection. */
    fun getNotificationNewsFeed(): Flow<Result<List<NewsFeedNotificationEntity>>> =
        NotificationNewsFeedSyncResource(this).asFlow()

    /**
     * Returns the same store as the public property.
     */
    fun getLocalDataSource(): NotificationCenterRepository = notificationCenterNewsLocalDataSource
}
