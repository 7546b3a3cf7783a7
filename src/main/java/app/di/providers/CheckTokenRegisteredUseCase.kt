/*
 * Exposes the repository's token-registration check as a FlowUseCase with no input. execute
 * returns the repository flow as is, and the dispatcher goes to the base class.
 */
package app.di.providers

import app.city.OnBoardRepository
import app.core.usecase.FlowUseCase
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

class CheckTokenRegisteredUseCase @Inject constructor(private val onBoardRepository: OnBoardRepository,
                                                      coroutineDispatcher: CoroutineDispatcher) :
    FlowUseCase<Unit, Unit>(coroutineDispatcher) {
    override fun execute(parameters: Unit) = onBoardRepository.checkTokenRegistered()
}
