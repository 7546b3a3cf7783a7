/*
 * Streams the repository's onboarding state as Result<Boolean> values, wrapped as a FlowUseCase
 * with no input; execute hands back the repository flow directly.
 */
package app.di.providers

import app.city.OnBoardRepository
import app.result.Result
import app.core.usecase.FlowUseCase
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

class ObserveOnBoardUseCase @Inject constructor(
    private val onBoardRepository: OnBoardRepository,
    coroutineDispatcher: CoroutineDispatcher,
) : FlowUseCase<Unit, Result<Boolean>>(coroutineDispatcher) {

    override fun execute(parameters: Unit) =
        onBoardRepository.observeOnboarding()
}
