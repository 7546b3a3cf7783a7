/*
 * Emits one empty string query into the given collector.
 */
package app.locationselection2

import kotlinx.coroutines.flow.FlowCollector

suspend fun emitEmptyQueryCoroutine(collector: FlowCollector<String>) {
    collector.emit("")
}
