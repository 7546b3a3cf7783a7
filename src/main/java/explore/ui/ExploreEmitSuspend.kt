/*
 * Pushes one search query into the view model's search trigger from a coroutine.
 */
package explore.ui

class ExploreEmitSuspend(private val viewModel: ExploreViewModel, private val query: String) {

    suspend fun invoke() {
        viewModel.searchTrigger.emit(query)
    }
}
