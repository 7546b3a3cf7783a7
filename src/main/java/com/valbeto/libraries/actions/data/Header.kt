/*
 * Pairs an optional title and slug, both null unless given.
 */
package com.valbeto.libraries.actions.data

import kotlinx.serialization.Serializable

@Serializable
data class Header(
    val title: String? = null,
    val slug: String? = null
)
