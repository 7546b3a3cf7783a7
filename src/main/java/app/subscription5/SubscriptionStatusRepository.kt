/*
 * Bundles the remote API holder and two local sources for the subscription network resource, and
 * reads the stored subscription status.
 */
package app.subscription5

import app.subscription.serializers.SubscriptionDataApiHolder
import app.subscription2.SubscriptionRepository
import com.valbeto.libraries.appcoredatabase.subscriptioncommons.SubscriptionStatusEntity
import feedback.FeedbackParams

class SubscriptionStatusRepository(
    val subscriptionRemoteDataSource: SubscriptionDataApiHolder,
    val subscriptionCommonLocalDataSource: SubscriptionRepository,
    val subscriptionLocalDataSource: FeedbackParams) {

    /**
     * Returns null when no status entity is stored; otherwise returns that entity's
     * subscriptionStatus.
     */
    suspend fun getSubscriptionStatus(): String? {
        val status: SubscriptionStatusEntity? = subscriptionCommonLocalDataSource.getStatus()
        return status?.subscriptionStatus
    }
}
