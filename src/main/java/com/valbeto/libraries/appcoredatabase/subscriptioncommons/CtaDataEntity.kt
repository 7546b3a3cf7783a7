/*
 * Serializable call-to-action entry of display text and type, nested in nudge and expiry configs.
 */
package com.valbeto.libraries.appcoredatabase.subscriptioncommons

import kotlinx.serialization.Serializable

@Serializable
data class CtaDataEntity(
    val text: String,
    val type: String
)
