package app.flow.continuations

import app.core.usecase.SuspendUseCase
import com.valbeto.features.locationselection.data.GpsCity
import kotlinx.coroutines.CoroutineDispatcher
import location.data.LocationSelectionRepository

/**
 * Forwards the chosen GpsCity unchanged to the repository's saveGpsCity. No validation happens
 * here, so whatever the caller passes is what gets stored.
 */
class SaveGpsCityUseCase(
    private val locationSelectionRepository: LocationSelectionRepository,
    coroutineDispatcher: CoroutineDispatcher,
) : SuspendUseCase<GpsCity, Unit>(coroutineDispatcher) {

    override suspend fun execute(parameter: GpsCity) {
        val selectedGpsCity = parameter

        locationSelectionRepository.saveGpsCity(selectedGpsCity)
    }

}
