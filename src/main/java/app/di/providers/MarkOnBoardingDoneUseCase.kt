/*
 * Records through the repository that onboarding finished, as a suspend use case with no input and
 * no result; the dispatcher goes to the base class.
 */
package app.di.providers

import app.city.OnBoardRepository
import app.core.usecase.SuspendUseCase
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

class MarkOnBoardingDoneUseCase @Inject constructor(
    private val onBoardRepository: OnBoardRepository,
    coroutineDispatcher: CoroutineDispatcher,
) : SuspendUseCase<Unit, Unit>(coroutineDispatcher) {

    override suspend fun execute(parameters: Unit) {
        onBoardRepository.markOnBoardingDone()
    }
}
