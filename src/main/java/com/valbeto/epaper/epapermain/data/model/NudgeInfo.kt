/*
 * Holds a nudge's header, subheading and call-to-action text and type, decoded from JSON.
 */
package com.valbeto.epaper.epapermain.data.model

import kotlinx.serialization.Serializable

@Serializable
data class NudgeInfo(
    val header: String,
    val subHead: String,
    val ctaType: String,
    val ctaText: String
)
