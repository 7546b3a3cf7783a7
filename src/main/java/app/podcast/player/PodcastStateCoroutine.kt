package app.podcast.player

import app.player.PlayerEvent

/**
 * Sends Shuffle to the player handler; it returns whatever handleControlCommand returns.
 */
internal suspend fun sendPlayerStateCommand(viewModel: PodcastPlayViewModel) =
    viewModel.mediaPlayServiceHandler.handleControlCommand(PlayerEvent.Shuffle)
