/*
 * Calls locationRequester.request with 0 and true, passing a lambda that runs action.
 */
package app.locationselection2

internal class CollectorLauncher(
    val viewModel: CitySelectionViewModel,
    val action: () -> Unit,
) {

    suspend fun launch() {
        viewModel.locationRequester.request(0, true) { action() }
    }
}
