/*
 * Network-bound resource for notification auto-start settings. It reads stored entities for
 * sourceKey from the local DAO and fetches DTOs from the remote API using key. processResponse
 * turns DTOs into entities and saveCallResult writes them. Because shouldFetch always returns
 * true, a network fetch is requested whatever is cached. All access goes through the shared
 * NotificationAutoStartDataSources bundle.
 */
package app.subscription.mapper

import app.epaper.flow.NetworkBoundResource
import com.valbeto.features.notificationsettings.data.model.NotificationAutoStartDTO
import com.valbeto.libraries.appcoredatabase.notificationsettings.NotificationAutoStartEntity
import database.getNotifAutoStart
import database.insertNotifAutoStart
import kotlinx.coroutines.flow.Flow

class NotificationAutoStartResource(
    private val dataSources: NotificationAutoStartDataSources,
    private val key: String,
    private val sourceKey: String,
) :
    NetworkBoundResource<
        List<NotificationAutoStartDTO>,
        List<NotificationAutoStartEntity>
    >() {
    override suspend fun fetchFromNetwork(): List<NotificationAutoStartDTO> {
        // The first argument is a fixed literal and only key varies per resource.
        return dataSources.remoteDataSource.api.getAutoStartConfig("1884", key)
    }

    override fun loadFromDb(): Flow<List<NotificationAutoStartEntity>> {
        // Reads by sourceKey, not key, so stored rows are found by a different identifier than the
        // one sent to the API.
        return dataSources.localDataSource.notificationAutoStartDao.getNotifAutoStart(sourceKey)
    }

    override suspend fun processResponse(
        response: List<NotificationAutoStartDTO>,

        ): List<NotificationAutoStartEntity> {
        // Each DTO becomes exactly one entity with the same four fields.
        return response.map {
            NotificationAutoStartEntity(
                brandName = it.brandName,
                title = it.title,
                msg = it.msg,
                imgUrl = it.imgUrl
            )


        }
    }

    override suspend fun saveCallResult(
        item: List<NotificationAutoStartEntity>

    ) {
        // Stores exactly the entities produced by processResponse.
        return dataSources.localDataSource.notificationAutoStartDao.insertNotifAutoStart(item)
    }

    override suspend fun shouldFetch(data: List<NotificationAutoStartEntity>?): Boolean {
        // Ignores the cached data, including null, so every evaluation asks for a fetch.
        return true
    }
}
