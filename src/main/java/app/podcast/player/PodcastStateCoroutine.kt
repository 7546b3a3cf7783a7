package app.podcast.player

import app.player.PlayerCommands

/**
 * Sends pause (stop tracking) to the player handler; it returns whatever handleControlCommand returns.
 */
internal suspend fun sendPlayerStateCommand(viewModel: PodcastPlayViewModel) =
    viewModel.mediaPlayServiceHandler.handleControlCommand(PlayerCommands.pause)
