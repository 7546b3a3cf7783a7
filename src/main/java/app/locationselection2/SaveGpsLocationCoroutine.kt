/*
 * Saves the GPS location through saveGpsLocationUseCase and passes each result of its flow to
 * onGpsLocationSaved; collectLatest cancels an unfinished handler once a newer result arrives.
 */
package app.locationselection2

import com.valbeto.libraries.geolocation.data.GeoLocationData
import kotlinx.coroutines.flow.collectLatest

private suspend fun SaveGpsLocationCoroutine(repository: LocationSelectionViewModel, geoLocation: GeoLocationData) {
    repository.saveGpsLocationUseCase(geoLocation).collectLatest { result ->
        repository.onGpsLocationSaved(result)
    }
}
