/*
 * Checks the repository's city limit against the current selected count, then sets the city's
 * order state to match. The result tells the caller which case was taken.
 */
package app.flow.continuations

import app.core.usecase.SuspendUseCase
import kotlinx.coroutines.CoroutineDispatcher
import location.data.LocationSelectionRepository

class CityCountCheckUseCase(
    private val locationSelectionRepository: LocationSelectionRepository,
    coroutineDispatcher: CoroutineDispatcher,
) : SuspendUseCase<Long, Int>(coroutineDispatcher) {

    override suspend fun execute(parameter: Long): Int {
        val cityId = parameter

        val cityLimit = locationSelectionRepository.getCitySelectionLimit()
        val cityCount = locationSelectionRepository.getSelectedCityCount()

        // At or over the limit the city is set to false and the limit is returned. For example,
        // limit 5 and count 5 returns 5, while count 4 sets true and returns -1.
        return if (cityCount >= cityLimit) {
            locationSelectionRepository.updateCityOrderState(cityId, false)
            cityLimit
        } else {
            locationSelectionRepository.updateCityOrderState(cityId, true)
            -1
        }
    }

}
