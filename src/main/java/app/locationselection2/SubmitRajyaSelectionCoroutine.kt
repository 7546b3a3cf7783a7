/*
 * Runs the city view model's GPS address fetch use case once.
 */
package app.locationselection2

suspend fun submitRajyaSelectionCoroutine(source: CitySelectionViewModel) {
    source.fetchGpsAddressUseCase.invoke(Unit)
}
