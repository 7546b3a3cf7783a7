package app.podcast

/**
 * The podcast episode to play, as read from a podcast link: the story it belongs to, its audio
 * url and what the player shows about it.
 */
data class PodcastData(
    val source: String,
    val storyId: Long,
    val title: String?,
    val slug: String?,
    val thumbUrl: String?,
    val podcastUrl: String,
    val categoryColor: String?,
    val catDisplayName: String?,
    val shareUri: String?,
    val duration: Long?,
    val subSource: String?,
    val bpAttributionData: String?,
)
