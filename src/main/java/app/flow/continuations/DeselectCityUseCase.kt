/*
 * Sets the given city's state to false through updateRajyaCityOrderState. UnselectCityUseCase
 * instead goes through updateCityOrderState.
 */
package app.flow.continuations

import app.core.usecase.SuspendUseCase
import kotlinx.coroutines.CoroutineDispatcher
import location.data.LocationSelectionRepository

class DeselectCityUseCase(
    private val locationSelectionRepository: LocationSelectionRepository,
    coroutineDispatcher: CoroutineDispatcher,
) : SuspendUseCase<Long, Unit>(coroutineDispatcher) {

    override suspend fun execute(parameter: Long) {
        val cityId = parameter

        locationSelectionRepository.updateRajyaCityOrderState(cityId, false)
    }

}
