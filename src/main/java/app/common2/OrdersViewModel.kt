/*
 * Republishes every state the fetch use case emits as LiveData. Fetching starts once on creation
 * and can be run again through fetchOrders.
 */
package app.common2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.subscription5.usecase.FetchOrderDataUseCase
import kotlinx.coroutines.launch

class OrdersViewModel(
    private val fetchOrderDataUseCase: FetchOrderDataUseCase,
) : ViewModel() {
    private val _ordersState = MutableLiveData<OrdersUiState>()
    val ordersState: LiveData<OrdersUiState> = _ordersState

    init {
        fetchOrders()
    }

    fun fetchOrders() {
        // Collection stops when the view model is cleared. Each call launches a new collector, and
        // earlier ones keep running.
        viewModelScope.launch {
            fetchOrderDataUseCase(Unit).collect { state ->
                _ordersState.value = state
            }
        }
    }
}
