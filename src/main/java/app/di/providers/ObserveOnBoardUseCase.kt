package app.di.providers

import app.city.OnBoardRepository
import app.core.domain.Data
import app.core.usecase.FlowUseCase
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

class ObserveOnBoardUseCase @Inject constructor(
    private val onBoardRepository: OnBoardRepository,
    coroutineDispatcher: CoroutineDispatcher,
) : FlowUseCase<Unit, Data<Boolean>>(coroutineDispatcher) {

    /**
     * Passes the repository's onboarding stream straight through; the dispatcher is handed to the
     * FlowUseCase base class.
     */
    override fun execute(parameters: Unit) =
        onBoardRepository.observeOnboarding()
}
