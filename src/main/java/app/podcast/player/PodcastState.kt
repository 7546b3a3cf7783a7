package app.podcast.player

/**
 * State of the podcast player screen: Idle, CheckSubLoader (checking the subscription),
 * PlayPodcast, LockPodcast, Playing, Progress, Ended.
 */
abstract class PodcastState
