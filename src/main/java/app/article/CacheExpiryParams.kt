package app.article

import kotlin.time.TimeMark

/**
 * Input of [CacheExpiryUseCase]: when the content was last loaded (null: never) and whether the
 * user asked for a refresh.
 */
data class CacheExpiryParams(
    val lastUpdated: TimeMark?,
    val forceRefresh: Boolean,
)
