/*
 * Serializable rewards action: a target uri plus a free-form JSON payload.
 */
package com.valbeto.features.profile.ui.profile

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
internal data class RewardsAction(
    val uri: String,
    val data: JsonObject,
)
