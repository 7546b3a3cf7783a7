package app.common2

/**
 * Orders are being fetched.
 */
object LoadingOrders : OrdersUiState()
