/*
 * Serializable pair of optional title and cta strings, both null by default.
 */
package com.valbeto.libraries.velsavex.viewholder

import kotlinx.serialization.Serializable

@Serializable
data class ActionProp(
    val title: String? = null,
    val cta: String? = null,
)
