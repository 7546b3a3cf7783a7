/*
 * Serializable nudge made of a header, a subheading and a list of call-to-action entries.
 */
package com.valbeto.libraries.appcoredatabase.subscriptioncommons

import kotlinx.serialization.Serializable

@Serializable
data class NudgeEntity(
    val header: String,
    val subHead: String,
    val cta: List<CtaDataEntity>
)
