/*
 * Observes the orders screen's state and sets the visibility of the fragment's spinner, order list
 * and no-data view for each state, handing non-empty order lists to the fragment's adapter.
 */
package app.common2

import android.view.View
import androidx.lifecycle.Observer
import com.valbeto.features.subscription.ui.orders.OrdersFragment

/**
 * Shows the orders screen's state (the role of the merged UiStateObserver, kind 11): the spinner
 * while loading; the orders, or the no-orders view when there are none; an error hides all three.
 */
class OrdersStateObserver(private val fragment: OrdersFragment) : Observer<OrdersUiState> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: OrdersUiState) {
        // Without a binding the state is dropped, not kept for later.
        val binding = fragment.binding ?: return
        when (value) {
            is LoadingOrders -> {
                binding.progressBar.visibility = View.VISIBLE
                binding.recyclerView.visibility = View.GONE
                binding.noDataView.visibility = View.GONE
            }

            is OrdersData -> {
                // The cast is unchecked: element types are not tested here.
                val orders = value.subscriptionOrdersData.orderData as List<app.subscription5.OrderData>
                // With an empty order list the adapter is not given the empty list, so it keeps
                // its previous items behind the no-data view.
                if (orders.isNotEmpty()) {
                    binding.noDataView.visibility = View.GONE
                    binding.recyclerView.visibility = View.VISIBLE
                    // A null adapter skips the submit, but the list view is still shown.
                    fragment.adapter?.submitList(orders)
                } else {
                    binding.noDataView.visibility = View.VISIBLE
                    binding.recyclerView.visibility = View.GONE
                }
                // The spinner is hidden for both empty and non-empty lists.
                binding.progressBar.visibility = View.GONE
            }

            is OrderError -> {
                binding.recyclerView.visibility = View.GONE
                binding.progressBar.visibility = View.GONE
                binding.noDataView.visibility = View.GONE
            }
        }
    }
}
