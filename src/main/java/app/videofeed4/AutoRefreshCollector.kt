/*
 * Suspends while routing each auto-refresh state into a RefreshStateCollector for the view model.
 */
package app.videofeed4

internal class AutoRefreshCollector(val viewModel: VideoFeedViewModel){
    suspend fun collect() {
        viewModel.autoRefreshHandler.autoRefreshState.collect(RefreshStateCollector(viewModel))
    }
}
