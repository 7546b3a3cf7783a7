/*
 * Holds one ad key-value pair, serialized under the short JSON keys k and v.
 */
package com.valbeto.libraries.ads

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class AdCustomParam(
    @SerialName("k") val key: String,
    @SerialName("v") val value: String,
)
