/*
 * Fills the hooks of NetworkBoundResource for the subscription status. The stored side pairs the
 * status and config flows of the local data source. The network side logs a request event, calls
 * the subscription API, then logs a response event and maps the DTO to SubscriptionData, whose
 * status and config halves are saved separately. Both events carry requestSource, so a request and
 * its response can be matched. The repository supplies the local and remote data sources and the
 * telemetry, so every hook works on the same stored state.
 */
package subscription.mapper

import app.epaper.flow.NetworkBoundResource
import com.valbeto.libraries.subscriptioncommons.data.remote.SubscriptionStatusDTO
import com.valbeto.libraries.subscriptioncommons.data.repository.SubscriptionData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import subscription.mapper.SubscriptionMappers.toSubscriptionData

/**
 * The subscription status sync (kind 1 of the merged location.data.SubscriptionSyncResource): always
 * fetches the status from the subscription service, stores its status and config, and then emits what
 * is stored; a failed fetch emits only the failure.
 */
internal class SubscriptionStatusResource(
    private val repository: SubscriptionStatusRepository,
    private val requestSource: String,
) : NetworkBoundResource<SubscriptionStatusDTO, SubscriptionData>() {

    // Emits only after both the status and config flows have emitted once, then again whenever
    // either changes, pairing the latest of each.
    override fun loadFromDb(): Flow<SubscriptionData> = combine(
        repository.subscriptionCommonLocalDataSource.subscription,
        repository.subscriptionCommonLocalDataSource.subscriptionConfig,
    ) { statusEntity, configEntity -> SubscriptionData(statusEntity, configEntity) }

    override suspend fun fetchFromNetwork(): SubscriptionStatusDTO {
        // The request event is tracked before the call, with "NA" standing in when no stored status
        // exists.
        repository.subscriptionNonScreenTelemetry.trackRequestApiEvent(
            requestSource,
            repository.getSubscriptionStatus() ?: "NA",
        )
        // Any exception from the API call is not caught here, so it reaches the base class as a
        // failed fetch.
        return repository.subscriptionCommonRemoteDataSource.subscriptionCommonApi.fetchSubscription()
    }

    /**
     * Answers true for every input, including null stored data, so a cached value never skips the
     * call.
     */
    override suspend fun shouldFetch(data: SubscriptionData?): Boolean = true

    override suspend fun processResponse(response: SubscriptionStatusDTO): SubscriptionData {
        // The response event is logged before mapping, with the raw status, type and pt, which may
        // each be null.
        repository.subscriptionNonScreenTelemetry.trackResponseApiEvent(
            requestSource,
            response.subsData.subscriptionStatus,
            response.subsData.subscriptionType,
            response.subsData.pt,
        )
        return response.toSubscriptionData()
    }

    // Each half is saved only when present, so a null config or status leaves the stored value
    // untouched.
    override suspend fun saveCallResult(item: SubscriptionData) {
        // The config is written before the status; each write goes to its own local store.
        item.subscriptionConfigEntity?.let { repository.subscriptionCommonLocalDataSource.saveConfig(it) }
        item.subscriptionStatusEntity?.let { repository.subscriptionCommonLocalDataSource.saveStatus(it) }
    }

    /**
     * Makes the base class read the store only after a successful fetch, as the class comment
     * describes.
     */
    override fun shouldEmitFromDbOnNetworkSuccessOnly(): Boolean = true
}
