/*
 * Serializable request body naming a story by id along with its entity type.
 */
package com.valbeto.libraries.bookmarkdatastore.data.model

import kotlinx.serialization.Serializable

@Serializable
data class BookmarkRequestDTO(
    val entityType: String,
    val storyId: String,
)
