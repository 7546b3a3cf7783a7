/*
 * Serializable holder for one Android URL. The field has no default, so decoding requires it.
 */
package com.valbeto.libraries.actions.data

import kotlinx.serialization.Serializable

@Serializable
data class WebStoryAction(
    val androidUrl: String,
)
