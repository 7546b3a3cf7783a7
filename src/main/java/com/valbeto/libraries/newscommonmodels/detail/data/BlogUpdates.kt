/*
 * Serializable group of BlogItem entries under one section header.
 */
package com.valbeto.libraries.newscommonmodels.detail.data

import kotlinx.serialization.Serializable

@Serializable
data class BlogUpdates(
    val sectionHeader: String,
    val data: List<BlogItem>
)
