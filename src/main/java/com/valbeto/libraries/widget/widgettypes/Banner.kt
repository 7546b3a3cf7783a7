/*
 * Serializable banner model with a required imageUrl; a missing actionData decodes as null and a
 * missing showInTally as true.
 */
package com.valbeto.libraries.widget.widgettypes

import kotlinx.serialization.Serializable

@Serializable
data class Banner(
    val imageUrl: String,
    val actionData: String? = null,
    val showInTally: Boolean = true,
)
