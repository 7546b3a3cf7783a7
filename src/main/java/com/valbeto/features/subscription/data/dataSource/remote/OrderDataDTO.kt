/*
 * Serializable order record that keeps every field as a string; only amount may be absent, and it
 * defaults to null.
 */
package com.valbeto.features.subscription.data.dataSource.remote

import kotlinx.serialization.Serializable

@Serializable
data class OrderDataDTO(
    val subscriptionType: String,
    val orderId: String,
    val status: String,
    val amount: String? = null,
    val orderDate: String,
    val validity: String
)
