/*
 * Serializable id-and-text pair. Neither field has a default, so decoding needs both keys.
 */
package com.valbeto.libraries.newscommonmodels.detail.data

import kotlinx.serialization.Serializable

@Serializable
data class Location(
    val id: Long,
    val text: String
)
