/*
 * Serializable button action where actionData is required and text defaults to null.
 */
package com.valbeto.libraries.widget.widgettypes

import kotlinx.serialization.Serializable

@Serializable
data class TallyBtnCta(
    val actionData: String,
    val text: String? = null
)
