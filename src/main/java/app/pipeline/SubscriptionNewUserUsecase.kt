/*
 * Decides whether the subscription intro should be shown, setting the intro-displayed preference
 * whenever it returns true.
 */
package app.pipeline

import app.core.usecase.SuspendUseCase
import kotlinx.coroutines.CoroutineDispatcher
import subscription.mapper.SubscriptionStatusRepository
import app.subscription7.SubscriptionType

class SubscriptionNewUserUsecase(
    private val subscriptionDataRepository: SubscriptionStatusRepository,
    coroutineDispatcher: CoroutineDispatcher,
) : SuspendUseCase<Unit, Boolean>(coroutineDispatcher) {

    override suspend fun execute(parameters: Unit): Boolean {
        val localDataSource = subscriptionDataRepository.subscriptionCommonLocalDataSource
        val subscriptionStatus = localDataSource.getStatus()
        val prefs = localDataSource.subscriptionSharedPreferences

        // With no stored status, the user counts as new on every call, even if the intro was
        // already displayed.
        if (subscriptionStatus == null) {
            prefs.subscriptionIntroScreenDisplayed = true
            return true
        }

        val introScreenDisplayed = prefs.subscriptionIntroScreenDisplayed
        // With a status, true comes only for type NEW before the intro was displayed; for example,
        // a NEW user gets true once and false on later calls.
        return if (subscriptionStatus.subscriptionType == SubscriptionType.NEW.name && !introScreenDisplayed) {
            prefs.subscriptionIntroScreenDisplayed = true
            true
        } else {
            false
        }
    }
}
