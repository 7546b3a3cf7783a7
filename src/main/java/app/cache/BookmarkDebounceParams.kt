/*
 * Carries one bookmark click and the handler that receives its outcome.
 */
package app.cache

data class BookmarkDebounceParams(
    val storyId: Long,
    val entityType: String,
    val isMarkedBookmark: Boolean,
    val clickTimeMS: Long,
    val handleResult: BookmarkResultHandler
)
