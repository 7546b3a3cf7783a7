/*
 * Failure state of the orders screen, carrying cause and message.
 */
package app.common2

data class OrderError(
    val throwable: Throwable,
    val message: String,
) : OrdersUiState()
