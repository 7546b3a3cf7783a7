package impressions

/**
 * One content impression waiting to be sent in the "Impression Previews" event; impressions of the
 * same content are merged (durations summed, the longest kept as maxDuration, counts summed, the
 * earliest seen time kept).
 */
data class ContentImpression(
    val contentId: String,
    val modifiedTime: Long?,
    val maxDuration: Long,
    val duration: Long,
    val index: Int,
    val impressionCount: Int,
    val subSource: String?,
    val attributionToken: String?,
    val seenTime: Long,
)
