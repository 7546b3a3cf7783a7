/*
 * Stores whichever of the GPS city and state is non-null, the city first, each awaited in turn,
 * then calls reloadSelection, which runs even when both are null.
 */
package app.locationselection2

import com.valbeto.features.locationselection.data.GpsCity
import com.valbeto.features.locationselection.data.GpsRajya

private suspend fun SelectGpsSelectionCoroutine(gpsCity: GpsCity?, gpsRajya: GpsRajya?, repository: LocationSelectionViewModel) {
    if (gpsCity != null) {
        repository.selectGpsCityUseCase(gpsCity)
    }
    if (gpsRajya != null) {
        repository.selectGpsRajyaUseCase(gpsRajya)
    }
    repository.reloadSelection()
}
