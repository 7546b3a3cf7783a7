/*
 * Holds a feed category under the mappers' field names and exposes screen-facing aliases as
 * computed getters, so the two sets of names always agree.
 */
package com.valbeto.libraries.newscommonmodels.models

import com.valbeto.features.explore.data.repository.Meta

/**
 * One news feed category (a home tab). The constructor takes the names the mappers use (code,
 * name, image, metadata); screens read them as id, displayName, imageUrl and meta. Equality covers
 * every field, so adapters rebind a tab when any of them changes.
 */
data class FeedCategory(
    val code: Long,
    val nameEn: String,
    val name: String,
    val image: String?,
    val metadata: Meta?,
    /** The label shown on the category's tab (name and its dark/light colours), when it has one. */
    val tag: Tag? = null,
) {
    /**
     * These getters have no backing fields, so they stay out of the data-class equals, copy and
     * component functions.
     */
    val id: Long
        get() = code

    val displayName: String
        get() = name

    val imageUrl: String?
        get() = image

    val meta: Meta?
        get() = metadata
}
