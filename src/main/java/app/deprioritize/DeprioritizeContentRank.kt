/*
 * Maps the two stored-video ranks to the Int written into the feed entity's rank field.
 */
package app.deprioritize

/** The rank a stored video gets: watched videos without a newer version go behind the others (rank 2). */
enum class DeprioritizeContentRank(val rank: Int) {
    PRIORITIZE(1),
    DEPRIORITIZE(2),
}

/** The same video with the given rank. */
fun com.valbeto.libraries.appcoredatabase.videofeed.VideoFeedItemEntity.copyWithRank(rank: DeprioritizeContentRank) =
    copy(rank = rank.rank)
