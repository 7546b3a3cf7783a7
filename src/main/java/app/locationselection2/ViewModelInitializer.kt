/*
 * Delegates to the view model's fetchGpsAddress and does nothing else.
 */
package app.locationselection2

internal class ViewModelInitializer(
    val viewModel: CitySelectionViewModel,
) {

    suspend fun initialize() {
        viewModel.fetchGpsAddress()
    }
}
