/*
 * Plugs the notification news list into the generic network-bound load. The database query is the
 * source of what is emitted. The network request carries the locally stored category labels. The
 * response is mapped to entities that overwrite the whole stored list. Each load fetches, since
 * shouldFetch is always true.
 */
package cyvonia

import android.util.Log
import app.epaper.flow.NetworkBoundResource
import com.valbeto.features.notificationnewsfeed.data.NotificationNewsFeedDto
import com.valbeto.libraries.appcoredatabase.notificationcenter.NewsFeedNotificationEntity
import kotlinx.coroutines.flow.Flow
import timber.log.Timber

/**
 * The notification centre's news list sync (the role of the R8-merged app.sync.DataSyncResource
 * kind 8): every load fetches the list, sending the labels of the categories switched off, replaces
 * the stored list with it, and emits what the database holds.
 */
class NotificationNewsFeedSyncResource(private val repository: NotificationNewsFeedRepository) :
    NetworkBoundResource<NotificationNewsFeedDto, List<NewsFeedNotificationEntity>>() {

    /**
     * A getter, so the local source is read from the repository on every use rather than held
     * here.
     */
    private val localDataSource get() = repository.notificationCenterNewsLocalDataSource

    override fun loadFromDb(): Flow<List<NewsFeedNotificationEntity>> =
        localDataSource.newsFeedNotificationCenterDao.getNotificationNewsInfo()

    override suspend fun fetchFromNetwork(): NotificationNewsFeedDto {
        // The locally stored ids are sent with the request, and the call to the local source
        // finishes before the network call starts.
        val ids = localDataSource.loadCategoryLabels()
        // Checking treeCount first skips building the log string when no Timber tree is planted.
        if (Timber.treeCount > 0) {
            Timber.log(Log.VERBOSE, null as Throwable?, "Ids List in string: $ids")
        }
        return repository.notificationNewsFeedRemoteDataSource.notificationNewsFeedApi.fetchNews(ids)
    }

    override suspend fun processResponse(response: NotificationNewsFeedDto): List<NewsFeedNotificationEntity> {
        // countOffset takes the response's lastUpdated as a side effect of mapping it.
        localDataSource.notificationCenterNewsPref.countOffset = response.lastUpdated
        // Every fetched item becomes an entity whose last field is false, whatever a stored copy
        // held, so that field starts over on each sync.
        return response.items.map {
            NewsFeedNotificationEntity(it.id, it.title, it.imageUrl, it.deeplink, it.publishedAt, it.category, false)
        }
    }

    override suspend fun saveCallResult(item: List<NewsFeedNotificationEntity>) {
        // Clearing and inserting in one DAO call removes items missing from the response, and an
        // empty response empties the list.
        localDataSource.newsFeedNotificationCenterDao.deleteAllAndInsertNotificationNewsInfo(item)
    }

    // The list is refetched on every load, whatever is cached.
    override suspend fun shouldFetch(data: List<NewsFeedNotificationEntity>?): Boolean = true
}
