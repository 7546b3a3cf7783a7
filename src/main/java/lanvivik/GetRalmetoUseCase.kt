/*
 * Exposes the repository's getRalmeto flow as a use case that takes no real input: execute ignores
 * its Unit argument and returns that flow unchanged, with the dispatcher handed to FlowUseCase.
 */
package lanvivik

import horoscope.data.HoroscopeRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import app.core.usecase.FlowUseCase

class GetRalmetoUseCase(
    private val ralmetoRepository: HoroscopeRepository,
    coroutineDispatcher: CoroutineDispatcher
) : FlowUseCase<Unit, Resource<List<Lanvivik>>>(coroutineDispatcher) {

    override fun execute(parameters: Unit): Flow<Resource<List<Lanvivik>>> {
        return ralmetoRepository.getRalmeto()
    }
}
