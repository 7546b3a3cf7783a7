/*
 * Builds a plain-text report: the repository's device info, then a membership status line only
 * when the fetched status string matches one of three known names. The work runs through the base
 * suspend use case with the dispatcher it is given.
 */
package subscription

import kotlinx.coroutines.CoroutineDispatcher
import subscription.mapper.SubscriptionStatus
import app.subscription5.SubscriptionStatusRepository
import app.core.usecase.SuspendUseCase

class MembershipStatusTextUseCase(
    private val subscriptionDataRepository: SubscriptionStatusRepository,
    coroutineDispatcher: CoroutineDispatcher
) : SuspendUseCase<Unit, String>(coroutineDispatcher) {
    override suspend fun execute(parameters: Unit): String {
        return buildString {
            append(subscriptionDataRepository.buildDeviceInfo())

            // Append membership status
            val subStatus = subscriptionDataRepository.fetchSubscriptionStatus()
            // Matches the enum names NONE, EXPIRED and ACTIVE exactly, case included. For example
            // "ACTIVE" gives "Active", while "active" or any other value gives null, so no status
            // line is appended.
            val subStatusDetail =
                if (SubscriptionStatus.NONE.name.equals(subStatus)) "Inactive" else if (SubscriptionStatus.EXPIRED.name.equals(
                        subStatus
                    )
                ) "Expired" else if (SubscriptionStatus.ACTIVE.name.equals(subStatus)) "Active" else null
            subStatusDetail?.let {
                append(String.format("Membership status : %s \n", subStatusDetail))
            }
        }
    }
}
