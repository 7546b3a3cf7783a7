/*
 * A single suspending callback, declared as a fun interface so that a lambda can implement it.
 */
package app.cache

import app.result.Result

/**
 * Receives the server result of one debounced bookmark request, with the story id, the requested
 * bookmark state and the click time of that request.
 */
fun interface BookmarkResultHandler {
    suspend fun handle(result: Result<Any?>, storyId: Long, isMarkedBookmark: Boolean, clickTimeMS: Long)
}
