package app.flow.continuations

import app.core.usecase.SuspendUseCase
import com.valbeto.features.locationselection.data.CityData
import kotlinx.coroutines.CoroutineDispatcher
import location.data.LocationSelectionRepository

/**
 * Hands the whole city list to the repository's updateSelectedCities in one call. No filtering or
 * checks are done here, so an empty list is passed on as is.
 */
class SaveCitiesUseCase(
    private val locationSelectionRepository: LocationSelectionRepository,
    coroutineDispatcher: CoroutineDispatcher,
) : SuspendUseCase<List<CityData>, Unit>(coroutineDispatcher) {

    override suspend fun execute(parameter: List<CityData>) {
        val cities = parameter

        locationSelectionRepository.updateSelectedCities(cities)
    }

}
