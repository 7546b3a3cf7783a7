/*
 * Serializable highlights block with a section header and its list of value models.
 */
package com.valbeto.libraries.newscommonmodels.detail.data

import kotlinx.serialization.Serializable

import app.uicomponents.models.ValueModel

@Serializable
data class BlogHighlights(
    val sectionHeader: String,
    val data: List<ValueModel>
)
