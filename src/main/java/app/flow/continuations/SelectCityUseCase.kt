/*
 * Sets the given city's state to true through updateRajyaCityOrderState. It mirrors
 * DeselectCityUseCase, which passes false.
 */
package app.flow.continuations

import app.core.usecase.SuspendUseCase
import kotlinx.coroutines.CoroutineDispatcher
import location.data.LocationSelectionRepository

class SelectCityUseCase(
    private val locationSelectionRepository: LocationSelectionRepository,
    coroutineDispatcher: CoroutineDispatcher,
) : SuspendUseCase<Long, Unit>(coroutineDispatcher) {

    override suspend fun execute(parameter: Long) {
        val cityId = parameter

        locationSelectionRepository.updateRajyaCityOrderState(cityId, true)
    }
}
