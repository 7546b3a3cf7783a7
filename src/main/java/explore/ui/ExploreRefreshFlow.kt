/*
 * Emits an empty query into a collector so that a search flow starts with no filter.
 */
package explore.ui

import kotlinx.coroutines.flow.FlowCollector

class ExploreRefreshFlow {

    suspend fun invoke(collector: FlowCollector<String>) {
        collector.emit("")
    }
}
