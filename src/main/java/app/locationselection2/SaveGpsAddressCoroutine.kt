/*
 * Hands the given GeoAddress to the view model's saveGpsAddressUseCase; whatever it returns is not
 * used.
 */
package app.locationselection2

import com.valbeto.libraries.geolocation.data.GeoAddress

private suspend fun SaveGpsAddressCoroutine(repository: LocationSelectionViewModel, geoAddress: GeoAddress) {
    repository.saveGpsAddressUseCase(geoAddress)
}
