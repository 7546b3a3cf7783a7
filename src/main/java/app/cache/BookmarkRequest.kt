/*
 * Holds one bookmark action: story id, entity type, target state and click time.
 */
package app.cache

data class BookmarkRequest(
    val storyId: Long,
    val entityType: String,
    val isBookmarked: Boolean,
    val clickTime: Long
)
