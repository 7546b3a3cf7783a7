/*
 * A screen state that carries the podcast to be played.
 */
package app.podcast.player

import app.podcast.PodcastData

data class PlayPodcast(
    val podcastData: PodcastData,
) : PodcastState()
