package subscription.mapper

import app.subscription2.SubscriptionRepository
import app.subscription3.SubscriptionHolder
import app.util.AnalyticsTracker
import location.data.SubscriptionSyncResource

class SubscriptionStatusRepository(
    val subscriptionCommonRemoteDataSource: SubscriptionHolder,
    val subscriptionCommonLocalDataSource: SubscriptionRepository,
    val subscriptionNonScreenTelemetry: AnalyticsTracker,
) {

    /**
     * Each call builds a new SubscriptionSyncResource around this repository, so every collector
     * gets its own flow tagged with requestSource.
     */
    fun subscriptionStatusFlow(requestSource: String) = SubscriptionSyncResource(
        this, requestSource,
    ).asFlow()

    /**
     * Reads only the local source. Returns null when no status is stored.
     */
    suspend fun getSubscriptionStatus() = subscriptionCommonLocalDataSource.getStatus().let {
        it?.subscriptionStatus
    }

}
