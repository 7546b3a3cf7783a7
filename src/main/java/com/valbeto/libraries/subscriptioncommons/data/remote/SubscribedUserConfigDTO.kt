/*
 * Decodable record of four required text fields; kotlinx.serialization rejects input missing any
 * of them.
 */
package com.valbeto.libraries.subscriptioncommons.data.remote

import kotlinx.serialization.Serializable

@Serializable
data class SubscribedUserConfigDTO(
    val header: String,
    val subHead: String,
    val featuresText: String,
    val featuresList: List<String>,
)
