package com.valbeto.features.videofeed.common.data.local

import kotlinx.serialization.Serializable

/**
 * Entity class for storing cursor information for pagination.
 *
 * @property previousCursor The cursor to use for fetching previous pages
 * @property nextCursor The cursor to use for fetching next pages
 * @property isEndReached Whether the end of the list has been reached
 * @property isStartReached Whether the start of the list has been reached
 */
@Serializable
data class CursorInfoEntity(
    val previousCursor: String?,
    val nextCursor: String?,
    val isEndReached: Boolean,
    val isStartReached: Boolean,
) {
}
