/*
 * Passes the city name to saveGpsCityNameUseCase, discarding whatever it returns.
 */
package app.locationselection2

private suspend fun SaveGpsCityNameCoroutine(repository: LocationSelectionViewModel, cityName: String) {
    repository.saveGpsCityNameUseCase(cityName)
}
