/*
 * Serializable pair of optional section ids; a missing id decodes to null.
 */
package com.valbeto.libraries.newscommonmodels.feed.dto

import kotlinx.serialization.Serializable

@Serializable
data class MetadataDTO(
    val sectionId: String? = null,
    val sectionCatId: String? = null
)
