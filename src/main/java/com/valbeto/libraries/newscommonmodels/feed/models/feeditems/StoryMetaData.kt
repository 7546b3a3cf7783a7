/*
 * Serializable holder of a story's optional section and category fields, each null when input
 * omits it.
 */
package com.valbeto.libraries.newscommonmodels.feed.models.feeditems

import kotlinx.serialization.Serializable

@Serializable
data class StoryMetaData(
    val sectionId: String? = null,
    val sectionCatId: String? = null,
    val sectionCatName: String? = null
)
