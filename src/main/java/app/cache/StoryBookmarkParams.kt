/*
 * Carries one story bookmark toggle and a suspend handler for its result.
 */
package app.cache

import app.result.Result

data class StoryBookmarkParams(
    val storyId : Long,
    val entityType : String,
    val isMarkedBookmark : Boolean,
    val clickTimeMS : Long,
    val handleResult: suspend (Result<BookmarkResult>) -> Unit,
)
