/*
 * Pairs a story id with its read flag and an optional last-modified timestamp.
 */
package app.database2

data class NewsFeedReadStoryData(
  val storyId: Long,
  val hadRead: Boolean,
  val lastModifiedTimestamp: Long?,
)
