/*
 * Decides whether onboarding should show: false once completion is synced, otherwise true unless
 * the user dismissed it. Dismissal is checked only when completion is not yet synced.
 */
package app.di.providers

import app.city.OnBoardRepository
import app.core.usecase.SuspendUseCase
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

class ShouldShowOnBoardUseCase @Inject constructor(private val onBoardRepository: OnBoardRepository,
                                                   coroutineDispatcher: CoroutineDispatcher) :
    SuspendUseCase<Unit, Boolean>(coroutineDispatcher) {

    override suspend fun execute(parameters: Unit): Boolean = with(onBoardRepository) {
        if (onBoardingDoneSynced()) return false
        else
            !isOnBoardDismissed()
    }

}
