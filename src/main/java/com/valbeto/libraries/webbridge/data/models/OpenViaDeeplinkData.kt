/*
 * Serializable payload that pairs an arbitrary JSON object with an optional source label.
 */
package com.valbeto.libraries.webbridge.data.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class OpenViaDeeplinkData(
    val jsonData: JsonObject,
    val source: String? = null,
)
