/*
 * Reads the stored subscription status record and sorts the user into one of four
 * SubscriptionState values. It does this by comparing the stored type and status strings with enum
 * names.
 */
package app.epaper3

import app.core.usecase.SuspendUseCase
import kotlinx.coroutines.CoroutineDispatcher
import subscription.mapper.SubscriptionStatus
import subscription.mapper.SubscriptionStatusRepository
import app.subscription7.SubscriptionType

class GetSubscriptionState(
    private val subscriptionDataRepository: SubscriptionStatusRepository,
    coroutineDispatcher: CoroutineDispatcher
) : SuspendUseCase<Unit, SubscriptionState>(coroutineDispatcher) {
    override suspend fun execute(params: Unit): SubscriptionState {
        val subscriptionStatusModel = subscriptionDataRepository.getStatusEntity()
        // When no record is stored, the user is treated as new.
        return if (subscriptionStatusModel == null)
            SubscriptionState.NEW_USER
        else {
            val subscriptionType = subscriptionStatusModel.subscriptionType
            val subscriptionStatus = subscriptionStatusModel.subscriptionStatus

            // Type NEW wins over any status, because it returns early before expiry is checked.
            if(subscriptionType == SubscriptionType.NEW.name)
                return SubscriptionState.NEW_USER
            // EXPIRED splits on type: PREMIUM gives PREMIUM_EXPIRE and every other type gives
            // TRIAL_EXPIRE. Any status other than EXPIRED gives ACTIVE, so type PREMIUM with
            // status ACTIVE yields ACTIVE.
            if (subscriptionStatus == SubscriptionStatus.EXPIRED.name)
                if (subscriptionType == SubscriptionType.PREMIUM.name)
                    SubscriptionState.PREMIUM_EXPIRE
                else
                    SubscriptionState.TRIAL_EXPIRE
            else
                SubscriptionState.ACTIVE

        }
    }
}
