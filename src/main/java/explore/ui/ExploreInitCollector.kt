/*
 * Seeds both triggers at start-up, an empty query and then a retry signal, so the combined list
 * flow has inputs.
 */
package explore.ui

class ExploreInitCollector(private val viewModel: ExploreViewModel) {

    suspend fun invoke() {
        viewModel.searchTrigger.emit("")
        viewModel.retryTrigger.emit(Unit)
    }
}
