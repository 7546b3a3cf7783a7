/*
 * Serializable bottom-button model; actionData has no default, so the input must include it, even
 * as null.
 */
package com.valbeto.libraries.widget.widgettypes

import kotlinx.serialization.Serializable

@Serializable
data class BottomBtnCta(
    val actionData: String?,
    val text: String? = null,
)
