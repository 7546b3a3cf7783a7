/*
 * Serializable author reference holding a numeric id and display text.
 */
package com.valbeto.libraries.newscommonmodels.detail.data

import kotlinx.serialization.Serializable

@Serializable
data class Author(
    val id: Long,
    val text: String
)
