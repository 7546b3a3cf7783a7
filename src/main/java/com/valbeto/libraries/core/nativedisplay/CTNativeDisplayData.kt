/*
 * Serializable pair of a type string and an untyped JSON object payload, both required.
 */
package com.valbeto.libraries.core.nativedisplay

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class CTNativeDisplayData(
    val type: String,
    val data: JsonObject
)
