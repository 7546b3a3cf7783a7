/*
 * Pairs an order id with the subscription data carried by a successful payment status.
 */
package com.valbeto.features.subscription.data.repository

import com.valbeto.libraries.subscriptioncommons.data.repository.SubscriptionData
import kotlinx.serialization.Serializable

@Serializable
data class PaymentSuccessData(
    val orderId: String,
    val subsStatusData: SubscriptionData
)
