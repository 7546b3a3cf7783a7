/*
 * Serializable call-to-action text whose action URL and target are null when absent.
 */
package com.valbeto.features.rewardsqr.data

import kotlinx.serialization.Serializable

@Serializable
data class Cta(
    val text: String,
    val actionUrl: String? = null,
    val actionTarget: String? = null
)
