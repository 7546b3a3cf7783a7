/*
 * Serializable call-to-action; decoding fails unless both text and type are present.
 */
package com.valbeto.libraries.subscriptioncommons.data

import kotlinx.serialization.Serializable

@Serializable
data class CtaData(
    val text: String,
    val type: String,
)
