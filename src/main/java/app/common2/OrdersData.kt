/*
 * Success state of the orders screen, wrapping fetched subscription orders.
 */
package app.common2

import app.subscription5.SubscriptionOrdersData

data class OrdersData(
    val subscriptionOrdersData: SubscriptionOrdersData,
) : OrdersUiState()
