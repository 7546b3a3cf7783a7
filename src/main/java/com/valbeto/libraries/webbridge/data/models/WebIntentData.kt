/*
 * Serializable intent description; each field, including the extras list, defaults to null when
 * absent from the input.
 */
package com.valbeto.libraries.webbridge.data.models

import kotlinx.serialization.Serializable

@Serializable
data class WebIntentData(
    val intentAction: String? = null,
    val intentUri: String? = null,
    val intentPackage: String? = null,
    val intentExtras: List<WebIntentExtras>? = null
)
