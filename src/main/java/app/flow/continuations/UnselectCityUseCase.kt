package app.flow.continuations

import app.core.usecase.SuspendUseCase
import kotlinx.coroutines.CoroutineDispatcher
import location.data.LocationSelectionRepository

/**
 * Sets the given city's order state to false through updateCityOrderState. This is the same call
 * CityCountCheckUseCase makes when the limit is reached.
 */
class UnselectCityUseCase(
    private val locationSelectionRepository: LocationSelectionRepository,
    coroutineDispatcher: CoroutineDispatcher,
) : SuspendUseCase<Long, Unit>(coroutineDispatcher) {

    override suspend fun execute(parameter: Long) {
        val cityId = parameter
        return locationSelectionRepository.updateCityOrderState(cityId, false)
    }

}
