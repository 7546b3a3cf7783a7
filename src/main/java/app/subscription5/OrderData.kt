/*
 * Holds one subscription order as plain strings; only amount may be null.
 */
package app.subscription5

data class  OrderData(
    val subscriptionType: String,
    val orderId: String,
    val status: String,
    val amount: String?,
    val orderDate: String,
    val validity: String,
)
