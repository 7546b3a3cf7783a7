/*
 * Serializable saved-count payload holding a count, a read flag and a stat string.
 */
package com.valbeto.libraries.bookmarkdatastore.count.data.remote

import kotlinx.serialization.Serializable

@Serializable
data class SavedCountDTO(
    val count: Int,
    val hasRead: Boolean,
    val stat: String,
)
