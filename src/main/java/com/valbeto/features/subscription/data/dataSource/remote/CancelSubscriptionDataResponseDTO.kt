/*
 * Has the same two required string lists as CancelSubscriptionData, under the same field names.
 */
package com.valbeto.features.subscription.data.dataSource.remote

import kotlinx.serialization.Serializable

@Serializable
data class CancelSubscriptionDataResponseDTO(
    val cancelPointers: List<String>,
    val cta: List<String>
)
