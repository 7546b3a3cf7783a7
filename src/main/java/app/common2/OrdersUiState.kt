package app.common2

/**
 * State of the subscription orders screen: LoadingOrders, OrdersData or OrderError.
 */
sealed class OrdersUiState
