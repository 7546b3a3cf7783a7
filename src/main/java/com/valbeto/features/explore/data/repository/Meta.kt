/*
 * Serializable metadata whose actionType field is read from the JSON key actionTypeV2.
 */
package com.valbeto.features.explore.data.repository

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Meta(
    val androidUrl: String? = null,
    @SerialName("actionTypeV2") val actionType: String,
    val viewType: String,
) {
    /**
     * No-argument form fills androidUrl with "", actionType with "local" and viewType with
     * "epaper".
     */
    constructor() : this("", "local", "epaper")
}
