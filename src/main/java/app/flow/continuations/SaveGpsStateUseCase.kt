package app.flow.continuations

import app.core.usecase.SuspendUseCase
import com.valbeto.features.locationselection.data.GpsRajya
import kotlinx.coroutines.CoroutineDispatcher
import location.data.LocationSelectionRepository

/**
 * Forwards the given GpsRajya unchanged to the repository's saveGpsRajya. Nothing is transformed
 * or checked here, so stored data matches the caller's object exactly.
 */
class SaveGpsStateUseCase(
    private val locationSelectionRepository: LocationSelectionRepository,
    coroutineDispatcher: CoroutineDispatcher,
) : SuspendUseCase<GpsRajya, Unit>(coroutineDispatcher) {

    override suspend fun execute(parameter: GpsRajya) {
        val gpsRajya = parameter
        locationSelectionRepository.saveGpsRajya(gpsRajya)
    }
}
