/*
 * Wraps collector in a StateMappingCollector given toUiState, then collects the flow into it.
 */
package epaper.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

suspend fun <T> Flow<T>.collectWith(collector: FlowCollector<T>) {
    collect(StateMappingCollector(collector) { it.toUiState() })
}
