/*
 * Builds the same device-info text as FetchProfileUseCase, then may append a membership status
 * line that it derives from the status string in the subscription repository.
 */
package app.loaders

import kotlinx.coroutines.CoroutineDispatcher
import app.core.usecase.SuspendUseCase
import app.session.providers.SessionDataSources
import subscription.mapper.SubscriptionStatus as SubscriptionAccess
import subscription.mapper.SubscriptionStatusRepository

internal class MembershipStatusTextUseCase(
    private val subscriptionCommonRepository: SubscriptionStatusRepository,
    private val profileRepository: SessionDataSources,
    coroutineDispatcher: CoroutineDispatcher,
) : SuspendUseCase<Unit, String>(coroutineDispatcher) {
    override suspend fun execute(params: Unit): String {
        return StringBuilder().apply {
            append(
                profileRepository.profileLocalDataSource.feedbackHandler.get()
                    .buildDeviceInfo(
                        authUidProvider = profileRepository.profileLocalDataSource.authUidProvider,
                        appInfo = profileRepository.profileLocalDataSource.appInfo,
                    ),
            )
            // The status is matched against enum constant names, so any other string, even one
            // that differs only in case, adds no line. For example, "EXPIRED" appends "Membership
            // status : Expired \n", while an unknown value leaves only the device info.
            when (subscriptionCommonRepository.getSubscriptionStatus()) {
                SubscriptionAccess.NONE.name -> "Inactive"
                SubscriptionAccess.EXPIRED.name -> "Expired"
                SubscriptionAccess.ACTIVE.name -> "Active"
                else -> null
            }?.let { membershipStatus -> append("Membership status : %s \n".format(membershipStatus)) }
        }.toString()
    }
}
