/*
 * Fetches the view model's deep-link feed by id and collects its states through
 * FeedStateCollector.
 */
package app.garlaren

import app.feed.data.FeedStateCollector

class DeepLinkLoader(
    private val viewModel: CategoryGridViewModel2,
    private val forceRefresh: Boolean,
) {
    suspend fun load() {
        viewModel.fetchUseCase(viewModel.deepLinkData.id)
            .collect(FeedStateCollector(1, viewModel, forceRefresh))
    }
}
