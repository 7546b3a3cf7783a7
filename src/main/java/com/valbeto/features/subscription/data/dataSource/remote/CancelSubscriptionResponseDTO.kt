/*
 * Serializable response to a subscription cancellation, optionally carrying the updated
 * subscription status.
 */
package com.valbeto.features.subscription.data.dataSource.remote

import com.valbeto.libraries.subscriptioncommons.data.remote.SubscriptionStatusDTO
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only success and cta must be present; the status is read from the serialized key "ss".
 */
@Serializable
data class CancelSubscriptionResponseDTO(
    val success: Boolean,
    val message: String? = null,
    val header: String? = null,
    val detailHeader: String? = null,
    val cta: List<String>,
    @SerialName("ss")
    val subsStatus: SubscriptionStatusDTO? = null
)
