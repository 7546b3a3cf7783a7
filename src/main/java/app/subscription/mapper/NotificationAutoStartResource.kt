package app.subscription.mapper

import app.epaper.flow.NetworkBoundResource
import com.valbeto.features.notificationsettings.data.model.NotificationAutoStartDTO
import com.valbeto.libraries.appcoredatabase.notificationsettings.NotificationAutoStartEntity
import kotlinx.coroutines.flow.Flow

/**
 * Caches auto-start notification settings; key goes to the remote request, while sourceKey selects
 * the locally stored rows.
 */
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
        // The first argument is a fixed value sent with every request; only key varies per
        // instance.
        return dataSources.remoteDataSource.fetchAutoStartSettings("1884", key)
    }

    override fun loadFromDb(): Flow<List<NotificationAutoStartEntity>> {
        return dataSources.localDataSource.getNotifAutoStart(sourceKey)
    }

    override suspend fun processResponse(
        response: List<NotificationAutoStartDTO>,

        ): List<NotificationAutoStartEntity> {
        // Each DTO becomes exactly one entity, and only these four fields are carried over.
        return response.map {
            NotificationAutoStartEntity(
                formatMessage = it.formatMessage,
                brandLogo =it.brandLogo,
                positiveBtnLabel =it.positiveBtnLabel,
                negativeBtnLabel=it.negativeBtnLabel
            )


        }
    }

    override suspend fun saveCallResult(
        item: List<NotificationAutoStartEntity>

    ) {
        return dataSources.localDataSource.insertNotifAutoStart(item)
    }

    /**
     * Always true, so every load triggers a network fetch even when stored rows already exist.
     */
    override suspend fun shouldFetch(data: List<NotificationAutoStartEntity>): Boolean {
        return true
    }
}
