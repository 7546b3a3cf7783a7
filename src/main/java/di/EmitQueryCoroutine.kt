/*
 * Sends a search query into queryFlow, where filtering applies after a 200 ms debounce.
 */
package di

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun CountryCodeViewModel.setQuery(query: String) {
    viewModelScope.launch { queryFlow.emit(query) }
}
