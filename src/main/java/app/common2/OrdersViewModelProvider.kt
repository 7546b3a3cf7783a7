package app.common2

import com.valbeto.features.subscription.ui.orders.OrdersFragment

/** Returns the orders screen's view model factory for id 0; any other id reloads the orders. */
class OrdersViewModelProvider(
    private val fragment: OrdersFragment,
    private val id: Int,
) : () -> Any {
    /**
     * Id 0 returns the factory; any other id triggers a fetch and returns Unit, not a value.
     */
    override fun invoke(): Any {
        return when (id) {
            0 -> fragment.viewModelFactory
            else -> {
                fragment.viewModel.fetchOrders()
                Unit
            }
        }
    }
}
