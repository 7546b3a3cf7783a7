/*
 * Holds one story's pending bookmark job and its scheduling time.
 */
package app.cache

import kotlinx.coroutines.Job

data class BookmarkDebounceData(
    val timeStamp: Long,
    val job: Job
)
