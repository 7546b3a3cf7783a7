package app.podcast.player

import app.podcast.PodcastData
import subscription.mapper.VideoPromptData

/**
 * Carries the prompt and lock type needed to show a lock instead of playing.
 */
data class LockPodcast(
    val podcastData: PodcastData,
    val prompt: VideoPromptData,
    val articleLockType: String,
) : PodcastState()
