/*
 * Emits query into searchQueryLiveDataSource, suspending if that emit suspends.
 */
package app.locationselection2

internal class SearchQueryEmitter(
    val viewModel: CitySelectionViewModel,
    val query: String,
) {

    suspend fun emitQuery() {
        viewModel.searchQueryLiveDataSource.emit(query)
    }
}
