/*
 * Serializable label with required text and an optional background that defaults to null.
 */
package com.valbeto.libraries.widget.widgettypes

import kotlinx.serialization.Serializable

@Serializable
data class Tag(
    val background: String? = null,
    val text: String
)
