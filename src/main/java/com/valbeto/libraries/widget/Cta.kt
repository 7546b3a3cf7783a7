/*
 * Serializable call-to-action that pairs its display text with an Action.
 */
package com.valbeto.libraries.widget

import kotlinx.serialization.Serializable

@Serializable
data class Cta(
    val text: String,
    val action: Action,
)
