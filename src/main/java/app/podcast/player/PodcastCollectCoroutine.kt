/*
 * Forwards every player event to onPlayerEvent until the flow ends or the coroutine is cancelled.
 */
package app.podcast.player

internal suspend fun collectPublicEvents(viewModel: PodcastPlayViewModel) {
    viewModel.mediaPlayServiceHandler.playerEventFlow.collect { event ->
        viewModel.onPlayerEvent(event)
    }
}
