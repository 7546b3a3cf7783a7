/*
 * Serializable expiry notice made of a header and its call-to-action entries, in list order.
 */
package com.valbeto.libraries.appcoredatabase.subscriptioncommons

import kotlinx.serialization.Serializable

@Serializable
data class ExpiryInfoConfigEntity(
    val header: String,
    val cta: List<CtaDataEntity>
)
