/*
 * Serializable wrapper holding a required list of order entries under the key orders.
 */
package com.valbeto.features.subscription.data.dataSource.remote

import kotlinx.serialization.Serializable

@Serializable
data class SubscriptionOrdersDataDTO(
    val orders: List<OrderDataDTO>,
)
